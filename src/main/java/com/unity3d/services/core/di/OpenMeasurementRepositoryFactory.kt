package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher

internal class OpenMeasurementRepositoryFactory(
    private val registry: ServicesRegistry
): Lambda<OpenMeasurementRepository>(0), Function0<OpenMeasurementRepository> {
    override fun invoke(): OpenMeasurementRepository {
        // The "main_dispatcher" qualifier picks which CoroutineDispatcher entry is passed. Another
        // CoroutineDispatcher key would still compile and pass the cast.
        return AndroidOpenMeasurementRepository(registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher, registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager)
    }
}
