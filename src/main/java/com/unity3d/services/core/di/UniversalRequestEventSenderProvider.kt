/*
 * Builds UniversalRequestEventSender from the gateway client and the gateway event response
 * handler, both resolved by type from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlin.jvm.functions.Function0

internal class UniversalRequestEventSenderProvider(
    private val registry: ServicesRegistry
    ) : Function0<UniversalRequestEventSender> {
    /**
     * A fresh sender is created on each call, because the provider holds nothing but the registry.
     */
    override fun invoke(): UniversalRequestEventSender =
        UniversalRequestEventSender(
        registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
        registry.resolveService(ServiceKey("", HandleGatewayEventResponse::class)) as HandleGatewayEventResponse,
        )
}
