package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The events server's answer to a bulk.
 */
@Serializable
data class EventResponse(
    val latency: Int? = null,
    @SerialName("request_id")
    val requestId: String,
    val content: List<JsonObject>? = null,
)
