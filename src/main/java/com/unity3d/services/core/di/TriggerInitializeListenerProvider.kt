/*
 * Creates TriggerInitializeListener with the dispatcher registered under the name main_dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class TriggerInitializeListenerProvider(
    private val registry: ServicesRegistry
    ) : Function0<TriggerInitializeListener> {
    /**
     * Using default_dispatcher here would still compile, since both keys resolve to a
     * CoroutineDispatcher.
     */
    override fun invoke(): TriggerInitializeListener =
        TriggerInitializeListener(
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        )
}
