/*
 * Keeps a content item of unrecognized type with its raw JSON text.
 */
package com.velsavio.goliathandroidsdk.event.response

internal data class UnknownContent(
    override val type: String,
    val content: String
) : ServerContent(type) {
    override fun clone(): ServerContent = copy()
}
