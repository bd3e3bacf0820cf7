/*
 * Produces a GetWebViewCacheAssetLoader by passing the registry's Context to the top-level
 * provideGetWebViewCacheAssetLoader function.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.adplayer.provideGetWebViewCacheAssetLoader

internal class WebViewCacheAssetLoaderFactory(
    private val registry: ServicesRegistry,
) : Function0<GetWebViewCacheAssetLoader> {
    override fun invoke(): GetWebViewCacheAssetLoader {
        // No UnityAdsModule is involved here, and the Context is the only dependency, resolved
        // again on each invoke.
        return provideGetWebViewCacheAssetLoader(
            context = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = Context::class)
            ) as Context),
        )
    }
}
