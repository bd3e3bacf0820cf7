package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlin.jvm.functions.Function0
import xb.c0_2
import xb.e0_2
import xb.j1_2

internal class OmidCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
    ) : Function0<e0_2> {
    /**
     * Delegates to UnityAdsModule.omidCoroutineScope, passing the dispatchers and the "sdk" and
     * "public_job" named bindings in that parameter order.
     */
    override fun invoke(): e0_2 =
            module.omidCoroutineScope(
                registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
                registry.resolveService(ServiceKey("sdk", c0_2::class)) as c0_2,
                registry.resolveService(ServiceKey("public_job", j1_2::class)) as j1_2
            )
}
