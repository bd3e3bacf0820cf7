/*
 * Creates a CommonCoroutineTimer, returned as a CoroutineTimer, that runs on the dispatcher
 * registered under the default_dispatcher qualifier.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.utils.CommonCoroutineTimer
import com.unity3d.ads.core.utils.CoroutineTimer
import kotlinx.coroutines.CoroutineDispatcher

internal class CoroutineTimerFactory(
    private val registry: ServicesRegistry,
) : Function0<CoroutineTimer> {
    override fun invoke(): CoroutineTimer {
        // The qualifier decides which CoroutineDispatcher registration is used, because
        // io_dispatcher is registered under the same class.
        return CommonCoroutineTimer(
            dispatcher = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "default_dispatcher", serviceClass = CoroutineDispatcher::class)
            ) as CoroutineDispatcher),
        )
    }
}
