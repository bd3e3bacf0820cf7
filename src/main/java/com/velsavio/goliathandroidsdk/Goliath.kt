/*
 * Tracks game events. setup stores the keys, creates the Autofill reader, opens file storage and
 * hooks the process lifecycle, and startSession sets the ids that sendEvent puts into each event's
 * bulk key. sendEvent queues each event, or posts it at once when its name is on the VIP list.
 * Going to the background saves the queue and coming back loads it, each in a coroutine on the
 * queue's scope.
 */
package com.velsavio.goliathandroidsdk

import com.velsavio.goliathandroidsdk.autofill.Autofill
import com.velsavio.goliathandroidsdk.coroutines.DefaultDispatcherProvider
import com.velsavio.goliathandroidsdk.event.BulkKey
import com.velsavio.goliathandroidsdk.event.Event
import com.velsavio.goliathandroidsdk.event.Queue
import com.velsavio.goliathandroidsdk.event.loadFromDeviceCoroutine
import com.velsavio.goliathandroidsdk.event.postImmediatelyCoroutine
import com.velsavio.goliathandroidsdk.event.replacePendingUserId
import com.velsavio.goliathandroidsdk.event.response.PendingResponse
import com.velsavio.goliathandroidsdk.event.response.ServerContent
import com.velsavio.goliathandroidsdk.event.response.ServerContentCache
import com.velsavio.goliathandroidsdk.event.saveToDevice
import com.velsavio.goliathandroidsdk.lifecycle.LifecycleHandler
import com.velsavio.goliathandroidsdk.logger.GoliathLogger
import com.velsavio.goliathandroidsdk.logger.LogLevel
import com.velsavio.goliathandroidsdk.statemachine.AdvancedConfiguration
import com.velsavio.goliathandroidsdk.storage.ContentStorage
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * The event tracking SDK: owns the event queue, the server content cache and the process
 * lifecycle hook, and holds the environment, the session, the callbacks and the device info.
 */
object Goliath {
    /** The keys of the game's events project. */
    data class EnvironmentProperties(val apiKey: String, val hmacKey: String)

    /**
     * Goes into the bulk key in place of the user id while userId is empty, as it is until
     * startSession gives a non-empty id.
     */
    private const val PENDING_USER_ID = "_GOLIATH_LOCAL_PENDING_USERID_"

    val logger = GoliathLogger()

    /**
     * Where the events are posted; null posts them to https://<apiKey>.events.example.
     */
    @JvmStatic
    var eventsUrl: String? = null

    private val dispatchers = DefaultDispatcherProvider()
    private val queue = Queue(dispatchers)
    private val serverContentCache = ServerContentCache(dispatchers)
    private val lifecycleHandler = LifecycleHandler()
    /**
     * Synchronized, so names can be added while sendEvent tests membership from another thread.
     */
    private val vipEventNames: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    var environmentProperties = EnvironmentProperties("", "")
        private set
    /**
     * Reading it before setup throws UninitializedPropertyAccessException.
     */
    lateinit var autofill: Autofill
        private set
    var userId: String = ""
        private set
    var sessionId: String = ""
        private set

    var serverResponsesCallback: ((String) -> Unit)? = null
    var onStartCallback: (() -> Unit)? = null
    var onStopCallback: (() -> Unit)? = null
    var onTransmissionSuccessCallback: ((String, String) -> Unit)? = null
    var onTransmissionFailureCallback: ((Int, String) -> Unit)? = null

    /**
     * ContentStorage.init runs before the lifecycle hook is registered; until init runs,
     * ContentStorage.save does nothing and read returns null.
     */
    fun setup(configuration: AdvancedConfiguration) {
        environmentProperties = configuration.environmentProperties
        autofill = Autofill(configuration.context)
        ContentStorage.init(configuration.context)
        lifecycleHandler.registerOnMainThread()
        logger.log(LogLevel.INFO, "Goliath set up for ${environmentProperties.apiKey}")
    }

    fun startSession(userId: String, sessionId: String) {
        // Compared before the field is overwritten, so a repeat call with the same user only
        // replaces the session id and skips the cache notice.
        val userChanged = userId != this.userId
        this.userId = userId
        this.sessionId = sessionId
        // Launched after both ids are stored; it runs asynchronously, and startSession returns
        // without waiting for it.
        queue.scope.launch { queue.replacePendingUserId() }
        if (userChanged) {
            serverContentCache.onUserIdChanged(userId)
        }
    }

    fun sendEvent(name: String, paramsJson: String) {
        // The key is built on each call from the current ids and keys. For example, an event sent
        // before startSession gets PENDING_USER_ID and an empty session id.
        val key = BulkKey(userId.ifEmpty { PENDING_USER_ID }, sessionId,
            environmentProperties.hmacKey, environmentProperties.apiKey)
        val event = Event(name, paramsJson)
        if (name in vipEventNames) {
            // VIP events skip queue.add and go out alone, each with an empty PendingResponse.
            queue.scope.launch { queue.postImmediatelyCoroutine(key, PendingResponse(null, null, null), event) }
        } else {
            queue.add(key, event)
        }
    }

    /** Events of this name are sent at once, each in its own bulk. */
    fun addEventNameToVipList(name: String) {
        vipEventNames.add(name)
    }

    fun generateUniqueIdentifier(): String = UUID.randomUUID().toString()

    fun onTransmissionSuccess(payload: String, encodedBulks: String) {
        onTransmissionSuccessCallback?.invoke(payload, encodedBulks)
    }

    fun onTransmissionFailure(statusCode: Int, requestBody: String) {
        onTransmissionFailureCallback?.invoke(statusCode, requestBody)
    }

    /**
     * Parsed server content goes to the cache for that user; the public overload below only hands
     * the raw JSON to serverResponsesCallback.
     */
    internal fun onResponseFromServer(eventIds: Set<String>, content: List<ServerContent>, userId: String) {
        logger.log(LogLevel.DEBUG, "Server content for ${eventIds.size} events of $userId: $content")
        serverContentCache.onServerContent(content, userId)
    }

    fun onResponseFromServer(rawJson: String) {
        serverResponsesCallback?.invoke(rawJson)
    }

    /** The process came to the foreground: the saved queue is loaded back and sent. */
    fun onAppComingToForeground() {
        // The load is only launched, so onStartCallback runs without waiting for the queue to come
        // back.
        queue.scope.launch { loadFromDeviceCoroutine(queue) }
        onStartCallback?.invoke()
    }

    /** The process went to the background: the queue is saved to the device. */
    fun onAppGoingToBackground() {
        // Any scheduled post is cancelled before the save is launched, and onStopCallback does not
        // wait for the save either.
        queue.cancelScheduledPost()
        queue.scope.launch { queue.saveToDevice() }
        onStopCallback?.invoke()
    }
}
