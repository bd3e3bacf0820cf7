/*
 * Models one recorded event: a name, its JSON payload as a string, a creation time and an
 * identifier. Equality and hashing cover all four fields, so two events with the same name and
 * content still differ when their time or identifier differs.
 */
package com.velsavio.goliathandroidsdk.event

import com.velsavio.goliathandroidsdk.time.Clock
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without EncodeDefault the time could be left out when encoding. Decoding would then run
 * Clock.now() again and give the event a new creation time.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.velsavio.goliathandroidsdk.event.Content")
class Event(
    val name: String,
    val jsonContent: String,
    // Always written, even when it equals the default
    @EncodeDefault
    val timeCreated: Long = Clock.now(),
    val identifier: EventIdentifier = EventIdentifier()
) {
    /**
     * Gives a two-argument form that Java callers can also use. It fills in the current time and a
     * fresh identifier.
     */
    constructor(name: String, jsonContent: String) : this(name, jsonContent, Clock.now(), EventIdentifier())

    override fun toString(): String {
        return "Content(name=$name, jsonContent=$jsonContent, timeCreated=$timeCreated, identifier=$identifier)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        if (name != other.name) return false
        if (jsonContent != other.jsonContent) return false
        if (timeCreated != other.timeCreated) return false
        if (identifier != other.identifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + jsonContent.hashCode()
        result = 31 * result + timeCreated.hashCode()
        result = 31 * result + identifier.hashCode()
        return result
    }
}
