/*
 * Serializes an event, builds its tenant and user endpoint and headers, and hands the request to
 * HttpPoster. EventResponseHandler carries the response back to the optional callback.
 */
package com.velsavio.goliathandroidsdk.http

import com.velsavio.goliathandroidsdk.event.response.ErrorResponse

internal class EventSender {

    internal val poster = HttpPoster()

    val serializer = EventSerializer()

    fun <E: Event> send(
        event: E,
        host: String,
        extraHeaders: Map<String, String>?,
        callback: ((InternalServerResponse) -> Unit)?
    ) {
        // Serialized once and reused both as the POST body and as requestBody in the response.
        val requestJson = serializer.serialize(event)
        poster.post(
            content = requestJson,
            type = HttpPoster.ContentType.Json,
            endpoint = "$host/tenant/${event.analyticsId}/users/${event.userId}/event",
            headers = buildMap {
                // Extra headers go in first, so the put below always overrides any caller-supplied
                // publicKey with the event's analyticsId.
                extraHeaders?.let { putAll(it) }
                put("publicKey", event.analyticsId)
            },
            callback = EventResponseHandler(
                sender = this,
                callback = callback,
                body = requestJson
            )
        )
    }

    data class InternalServerResponse(
        val content: String? = null,
        val error: ErrorResponse.Reason? = null,
        val requestBody: String? = null,
    )

}
