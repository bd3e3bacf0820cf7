/*
 * Supplies a new CommonCacheFile on each invoke, built from the registry's CacheRepository and
 * SendDiagnosticEvent entries. It resolves the same two keys, in the same order, as
 * ClearCacheFactory.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class CacheFileFactory(
    private val registry: ServicesRegistry
): Lambda<CacheFile>(0), Function0<CacheFile> {
    override fun invoke(): CacheFile {
        return CommonCacheFile(registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
