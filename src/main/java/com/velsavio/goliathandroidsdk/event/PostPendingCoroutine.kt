/*
 * Chooses one bulk and hands it to sendBulk with empty callbacks. The last failed bulk wins.
 * Otherwise it takes the queued bulk with the smallest contentAge, skipping the local pending user
 * id. That bulk is sent whole if it fits batchSize, or split so that only its first batchSize
 * events leave. If nothing qualifies, it returns without sending.
 */
package com.velsavio.goliathandroidsdk.event

import com.velsavio.goliathandroidsdk.event.response.PendingResponse

internal suspend fun Queue.postPendingCoroutine() {
    // last failed bulk first, otherwise a batch of the oldest queued bulk
    val dequeued = queueData.failedBulks.elementAtOrElse(queueData.failedBulks.size - 1) {
        queueData.queuedBulks
            .filter {
                it.value.key.userId != "_GOLIATH_LOCAL_PENDING_USERID_"
            }
            .minByOrNull { it.value.contentAge }
            ?.value?.let { bulk ->
                if (bulk.events.isEmpty() || batchSize <= 0) return@let null
                (if (bulk.events.size <= batchSize)
                    bulk
                else EventBulk(bulk.key).also { sub ->
                    val batch = bulk.events.subList(0, batchSize)
                    // Clearing the subList view removes the copied events from the source bulk, so
                    // they are not sent twice.
                    batch.forEach(sub::addContent)
                    batch.clear()
                    // The remainder's age becomes its oldest remaining event. For example, events
                    // created at 5, 7 and 9 with batchSize 2 leave an age of 9.
                    bulk.contentAge = bulk.events
                        .minByOrNull(Event::timeCreated)
                        ?.timeCreated
                        ?: 0L
                }).also { dequeued ->
                    if (dequeued == bulk)
                        // Only a bulk sent whole leaves the map; after a split, the remainder
                        // stays queued.
                        queueData.queuedBulks.remove(dequeued.key)
                }
            }
    } ?: return

    queueData.failedBulks.remove(dequeued)
    sendBulk(dequeued, PendingResponse(null, null, null))
}
