package com.velsavio.goliathandroidsdk.event

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun Queue.saveToDevice() {
    // coroutineScope returns only after the launched save has finished.
    coroutineScope {
        val json = json.encodeToString(QueueData.serializer(), queueData)
        queueData = QueueData() // empty immediately, before async save
        launch(dispatchers.io) {
            saveQueueData(json)
        }
    }
}
