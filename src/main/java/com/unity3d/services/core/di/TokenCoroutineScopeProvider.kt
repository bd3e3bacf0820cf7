package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import coroutines.OmidCoroutineScope
import coroutines.PublicApiJob
import coroutines.SdkCoroutineScope

class TokenCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> OmidCoroutineScope {
    /**
     * Takes the same inputs as the transaction scope but uses a different module factory. Both
     * yield OmidCoroutineScope, so only their key names tell them apart.
     */
    override fun invoke(): OmidCoroutineScope = module.getTokenCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        registry.resolveService(ServiceKey("sdk", SdkCoroutineScope::class)),
        registry.resolveService(ServiceKey("public_job", PublicApiJob::class)),
    )
}
