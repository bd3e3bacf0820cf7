package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import xb.c0_2
import xb.e0_2
import xb.j1_2

internal class LoadCoroutineScopeFactory(
    
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
    
): Lambda<e0_2>(0), Function0<e0_2> {
    override fun invoke(): e0_2 {
        // Same dispatchers, "sdk" and "public_job" entries as InitCoroutineScopeFactory. Only
        // UnityAdsModule.loadCoroutineScope differs.
        return moduleInstance.loadCoroutineScope(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("sdk", c0_2::class)) as c0_2, registry.resolveService(ServiceKey("public_job", j1_2::class)) as j1_2)
    }
}
