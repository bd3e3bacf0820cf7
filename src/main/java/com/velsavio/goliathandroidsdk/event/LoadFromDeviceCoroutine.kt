/*
 * Reads the stored queue state on the default dispatcher and merges in anything the in-memory
 * queue already holds. It then installs the result as the queue's state and drains the queue. A
 * failed read or decode falls back to an empty queue state.
 */
package com.velsavio.goliathandroidsdk.event

import com.velsavio.goliathandroidsdk.storage.ContentStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadFromDeviceCoroutine(queue: Queue) {
    val content = async(queue.dispatchers.getDefaultDispatcher()) { ContentStorage.read("queueData") }
    // stored data, or an empty queue if it cannot be read; in-memory bulks are merged into it
    val data = runCatching {
        // The `!!` turns a missing entry into an exception, which runCatching absorbs into the
        // empty default.
        queue.json.decodeFromString<Queue.QueueData>(content.await()!!)
    }.getOrDefault(Queue.QueueData()).apply {
        // If a key exists only in memory, the in-memory bulk object itself is inserted into the
        // stored map.
        queue.queueData.queuedBulks.forEach { (key, bulk) ->
            queuedBulks.getOrPut(key) { bulk }.mergeFrom(bulk)
        }
        queue.queueData.failedBulks.forEach { bulk ->
            failedBulks.add(bulk)
        }
        queue.queueData.pendingBulks.forEach { (key, bulk) ->
            pendingBulks.getOrPut(key) { bulk }.mergeFrom(bulk)
        }
    }
    queue.queueData = data
    queue.drain()
}
