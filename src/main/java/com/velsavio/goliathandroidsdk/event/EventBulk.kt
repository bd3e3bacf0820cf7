/*
 * Collects events under one BulkKey and tracks the newest event's creation time. Equality and
 * hashing use only the key and the identifier, so adding events never changes a bulk's identity.
 */
package com.velsavio.goliathandroidsdk.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velsavio.goliathandroidsdk.event.Bulk")
class EventBulk(
    val key: BulkKey,
    val identifier: EventIdentifier = EventIdentifier()
) {
    val events: MutableList<Event> = mutableListOf()

    // Creation time of the newest event added to this bulk
    var contentAge: Long = 0L

    constructor(key: BulkKey) : this(
        key = key,
        identifier = EventIdentifier()
    )

    /**
     * contentAge keeps the largest timeCreated seen: adding events created at 100 and then at 50
     * leaves it at 100. Because it starts at 0, events with times at or below zero never raise it.
     */
    fun addContent(content: Event) {
        events.add(content)
        if(contentAge < content.timeCreated) {
            contentAge = content.timeCreated
        }
    }
    override fun toString(): String {
        return "Bulk(key=$key, identifier=$identifier)"
    }

    /**
     * Skipping equal bulks stops a bulk from looping over its own list while adding to it. Merging
     * the same other bulk twice adds its events twice.
     */
    fun mergeFrom(bulk: EventBulk) {
        if (this != bulk) {
            bulk.events.forEach(this::addContent)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventBulk) return false

        if (key != other.key) return false
        if (identifier != other.identifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + identifier.hashCode()
        return result
    }
}
