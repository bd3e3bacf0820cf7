package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import coroutines.OmidCoroutineScope
import coroutines.PublicApiJob
import coroutines.SdkCoroutineScope

class TransactionCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> OmidCoroutineScope {
    /**
     * Builds a new scope on every call. The "sdk" and "public_job" names pick which registration
     * of each type is passed in.
     */
    override fun invoke(): OmidCoroutineScope = module.transactionCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        registry.resolveService(ServiceKey("sdk", SdkCoroutineScope::class)),
        registry.resolveService(ServiceKey("public_job", PublicApiJob::class)),
    )
}
