/*
 * Groups events into bulks keyed by BulkKey and posts each bulk as one JSON request. add puts an
 * event into its key's bulk on the queue's coroutine scope and then calls drain, which launches
 * trySchedulePost. sendBulk registers a bulk in pendingBulks, builds the body with toJson and the
 * signed headers with composeHeaders, and posts it. If the body or headers cannot be built, it
 * calls the same response callback with a BrokenPayload error. All bulk state sits in queueData,
 * which coroutines launched on scope read and change.
 */
package com.velsavio.goliathandroidsdk.event

import com.velsavio.goliathandroidsdk.Goliath
import com.velsavio.goliathandroidsdk.coroutines.DispatcherProvider
import com.velsavio.goliathandroidsdk.event.response.ErrorResponse
import com.velsavio.goliathandroidsdk.event.response.PendingResponse
import com.velsavio.goliathandroidsdk.http.EventResponseHandler
import com.velsavio.goliathandroidsdk.http.EventSender
import com.velsavio.goliathandroidsdk.http.HttpPoster
import com.velsavio.goliathandroidsdk.logger.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class Queue(val dispatchers: DispatcherProvider) {

    private val httpClient = EventSender()
    /**
     * SupervisorJob keeps one failing coroutine from cancelling the scope or the other coroutines
     * on it, so later add and drain calls still run.
     */
    internal val scope = CoroutineScope(dispatchers.createScheduledDispatcher() + SupervisorJob())
    internal val json = Json {
        isLenient = false
        ignoreUnknownKeys = false
        // Lets maps with non-primitive keys, such as queuedBulks keyed by BulkKey, be encoded as
        // flat arrays of keys and values. toJson below uses the default Json instance instead of
        // this one.
        allowStructuredMapKeys = true
        prettyPrint = false
        useArrayPolymorphism = false
    }

    /**
     * Serializable so that all three collections can be encoded with the json instance above.
     * sendBulk stores a bulk in pendingBulks under its identifier before anything is sent.
     */
    @Serializable
    data class QueueData(
        val queuedBulks: MutableMap<BulkKey, EventBulk> = mutableMapOf(),
        val pendingBulks: MutableMap<EventIdentifier, EventBulk> = mutableMapOf(),
        val failedBulks: MutableSet<EventBulk> = mutableSetOf()
    )
    internal var queueData: QueueData = QueueData()
    @JvmField
    internal var flushJob: Job? = null

    fun add(key: BulkKey, content: Event) {
        // Add to queuedBulks
        scope.launch {
            // The first event for a key creates its bulk, and later events with an equal key join
            // that bulk. drain is called only after the event has been added.
            queueData.queuedBulks.getOrPut(key) { EventBulk(key) }.addContent(content)
            drain()
        }
    }

    fun drain() {
        scope.launch {
            trySchedulePost()
        }
    }

    /** Cancels the flush that waits for its delay, if one does. */
    fun cancelScheduledPost() {
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = CancelScheduledPostContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    private companion object {
        const val MAX_BATCH_SIZE = 20
    }

    /**
     * Starts at 20. It can be changed only through setBatchSize, which stores any value, including
     * zero or a negative number, without checking it.
     */
    internal var batchSize: Int = MAX_BATCH_SIZE
        private set
    internal fun setBatchSize(s: Int) {
        batchSize = s
    }

    /**
     * Returns true for a missing reason, UserIdOutdated or TransmitWithResponseTimeout. Any other
     * reason, such as BrokenPayload, returns false.
     */
    internal fun shouldRetry(reason: ErrorResponse.Reason?): Boolean =
        reason == null || reason == ErrorResponse.Reason.UserIdOutdated ||
                reason == ErrorResponse.Reason.TransmitWithResponseTimeout

    internal fun sendBulk(bulk: EventBulk, pending: PendingResponse) {
        // The bulk is registered before any early exit, so every outcome, including BrokenPayload,
        // reaches the response callback with the bulk already in pendingBulks.
        queueData.pendingBulks[bulk.identifier] = bulk
        // Every outcome goes through this one callback, whether the body fails, the headers fail
        // or the HTTP request finishes.
        val event_callback: (EventSender.InternalServerResponse) -> Unit =
            ResponseCallbackLambda(this, bulk, pending)

        val jsonBody: String? = bulk.toJson()

        if (jsonBody == null) {
            event_callback.invoke(EventSender.InternalServerResponse(error = ErrorResponse.Reason.BrokenPayload))
        } else {
            val headers = composeHeaders(bulk, jsonBody)

            if (headers == null) {
                event_callback.invoke(
                    EventSender.InternalServerResponse(error = ErrorResponse.Reason.BrokenPayload,
                        requestBody = jsonBody)
                )
            } else {
                // If Goliath.eventsUrl is null, the endpoint host is built from the bulk's apiKey.
                // The handler also receives jsonBody, so the response can be matched to the body
                // that was sent.
                httpClient.poster.post(content = jsonBody, type = HttpPoster.ContentType.Json,
                    endpoint = Goliath.eventsUrl ?: "https://${bulk.key.apiKey}.events.example",
                    headers = headers, callback = EventResponseHandler(httpClient, event_callback, jsonBody))
            }
        }
    }

    /**
     * Returns null when the bulk has no events, when any key field is blank, when no event holds a
     * valid JSON object, or when encoding fails.
     */
    private fun EventBulk.toJson(): String? {
        if (events.isEmpty()) {
            Goliath.logger.log(LogLevel.ERROR, "Internal error: failed to create request body due to invalid parameters provided!")
            return null
        }
        if (key.apiKey.isBlank() || key.hmacKey.isBlank() || key.sessionId.isBlank() || key.userId.isBlank()) {
            Goliath.logger.log(LogLevel.ERROR, "Internal error: failed to create request body due to invalid parameters provided!")
            return null
        }

        val eventsObject = mutableMapOf<String, MutableList<JsonObject>>()

        val allEvents = this.events
        allEvents.forEach { event ->
            try {
                val jsonElement = Json.decodeFromString<JsonObject>(event.jsonContent)
                // Both times are in milliseconds. For example, an event with timeCreated 1000 that
                // is sent at 1500 gets event_age 500 and timestamp 1000.
                val currentTimeS = System.currentTimeMillis()

                // These elements will allow us to know how much time has passed since the sdk tracked the event as well as at
                // what time it was triggered
                val mutableJsonElement = jsonElement.toMutableMap()
                mutableJsonElement["event_age"] = JsonPrimitive(currentTimeS - event.timeCreated)
                mutableJsonElement["timestamp"] = JsonPrimitive(event.timeCreated)
                // Events are grouped under their name. Two events named "a" and one named "b" give
                // {"a":[e1,e2],"b":[e3]}.
                eventsObject.getOrPut(event.name) { mutableListOf() }.add(JsonObject(mutableJsonElement))
            } catch (e: SerializationException) {
                Goliath.logger.log(LogLevel.ERROR, "Failed to decode event json content ${event.jsonContent}, SerializationException exception: ${e.message}")
            }
        }

        if (eventsObject.isEmpty()) {
            Goliath.logger.log(LogLevel.ERROR, "Failed to build json from events, there was no event with a valid Json!")
            return null
        }

        val jsonElementMap = eventsObject.mapValues { entry -> JsonArray(entry.value) }
        val jsonObjectEvents = JsonObject(jsonElementMap)

        // The global timestamp is when the body is built, which is later than the per-event
        // timestamps.
        val requestObject = buildJsonObject {
            put("global_parameters", buildJsonObject {
                put("user_id", JsonPrimitive(key.userId))
                put("session_id", JsonPrimitive(key.sessionId))
                put("timestamp", JsonPrimitive(System.currentTimeMillis()))
            })
            put("events", jsonObjectEvents)
        }
        // An encoding failure gives null, which sendBulk reports as BrokenPayload.
        return runCatching { Json.encodeToString(requestObject) }.getOrNull()
    }

    /**
     * The checksum is computed over the exact body string with the bulk's hmacKey, so the posted
     * content must be this same jsonBody.
     */
    private fun composeHeaders(bulk: EventBulk, jsonBody: String): Map<String, String>? {
        if (jsonBody.isBlank()) {
            Goliath.logger.log(LogLevel.ERROR, "Invalid request body for event delivery")
            return null
        }

        return mapOf(
            "Content-Type" to "application/json; charset=utf-8",
            "Accept" to "application/json",
            "sender" to "client",
            "apikey" to bulk.key.apiKey,
            "checksum" to httpClient.serializer.checksum(jsonBody, bulk.key.hmacKey)
        )
    }
}
