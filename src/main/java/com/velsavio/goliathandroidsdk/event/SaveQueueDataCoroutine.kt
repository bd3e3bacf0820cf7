/*
 * Writes serialized queue data to content storage under the fixed filename queueData.
 */
package com.velsavio.goliathandroidsdk.event

import com.velsavio.goliathandroidsdk.storage.ContentStorage

internal fun saveQueueData(content: String) {
    ContentStorage.save(
        content = content,
        filename = "queueData"
    )
}
