/*
 * Supplies a CoroutineDispatcher by calling UnityAdsModule.defaultDispatcher directly, with no
 * registry lookups.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

internal class DefaultDispatcherFactory(
    private val module: UnityAdsModule,
) : Function0<CoroutineDispatcher> {
    override fun invoke(): CoroutineDispatcher {
        return module.defaultDispatcher()
    }
}
