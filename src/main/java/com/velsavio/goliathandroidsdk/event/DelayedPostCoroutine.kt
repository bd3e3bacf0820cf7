/*
 * Waits five seconds, then launches posting of pending events.
 */
package com.velsavio.goliathandroidsdk.event

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun Queue.delayedPost() {
    delay(5000L)
    scope.launch {
        postPendingCoroutine()
    }
}
