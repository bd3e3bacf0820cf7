/*
 * Produces an AsyncTokenStorage by handing the registry's TokenStorage and SDKMetricsSender to
 * UnityAdsModule.asyncTokenStorage, so the module does the construction and this class only wires
 * in the dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class AsyncTokenStorageFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<AsyncTokenStorage> {
    override fun invoke(): AsyncTokenStorage {
        // The metrics sender is passed as diagnosticEventSender, and both lookups run in the
        // written order before the module is called.
        return module.asyncTokenStorage(
            tokenStorage = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = TokenStorage::class)
            ) as TokenStorage),
            diagnosticEventSender = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = SDKMetricsSender::class)
            ) as SDKMetricsSender),
        )
    }
}
