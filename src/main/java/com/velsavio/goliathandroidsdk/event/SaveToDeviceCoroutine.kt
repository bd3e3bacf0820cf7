/*
 * Snapshots the queue data as JSON and resets it, then persists the snapshot on the default
 * dispatcher.
 */
package com.velsavio.goliathandroidsdk.event

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun Queue.saveToDevice() {
    // The save runs in parallel, but coroutineScope waits for it, so callers resume only after
    // saveQueueData returns.
    coroutineScope {
        val json = json.encodeToString(Queue.QueueData.serializer(), queueData)
        queueData = Queue.QueueData() // empty immediately, before async save
        launch(dispatchers.getDefaultDispatcher()) {
            saveQueueData(json)
        }
    }
}
