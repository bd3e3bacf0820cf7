/*
 * Holds a decoded server reply: request id, optional latency and raw JSON content items. The
 * payload getter turns those items into typed ServerContent on first read and caches the list.
 * Items lacking a type are reported and dropped. user_property items become UserProperty only when
 * name and value both decode. Every other type becomes UnknownContent.
 */
package com.velsavio.goliathandroidsdk.event.response

import com.velsavio.goliathandroidsdk.Goliath
import com.velsavio.goliathandroidsdk.datadog.DatadogAttribute
import com.velsavio.goliathandroidsdk.datadog.DatadogEvents
import com.velsavio.goliathandroidsdk.logger.LogLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class ServerResponse(
    var latency: Int? = null,
    @SerialName("request_id")
    val requestId: String,
    val content: List<JsonObject>? = null,
) {
    /**
     * Set only after the first read of payload, and a null result is stored as null, so a null
     * content list is re-checked on each read.
     */
    private var cachedPayload: List<ServerContent>? = null
    val payload: List<ServerContent>?
        get() {
            cachedPayload?.let { return it }
            content?.let { contentList ->
                contentList.mapNotNull { contentItem ->
                    val typeString = ServerContent.decodeString(contentItem["type"])
                    // An item whose type cannot be decoded is reported to Datadog and the logger,
                    // then dropped, so the rest of the list still parses.
                    if (typeString == null){
                        DatadogEvents.logEvent(
                            "invalid_event_response",
                            listOf(DatadogAttribute.StringAttribute("reason", "missing_type"))
                        )
                        Goliath.logger.log(
                            LogLevel.ERROR,
                            "Failed to parse server response. Reason: missing type."
                        )
                        return@mapNotNull null
                    }
                    when (typeString) {
                        "user_property" -> {
                            val propertyName = ServerContent.decodeString(contentItem["name"])
                            val value = ServerContent.decodeString(contentItem["value"])

                            // If either field is missing, the item becomes null and mapNotNull
                            // drops it without any report.
                            if (propertyName != null && value != null) {
                                UserProperty(
                                    name = propertyName,
                                    value = value
                                )
                            } else {
                                null
                            }
                        }
                        else -> {
                            // Unrecognized types keep their raw JSON text instead of being
                            // dropped.
                            UnknownContent(
                                type = typeString,
                                content = contentItem.toString()
                            )
                        }
                    }
                }
            }.also {
                cachedPayload = it
                return it
            }
        }

}
