/*
 * Configures a kotlinx.serialization Json builder so that it parses leniently when invoked.
 */
package com.velsavio.goliathandroidsdk.event

import kotlinx.serialization.json.JsonBuilder

private object JsonSettingsLambda : (JsonBuilder) -> Unit {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.isLenient = true
    }
}
