/*
 * Binds TriggerInitializationCompletedRequest to its Android implementation. It passes the request
 * builder, a request policy, the gateway client and the diagnostic event sender, each resolved
 * from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidTriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlin.jvm.functions.Function0

internal class TriggerInitializationCompletedRequestProvider(
    private val registry: ServicesRegistry
    ) : Function0<TriggerInitializationCompletedRequest> {
    /**
     * The policy comes from the key named init_req, while the privacy and transaction providers
     * use other_req. Both keys have the same type, so using the wrong name would pass the other
     * policy without any compile error.
     */
    override fun invoke(): TriggerInitializationCompletedRequest =
        AndroidTriggerInitializationCompletedRequest(
        registry.resolveService(ServiceKey("", GetInitializationCompletedRequest::class)) as GetInitializationCompletedRequest,
        registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy,
        registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        )
}
