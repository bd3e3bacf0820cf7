/*
 * Wires the Android InitializeBoldSDK use case from fifteen registry entries. These cover
 * dispatching, OM SDK setup, request building and its policy, cache clearing, the gateway client
 * and its initialization response handler, event observers, the initialize listener, diagnostics,
 * storage, configuration reading and SDK properties. The provider stores only the registry, so
 * every dependency is looked up when invoke runs rather than when the provider is created.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Construction resolves nothing; all fifteen lookups happen inside invoke, so the entries it reads
 * are needed only when invoke is called.
 */
class InitializeBoldSDKProvider(
    private val registry: ServicesRegistry
) : () -> InitializeBoldSDK {
    /**
     * Each call constructs a new AndroidInitializeBoldSDK. Whether its dependencies are shared
     * with other consumers depends on how the registry holds them, not on this provider.
     */
    override fun invoke(): InitializeBoldSDK {
        // The positional order must match the AndroidInitializeBoldSDK constructor. Two entries
        // are named: the "default_dispatcher" dispatcher and the "init_req" GetRequestPolicy. The
        // latter must not be confused with the operative-event or other request policies, which
        // share its type.
        return AndroidInitializeBoldSDK(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
            registry.resolveService(ServiceKey("", InitializeOMSDK::class)),
            registry.resolveService(ServiceKey("", GetInitializationRequest::class)),
            registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)),
            registry.resolveService(ServiceKey("", ClearCache::class)),
            registry.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)),
            registry.resolveService(ServiceKey("", GatewayClient::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", EventObservers::class)),
            registry.resolveService(ServiceKey("", TriggerInitializeListener::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)),
            registry.resolveService(ServiceKey("", StorageManager::class)),
            registry.resolveService(ServiceKey("", ConfigurationReader::class)),
            registry.resolveService(ServiceKey("", SDKPropertiesManager::class)),
        )
    }
}
