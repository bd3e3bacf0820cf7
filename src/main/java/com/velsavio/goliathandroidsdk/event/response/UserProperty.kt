/*
 * A named user property from the server, active by default; clone returns a field-for-field copy.
 */
package com.velsavio.goliathandroidsdk.event.response

import kotlinx.serialization.Serializable

@Serializable
internal data class UserProperty(
    val name: String,
    val value: String?,
    val isActive: Boolean = true
) : ServerContent("user_property") {
    override fun clone(): ServerContent = copy()
}
