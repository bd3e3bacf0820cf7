/*
 * Keeps each user's properties and the content last delivered for other types, works out what a
 * server batch changes, records that, persists it and hands clones to subscribers by content type.
 * onServerContent runs on a main-dispatcher coroutine: under lock it diffs and then applies the
 * diff, then stores, then notifies. onUserIdChanged waits for the pending store, then loads the
 * saved properties for the new user and announces all of them. The maps are shared across these
 * coroutines and guarded by lock.
 */
package com.velsavio.goliathandroidsdk.event.response

import com.velsavio.goliathandroidsdk.coroutines.DispatcherProvider
import com.velsavio.goliathandroidsdk.event.EventIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ServerContentCache(
    private val dispatchers: DispatcherProvider,
) {
    private val lock = Any()
    /**
     * User id to property name to property; a property whose value is null is removed rather than
     * kept.
     */
    private var userProperties = mutableMapOf<String, MutableMap<String, UserProperty>>()
    /**
     * Content type to the list last delivered for every type other than user_property; it is keyed
     * by type alone, not by user.
     */
    private var sentProperties = mutableMapOf<String, MutableList<ServerContent>>()
    private val subscribersByType = mutableMapOf<String, MutableSet<Subscriber>>()
    private val contentCache = mutableMapOf<String, Any>()

    private val persistence = ServerContentPersistence()
    private val scope = CoroutineScope(dispatchers.getMainDispatcher())

    private fun storeProperties() = synchronized(lock) { persistence.store(userProperties) }

    private fun diffUserProperties(
        contentByType: Map<String, List<ServerContent>>,
        clearUnsent: Boolean,
        userId: String,
    ): Map<String, List<ServerContent>> {
        // getOrPut inserts an empty map for an unseen user, so every incoming property counts as
        // new for that user.
        val userPropertiesForUserId = userProperties.getOrPut(userId) { mutableMapOf() }

        val newUserProperties =
            contentByType["user_property"]
                ?.mapNotNull { content -> content as? UserProperty }
                ?.associateByTo(mutableMapOf()) { it.name }

        val propertiesToSend = mutableListOf<UserProperty>()
        val contentByTypeWithoutUserProperties = contentByType.filterKeys { it != "user_property" }
        val content = mutableMapOf<String, List<ServerContent>>()

        // Get the modified and new properties
        newUserProperties?.values?.forEach { property ->
            if (userPropertiesForUserId[property.name] != property) {
                propertiesToSend.add(property)
            }
        }

        // Send a cleared value for every stored property missing from the new content
        if (clearUnsent) {
            userPropertiesForUserId.forEach { (_, property) ->
                if (newUserProperties?.get(property.name) == null) {
                    // A null value marks a deletion, which updateUserProperties turns into a
                    // removal; onServerContent passes false, so it never reaches this branch.
                    propertiesToSend.add(UserProperty(property.name, null, false))
                }
            }
        }

        // Get the updated content
        if (propertiesToSend.isNotEmpty()) {
            content["user_property"] = propertiesToSend
        }

        // Add other content that differs from what was last sent
        contentByTypeWithoutUserProperties.forEach { (case, contentArray) ->
            val contentWasSent = contentArray == sentProperties[case]
            if (!contentWasSent) {
                content[case] = contentArray
            }
        }

        return content
    }

    private fun updateUserProperties(
        contentByType: Map<String, List<ServerContent>>,
        userId: String,
    ) {
        // This local map shadows the field and is the same map the field holds for this user.
        val userProperties = userProperties.getOrPut(userId) { mutableMapOf() }
        val newUserProperties =
            contentByType["user_property"]
                ?.mapNotNull { content -> content as? UserProperty }
        val otherContent = contentByType.filterKeys { it != "user_property" }

        // Update user properties, remove deleted properties
        newUserProperties?.forEach { property ->
            if (property.value == null) {
                userProperties.remove(property.name)
            } else {
                userProperties[property.name] = property
            }
        }

        // Update the sent properties with the newer values
        otherContent.forEach { (case, props) ->
            sentProperties[case] = props.toMutableList()
        }
    }

    fun notifySubscribers(contentByType: Map<String, List<ServerContent>>) {
        contentByType.forEach { (type, content) ->
            val subscribers = synchronized(lock) { subscribersByType[type]?.toList() }
            subscribers?.forEach { subscriber ->
                deliverContent(subscriber.listener, content)
            }
        }
    }

    // Listeners receive copies so they cannot modify the cached content
    private fun deliverContent(listener: IServerContentListener, content: Collection<ServerContent>) {
        listener.onContentUpdate(content.map { it.clone() })
    }

    /** Takes the server's content for a user: what changed is stored and sent to the listeners. */
    fun onServerContent(content: List<ServerContent>, userId: String) {
        scope.launch {
            // Diff and update share one lock, so no other batch can change the maps between the
            // comparison and the write.
            val changed = synchronized(lock) {
                diffUserProperties(content.groupBy { it.type }, false, userId)
                    .also { updateUserProperties(it, userId) }
            }
            // Called outside the synchronized block; it takes the lock itself only to start the
            // write.
            storeProperties()
            notifySubscribers(changed)
        }
    }

    fun onUserIdChanged(userId: String) {
        scope.launch {
            // join also waits for the save coroutines that store launches as its children, so the
            // read below sees the latest write.
            storeProperties().join()

            persistence.load(userId)?.let { properties ->
                synchronized(lock) {
                    // Everything loaded is announced and none of it is diffed, so listeners get
                    // the new user's full property set.
                    val contentByType = mapOf("user_property" to properties.values.toList())
                    notifySubscribers(contentByType)
                    userProperties[userId] = properties.toMutableMap()
                }
            }
        }
    }

    private data class Subscriber(
        val listener: IServerContentListener,
        val type: String,
        val identifier: EventIdentifier,
    )
}
