/*
 * Turns the registry's HttpClientProvider into an HttpClient by calling the provider inside
 * runBlocking, so that an ordinary synchronous invoke can return the client.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.services.core.network.core.HttpClient
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

internal class HttpClientFactory(
    private val registry: ServicesRegistry,
) : Function0<HttpClient> {
    override fun invoke(): HttpClient {
        // With EmptyCoroutineContext the block runs on the calling thread, which stays blocked
        // until the provider's invoke returns.
        return runBlocking(EmptyCoroutineContext) {
            val httpClientFactory = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = HttpClientProvider::class)
            ) as HttpClientProvider)
            return@runBlocking httpClientFactory.invoke()
        }
    }
}
