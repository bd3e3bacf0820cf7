/*
 * Supplies a GetCachedAsset built from the registry's CacheRepository and Android Context, so the
 * registry can call it as a plain factory function.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

class GetCachedAssetProvider(
    private val registry: ServicesRegistry,
) : () -> GetCachedAsset {
    override fun invoke(): GetCachedAsset = GetCachedAsset(
        registry.resolveService(ServiceKey("", CacheRepository::class)),
        registry.resolveService(ServiceKey("", Context::class)),
    )
}
