package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import xb.a0_2

internal class OpenMeasurementRepositoryFactory(
    private val registry: ServicesRegistry
): Lambda<OpenMeasurementRepository>(0), Function0<OpenMeasurementRepository> {
    override fun invoke(): OpenMeasurementRepository {
        // The "main_dispatcher" qualifier picks which a0_2 entry is passed. Another a0_2 key would
        // still compile and pass the cast.
        return AndroidOpenMeasurementRepository(registry.resolveService(ServiceKey("main_dispatcher", a0_2::class)) as a0_2, registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager)
    }
}
