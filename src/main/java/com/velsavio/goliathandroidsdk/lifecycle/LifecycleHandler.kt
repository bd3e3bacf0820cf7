/*
 * Reports process-wide foreground and background transitions to Goliath. It observes
 * ProcessLifecycleOwner, whose onStart and onStop follow the app's activities as a whole.
 * Registration is posted to the main looper because lifecycle observers must be added on the main
 * thread.
 */
package com.velsavio.goliathandroidsdk.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.velsavio.goliathandroidsdk.Goliath
import com.velsavio.goliathandroidsdk.logger.LogLevel

class LifecycleHandler: DefaultLifecycleObserver {

    fun registerOnMainThread() {
        // Posting defers registration even when called from the main thread. When added, the
        // observer is brought up to the current state, so onStart fires then if the app is already
        // visible.
        Handler(Looper.getMainLooper()).post { registerProcessObserver(this) }
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) {
        Goliath.logger.log(LogLevel.DEBUG, "Application came to foreground.")
        Goliath.onAppComingToForeground()
    }

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) {
        Goliath.logger.log(LogLevel.DEBUG, "Application went to background.")
        Goliath.onAppGoingToBackground()
    }

    override fun onDestroy(owner: LifecycleOwner) = Unit

    companion object {
        private fun registerProcessObserver(self: LifecycleObserver) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(self)
        }
    }

}
