/*
 * Turns the outcome of one event POST into an InternalServerResponse for the caller's callback,
 * and records tracking and logs for the status. A status code is mapped to an
 * ErrorResponse.Reason, or to null for success. A 2xx status counts as success only if the body
 * decodes as an EventResponse. The request body travels with the result so the callback can tell
 * which event it belongs to.
 */
package com.velsavio.goliathandroidsdk.http

import com.velsavio.goliathandroidsdk.Goliath
import com.velsavio.goliathandroidsdk.datadog.DatadogAttribute
import com.velsavio.goliathandroidsdk.datadog.DatadogEvents
import com.velsavio.goliathandroidsdk.event.response.ErrorResponse
import com.velsavio.goliathandroidsdk.logger.LogLevel
import kotlinx.serialization.json.Json
import model.EventResponse

internal class EventResponseHandler(
    private val sender: EventSender,
    private val callback: ((EventSender.InternalServerResponse) -> Unit)?,
    private val body: String
) : (HttpPoster.HttpResponse) -> Unit {

    override fun invoke(response: HttpPoster.HttpResponse) {
        val statusCode = response.statusCode

        callback?.let {
            val serverResponse = response.content
            // A null status means no HTTP response came back (HttpPoster reports IOException and
            // IllegalStateException this way), so 201 with a valid body gives null, 404 gives
            // UnknownError, and 503 gives ServerError.
            val error = when (statusCode) {
                null -> ErrorResponse.Reason.ConnectionTimedOut
                in 200..299 -> {
                    // runCatching turns any decode exception into null. So a 200 whose body is not
                    // valid EventResponse JSON becomes InvalidResponse, not success.
                    if (runCatching { Json.decodeFromString(EventResponse.serializer(), response.content) }
                            .getOrNull() == null
                    ) {
                        DatadogEvents.track(
                            "invalid_event_response", listOf(
                                DatadogAttribute.Attribute("reason", "invalid_json")
                            )
                        )
                        Goliath.logger.log(LogLevel.ERROR, "Could not parse Server Response: Invalid JSON.")
                        ErrorResponse.Reason.InvalidResponse
                    } else {
                        null
                    }
                }
                400 -> ErrorResponse.Reason.InvalidSchema
                in 500..599 -> ErrorResponse.Reason.ServerError
                else -> ErrorResponse.Reason.UnknownError
            }
            // The callback runs before the status tracking and logging below. It gets the raw
            // content even when an error reason is set.
            it(EventSender.InternalServerResponse(serverResponse, error, body))
        }

        // add tracking for http response
        statusCode?.let {
            DatadogEvents.track(
                "evt_http_req_status", listOf(
                    DatadogAttribute.Attribute("status_code", statusCode.toString())
                )
            )
        }

        // Integer division groups statuses by class: 204 gives 2 and logs INFO, 400 or 502 give 4
        // or 5 and log ERROR. A null status logs nothing here because HttpPoster has already
        // logged the failure.
        when (statusCode?.div(100)) {
            null -> Unit
            2 -> {
                Goliath.logger.log(LogLevel.INFO, "Event sent successfully: ${response.content}")
            }
            else -> {
                Goliath.logger.log(LogLevel.ERROR, "Event sent with error: ${response.content}")
            }
        }
    }

}
