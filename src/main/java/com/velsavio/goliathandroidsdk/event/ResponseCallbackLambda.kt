/*
 * Handles the sender's reply for a sent bulk. On the queue's scope it stops the caller's timeout
 * and removes the bulk from pendingBulks. It then picks the error to report, decodes any server
 * payload, and fires the caller callbacks and Goliath hooks. Bulks that timed out or hit a server
 * error go back to failedBulks for a later send. The queue is drained as soon as the coroutine is
 * launched, not when it finishes.
 */
package com.velsavio.goliathandroidsdk.event

import com.velsavio.goliathandroidsdk.Goliath
import com.velsavio.goliathandroidsdk.datadog.DatadogEvents
import com.velsavio.goliathandroidsdk.event.response.ErrorResponse
import com.velsavio.goliathandroidsdk.event.response.PendingResponse
import com.velsavio.goliathandroidsdk.event.response.ServerResponse
import com.velsavio.goliathandroidsdk.event.response.SuccessResponse
import com.velsavio.goliathandroidsdk.http.EventSender
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

internal class ResponseCallbackLambda(
    private val queue: Queue,
    private val pending: EventBulk,
    private val callbacks: PendingResponse
) : (EventSender.InternalServerResponse) -> Unit {
    override fun invoke(response: EventSender.InternalServerResponse) {
        val requestKey = pending.identifier
        // These ids are attached to every payload item as sourceEvents and passed to
        // onResponseFromServer.
        val targetEventIds = pending.events.map { it.identifier.identifier }.toSet()
        queue.scope.launch pendingRemoval@{
            // stop the timeout while the callback is still waiting for a response
            if (callbacks.isValid && !callbacks.isResponded && !callbacks.isCancelled) {
                callbacks.isCancelled = true
                callbacks.timeoutJob?.cancel()
                callbacks.timeoutJob = null
            }

            // if pending request somehow goes missing
            val pending = queue.queueData.pendingBulks.remove(requestKey)
            // Every callback and hook gets UnknownError and processing stops, so nothing is stored
            // for retry.
            if (pending == null) {
                callbacks.onResponse?.invoke(ErrorResponse(ErrorResponse.Reason.UnknownError))
                callbacks.onError?.invoke("", ErrorResponse.Reason.UnknownError.statusCode)
                Goliath.onTransmissionFailure(
                    ErrorResponse.Reason.UnknownError.statusCode,
                    response.requestBody.orEmpty()
                )
                DatadogEvents.track("queue_failed_to_find_pending_bulk", listOf())
                return@pendingRemoval
            }

            // check request to see if needs to be stored
            if (response.error == ErrorResponse.Reason.ConnectionTimedOut
                || response.error == ErrorResponse.Reason.ServerError
            ) {
                // postPendingCoroutine takes the last failed bulk first, so this one is resent
                // next.
                queue.queueData.failedBulks.add(pending)
            }

            // check whether or not we have responded
            val isUserIdValid = Goliath.userId == pending.key.userId
            // The error is chosen in this order: a response already given by the timeout, then a
            // user change since sending, then the sender's own error. Null means success.
            val error = if (callbacks.isResponded) {
                ErrorResponse.Reason.TransmitWithResponseTimeout
            } else if (!isUserIdValid) {
                ErrorResponse.Reason.UserIdOutdated
            } else {
                response.error
            }

            // the server payload is only read when the queue accepts the error reason
            val payload = if (!queue.shouldRetry(error)) {
                emptyList()
            } else {
                // Missing or undecodable content yields an empty payload instead of an exception.
                runCatching {
                    val rawJson = response.content ?: return@runCatching null
                    Json
                        .decodeFromString<ServerResponse>(rawJson)
                        .payload
                }.getOrNull()
                    .orEmpty()
                    .map { it.apply { sourceEvents = targetEventIds.toSet() } }
            }

            if (error != null) {
                callbacks.onResponse?.invoke(ErrorResponse(error))
                callbacks.onError?.invoke("", error.statusCode)
                Goliath.onTransmissionFailure(error.statusCode, response.requestBody.orEmpty())
            } else {
                callbacks.onResponse?.invoke(SuccessResponse(payload))
                // Even on success, onError is invoked, with the raw content and HTTP 200.
                callbacks.onError?.invoke(response.content.orEmpty(), HttpURLConnection.HTTP_OK)
                Goliath.onTransmissionSuccess(
                    payload = response.content.orEmpty(),
                    encodedBulks = response.requestBody.orEmpty()
                )
            }

            // This is called on both paths, with the payload from above, which is empty whenever
            // shouldRetry rejects the error.
            Goliath.onResponseFromServer(
                eventIds = targetEventIds,
                content = payload,
                userId = pending.key.userId
            )

            if (payload.isNotEmpty())
                // The raw body is forwarded a second time only when payload items were decoded.
                response.content?.let { Goliath.onResponseFromServer(it) }
        }
        // This runs right after launch, so draining may begin before the coroutine has updated
        // pendingBulks or failedBulks.
        queue.drain()
    }
}
