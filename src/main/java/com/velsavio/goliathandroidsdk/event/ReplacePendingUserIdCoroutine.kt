package com.velsavio.goliathandroidsdk.event

import com.velsavio.goliathandroidsdk.Goliath

// Re-keys bulks queued before a user id was known with the current user id
internal fun Queue.replacePendingUserId() {
    // The filter builds a separate list first, so the map can be changed while looping.
    queueData.queuedBulks.filter { it.key.userId == "_GOLIATH_LOCAL_PENDING_USERID_" }.forEach {
        // Remove the entry before changing userId, because the changed key would no longer hash to
        // its slot.
        queueData.queuedBulks.remove(it.value.key)
        it.value.key.userId = Goliath.userId
        queueData.queuedBulks[it.value.key] = it.value
    }
    drain()
}
