package com.velsavio.goliathandroidsdk.logger

import android.util.Log

/**
 * Writes Goliath's log lines to the Android log.
 */
class GoliathLogger(private val tag: String = "Goliath") {
    fun log(level: LogLevel, message: String) {
        Log.println(level.priority, tag, message)
    }
}
