package com.velsavio.goliathandroidsdk.statemachine

import android.content.Context
import com.velsavio.goliathandroidsdk.Goliath

/**
 * What Goliath.setup needs: the keys and the app's context.
 */
class AdvancedConfiguration(
    val environmentProperties: Goliath.EnvironmentProperties,
    val context: Context
)
