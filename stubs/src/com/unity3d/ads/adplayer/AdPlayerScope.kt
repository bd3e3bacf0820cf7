// Stand-in for the Unity Ads SDK's ad player scope, webview client and asset loaders
// (com.unity3d.ads.adplayer).
package com.unity3d.ads.adplayer

import android.content.Context
import com.unity3d.ads.core.domain.GetCachedAsset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class AdPlayerScope(dispatcher: CoroutineDispatcher) : CoroutineScope by CoroutineScope(dispatcher)

interface GetAdAssetLoader

interface GetWebViewCacheAssetLoader

class AndroidWebViewClient(
    getWebViewCacheAssetLoader: GetWebViewCacheAssetLoader,
    getAdAssetLoader: GetAdAssetLoader,
    getCachedAsset: GetCachedAsset,
)

/**
 * Ignores context and returns an object with no loading behavior, unlike the SDK's.
 */
fun provideGetAdCacheAssetLoader(context: Context): GetAdAssetLoader = object : GetAdAssetLoader {}

fun provideGetWebViewCacheAssetLoader(context: Context): GetWebViewCacheAssetLoader = object : GetWebViewCacheAssetLoader {}
