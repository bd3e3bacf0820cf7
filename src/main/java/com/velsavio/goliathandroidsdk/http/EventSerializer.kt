/*
 * Encodes an event as JSON with the serializer found for its runtime class, and computes a keyed
 * HMAC-SHA256 checksum of a body.
 */
package com.velsavio.goliathandroidsdk.http

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class EventSerializer {
    fun serialize(event: Event): String = Json.encodeToString(serializer(event.javaClass), event)

    /** The HMAC-SHA256 of the exact body with the key, in lower-case hex. */
    fun checksum(body: String, key: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        // Each signed byte prints as two hex digits (for example, -1 prints as ff), so the 32-byte
        // MAC gives 64 characters.
        return mac.doFinal(body.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
