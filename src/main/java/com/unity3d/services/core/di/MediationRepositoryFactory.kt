/*
 * Builds an AndroidMediationRepository around the MediationDataSource that the registry returns
 * for its class key. No lookup happens until invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class MediationRepositoryFactory(
    private val registry: ServicesRegistry
): Lambda<MediationRepository>(0), Function0<MediationRepository> {
    override fun invoke(): MediationRepository {
        return AndroidMediationRepository(registry.resolveService(ServiceKey("", MediationDataSource::class)) as MediationDataSource)
    }
}
