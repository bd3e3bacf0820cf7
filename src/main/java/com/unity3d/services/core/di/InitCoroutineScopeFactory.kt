/*
 * Delegates scope creation to UnityAdsModule.initCoroutineScope. It feeds that method the
 * registry's ISDKDispatchers, the CoroutineExceptionHandler keyed "sdk" and the Job keyed
 * "public_job".
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class InitCoroutineScopeFactory(
    
    private val moduleInstance: UnityAdsModule,
    
    private val registry: ServicesRegistry
): Lambda<CoroutineScope>(0), Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        // The qualifier names, not the types, choose which exception handler and Job are used.
        // LoadCoroutineScopeFactory passes the same three keys to loadCoroutineScope.
        return moduleInstance.initCoroutineScope(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler, registry.resolveService(ServiceKey("public_job", Job::class)) as Job)
    }
}
