package com.velsavio.goliathandroidsdk.datadog

/**
 * A key and value attached to a diagnostics event.
 */
sealed class DatadogAttribute(val key: String, val value: Any) {
    class Attribute(key: String, value: Any) : DatadogAttribute(key, value)
    class StringAttribute(key: String, value: String) : DatadogAttribute(key, value)

    override fun toString(): String = "$key=$value"
}
