/*
 * Produces a CoroutineScope by delegating to UnityAdsModule.omidCoroutineScope, passing it the SDK
 * dispatchers, an exception handler and a Job taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class OmidCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
    ) : Function0<CoroutineScope> {
    /**
     * The handler and the Job come from keys named sdk and public_job, so those named
     * registrations must exist when this runs.
     */
    override fun invoke(): CoroutineScope =
            module.omidCoroutineScope(
                registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
                registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
                registry.resolveService(ServiceKey("public_job", Job::class)) as Job
            )
}
