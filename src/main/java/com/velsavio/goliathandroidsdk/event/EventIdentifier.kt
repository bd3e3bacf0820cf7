/*
 * Wraps a string identifier, which by default comes from Goliath.generateUniqueIdentifier(), and
 * compares and hashes by that string alone.
 */
package com.velsavio.goliathandroidsdk.event

import com.velsavio.goliathandroidsdk.Goliath
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velsavio.goliathandroidsdk.event.Identifier")
class EventIdentifier(
    val identifier: String = Goliath.generateUniqueIdentifier()
) {
    override fun toString(): String {
        return "Identifier(identifier=$identifier)"
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    /**
     * Two instances holding the same string are equal, so a decoded identifier matches the
     * instance it was encoded from.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventIdentifier) return false

        if (identifier != other.identifier) return false

        return true
    }
}
