/*
 * Fails a pending response with a timeout error once its delay passes, unless it was already
 * answered or cancelled.
 */
package com.velsavio.goliathandroidsdk.event

import com.velsavio.goliathandroidsdk.event.response.ErrorResponse
import com.velsavio.goliathandroidsdk.event.response.PendingResponse
import kotlinx.coroutines.delay

internal suspend fun PendingResponse.timeout() {
    // A null timeout means no wait, so the check runs at once.
    delay(timeoutMillis ?: 0L)
    if (!isResponded && !isCancelled) {
        onResponse?.invoke(ErrorResponse(ErrorResponse.Reason.TransmitWithResponseTimeout))
        onError?.invoke("", ErrorResponse.Reason.TransmitWithResponseTimeout.statusCode)
        isResponded = true
        timeoutJob = null
    }
}
