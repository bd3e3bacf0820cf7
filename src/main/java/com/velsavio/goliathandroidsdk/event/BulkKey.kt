/*
 * Holds the four strings that key a bulk of events, with equality and hashing by value over all
 * four of them.
 */
package com.velsavio.goliathandroidsdk.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * userId is var but feeds hashCode, so it must not change while the key sits in a hash set or hash
 * map.
 */
@Serializable
@SerialName("com.velsavio.goliathandroidsdk.event.Key")
class BulkKey(
    var userId: String,
    val sessionId: String,
    val hmacKey: String,
    val apiKey: String
) {
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + hmacKey.hashCode()
        result = 31 * result + apiKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(userId=$userId, sessionId=$sessionId, hmacKey=$hmacKey, apiKey=$apiKey)"
    }

    /**
     * Keys built from the same four strings are equal even when they are different objects, and
     * EventBulk.equals relies on that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BulkKey) return false

        if (userId != other.userId) return false
        if (sessionId != other.sessionId) return false
        if (hmacKey != other.hmacKey) return false
        if (apiKey != other.apiKey) return false

        return true
    }
}
