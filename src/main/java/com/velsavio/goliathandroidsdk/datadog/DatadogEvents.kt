package com.velsavio.goliathandroidsdk.datadog

import com.velsavio.goliathandroidsdk.Goliath
import com.velsavio.goliathandroidsdk.logger.LogLevel

/**
 * Goliath's internal diagnostics: each event is written to the log.
 */
object DatadogEvents {
    fun track(name: String, attributes: List<DatadogAttribute>) {
        Goliath.logger.log(LogLevel.DEBUG, "datadog track $name $attributes")
    }

    fun logEvent(name: String, attributes: List<DatadogAttribute>) {
        Goliath.logger.log(LogLevel.INFO, "datadog event $name $attributes")
    }
}
