/*
 * Saves each user's properties as JSON under a per-user key in ContentStorage and reads them back.
 * store skips a user whose map hash matches the last one it wrote, drops users whose encoding
 * fails, and writes on the default dispatcher. load reads on the default dispatcher and returns
 * null when nothing is stored or the stored text cannot be decoded.
 */
package com.velsavio.goliathandroidsdk.event.response

import com.velsavio.goliathandroidsdk.coroutines.DefaultDispatcherProvider
import com.velsavio.goliathandroidsdk.coroutines.DispatcherProvider
import com.velsavio.goliathandroidsdk.storage.ContentStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class ServerContentPersistence(
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider(),
) {
    /**
     * Kept only in memory, so the first store after construction writes every user.
     */
    private val hashes = mutableMapOf<String, Int>()
    private val scope = CoroutineScope(dispatchers.getMainDispatcher())

    fun store(properties: Map<String, Map<String, UserProperty>>) =
        scope.launch {
            properties.forEach { (userId, props) ->
                val hash = props.hashCode()
                if (hashes[userId] != hash) {
                    runCatching { Json.encodeToString(props) }.getOrNull()?.let { serialized ->
                        hashes[userId] = hash
                        launch(dispatchers.getDefaultDispatcher()) {
                            ContentStorage.save(serialized, "GOLIATH_CONTENT_PERSISTENCE_$userId")
                        }
                    }
                }
            }
        }

    suspend fun load(userId: String): Map<String, UserProperty>? {
        val serialized =
            withContext(dispatchers.getDefaultDispatcher()) {
                ContentStorage.read("GOLIATH_CONTENT_PERSISTENCE_$userId")
            }
        return serialized?.let { s ->
            runCatching { Json.decodeFromString<Map<String, UserProperty>>(s) }.getOrNull()
        }
    }
}
