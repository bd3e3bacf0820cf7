/*
 * Starts a delayed post only when no flush job exists or the last one has finished.
 */
package com.velsavio.goliathandroidsdk.event

import kotlinx.coroutines.launch

internal fun Queue.trySchedulePost() {
    if (flushJob == null || flushJob?.isCompleted == true) {
        flushJob = scope.launch {
            delayedPost()
        }
    }
}
