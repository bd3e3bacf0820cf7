/*
 * Assembles an AndroidHttpClientProvider from six registry lookups: local config file access, an
 * AlternativeFlowReader, SDK dispatchers, a diagnostic event sender, the Context and a
 * CronetEngineBuilderFactory. HttpClientFactory resolves an HttpClientProvider and calls it under
 * runBlocking to get the HttpClient, so this provider is the step that comes just before the
 * client is created. AlternativeFlowReaderFactory produces the same type of AlternativeFlowReader
 * it receives.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.AndroidHttpClientProvider
import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.CronetEngineBuilderFactory

internal class HttpClientProviderFactory(
    private val registry: ServicesRegistry,
) : Function0<HttpClientProvider> {
    override fun invoke(): HttpClientProvider {
        // Named arguments make the parameter order irrelevant. Kotlin still evaluates the lookups
        // in the written order, and a failed cast stops construction before the provider exists.
        return AndroidHttpClientProvider(
            configFileFromLocalStorage = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = ConfigFileFromLocalStorage::class)
            ) as ConfigFileFromLocalStorage), alternativeFlowReader = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = AlternativeFlowReader::class)
            ) as AlternativeFlowReader), sdkDispatchers = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = ISDKDispatchers::class)
            ) as ISDKDispatchers), sendDiagnosticEvent = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = SendDiagnosticEvent::class)
            ) as SendDiagnosticEvent), context = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = Context::class)
            ) as Context), cronetEngineBuilderFactory = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = CronetEngineBuilderFactory::class)
            ) as CronetEngineBuilderFactory))
    }
}
