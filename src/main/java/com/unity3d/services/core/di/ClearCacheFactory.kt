/*
 * Supplies a new CommonClearCache on each invoke by resolving a CacheRepository and a
 * SendDiagnosticEvent from the registry and passing them in that order. A registry entry of the
 * wrong type shows up as a ClassCastException during invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.CommonClearCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ClearCacheFactory(
    private val registry: ServicesRegistry
): Lambda<ClearCache>(0), Function0<ClearCache> {
    override fun invoke(): ClearCache {
        return CommonClearCache(registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
