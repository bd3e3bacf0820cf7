package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import kotlin.jvm.functions.Function0
import xb.j1_2

internal class PublicApiJobProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
    ) : Function0<j1_2> {
    /**
     * The job comes from the module and depends on the diagnostic event repository.
     */
    override fun invoke(): j1_2 =
            module.publicApiJob(
                registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
            )
}
