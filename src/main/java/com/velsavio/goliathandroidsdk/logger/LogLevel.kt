package com.velsavio.goliathandroidsdk.logger

import android.util.Log

/**
 * Severity of a Goliath log line, with the Android log priority it is written at.
 */
enum class LogLevel(val priority: Int) {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    ERROR(Log.ERROR)
}
