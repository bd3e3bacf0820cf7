/*
 * Wraps one event in a new bulk under the given key and passes it straight to sendBulk with the
 * caller's callbacks, without putting it in queuedBulks here.
 */
package com.velsavio.goliathandroidsdk.event

import com.velsavio.goliathandroidsdk.event.response.PendingResponse

internal suspend fun Queue.postImmediatelyCoroutine(
    requestKey: BulkKey,
    callbacks: PendingResponse,
    event: Event,
) {
    val bulk = EventBulk(requestKey).apply {
        addContent(event)
    }

    // Send the single-event bulk right away
    sendBulk(bulk, callbacks)
}
