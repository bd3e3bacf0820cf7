/*
 * Sealed serializable base for server content variants, with a type, source events and a lenient
 * string decoder.
 */
package com.velsavio.goliathandroidsdk.event.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

@Serializable
internal sealed class ServerContent(
    open val type: String
) {
    var sourceEvents: Set<String> = emptySet()

    abstract fun clone(): ServerContent

    companion object {
        /**
         * Returns null when the element is absent or does not decode as a string, such as an
         * object or array.
         */
        internal fun decodeString(element: JsonElement?): String? {
            return if (element == null) {
                null
            } else {
                runCatching { Json.decodeFromJsonElement<String>(element) }.getOrNull()
            }
        }
    }
}
