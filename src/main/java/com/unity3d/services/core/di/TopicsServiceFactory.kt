/*
 * Produces a TopicsService through UnityAdsModule.topicsService, supplying the registry's Context
 * and ISDKDispatchers.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.domain.ISDKDispatchers

internal class TopicsServiceFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<TopicsService> {
    override fun invoke(): TopicsService {
        // MeasurementServiceFactory resolves the same two keys. Both lookups finish before the
        // module method runs, and a null or mistyped result throws at its cast.
        return module.topicsService(
            context = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = Context::class)
            ) as Context),
            sdkDispatchers = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = ISDKDispatchers::class)
            ) as ISDKDispatchers),
        )
    }
}
