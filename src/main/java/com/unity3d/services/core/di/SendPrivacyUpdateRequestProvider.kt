/*
 * Builds SendPrivacyUpdateRequest from the privacy update request builder, a request policy and
 * the gateway client, all resolved from the registry on invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlin.jvm.functions.Function0

internal class SendPrivacyUpdateRequestProvider(
    private val registry: ServicesRegistry
    ) : Function0<SendPrivacyUpdateRequest> {
    /**
     * The policy is looked up under the name other_req, the same key the transaction observer
     * provider uses, not init_req.
     */
    override fun invoke(): SendPrivacyUpdateRequest =
            SendPrivacyUpdateRequest(
            registry.resolveService(ServiceKey("", GetPrivacyUpdateRequest::class)) as GetPrivacyUpdateRequest,
            registry.resolveService(ServiceKey("other_req", GetRequestPolicy::class)) as GetRequestPolicy,
            registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient
            )
}
