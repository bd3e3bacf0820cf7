/*
 * Produces a new AndroidLegacyUserConsentRepository backed by the LegacyUserConsentDataSource that
 * the registry returns on each invoke. The cast throws ClassCastException if the entry under that
 * key is of another type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LegacyUserConsentRepositoryFactory(
    private val registry: ServicesRegistry
): Lambda<LegacyUserConsentRepository>(0), Function0<LegacyUserConsentRepository> {
    override fun invoke(): LegacyUserConsentRepository {
        return AndroidLegacyUserConsentRepository(registry.resolveService(ServiceKey("", LegacyUserConsentDataSource::class)) as LegacyUserConsentDataSource)
    }
}
