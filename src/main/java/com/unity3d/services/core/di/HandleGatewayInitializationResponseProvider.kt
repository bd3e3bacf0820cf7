package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import kotlinx.coroutines.CoroutineScope

class HandleGatewayInitializationResponseProvider(
    private val registry: ServicesRegistry,
) : () -> HandleGatewayInitializationResponse {
    /**
     * The scope is the one registered as "init_scope". Other CoroutineScope values, such as
     * the transaction and token scopes, share its type, so the name must match exactly.
     */
    override fun invoke(): HandleGatewayInitializationResponse =
        AndroidHandleGatewayInitializationResponse(
            registry.resolveService(ServiceKey("", TransactionEventManager::class)),
            registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("init_scope", CoroutineScope::class)),
        )
}
