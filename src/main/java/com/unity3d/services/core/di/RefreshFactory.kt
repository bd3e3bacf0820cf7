/*
 * Assembles an AndroidRefresh from four registry entries: the CoroutineDispatcher named
 * "default_dispatcher", the GetAdDataRefreshRequest, the GetRequestPolicy named "ad_req" and the
 * GatewayClient.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidRefresh
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher

internal class RefreshFactory(
    private val registry: ServicesRegistry
): Lambda<Refresh>(0), Function0<Refresh> {
    override fun invoke(): Refresh {
        // The names matter because the registry can hold several dispatchers and request policies
        // under different names. Using another name here would still compile and pass the cast,
        // but would hand AndroidRefresh a different object.
        return AndroidRefresh(registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher, registry.resolveService(ServiceKey("", GetAdDataRefreshRequest::class)) as GetAdDataRefreshRequest, registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)) as GetRequestPolicy, registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient)
    }
}
