/*
 * Obtains a Job from UnityAdsModule.publicApiJob, handing it the diagnostic event repository
 * resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.Job

internal class PublicApiJobProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
    ) : Function0<Job> {
    /**
     * Each invoke calls the module factory again.
     */
    override fun invoke(): Job =
            module.publicApiJob(
                registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
            )
}
