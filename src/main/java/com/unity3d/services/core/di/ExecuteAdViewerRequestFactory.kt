package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.services.core.network.core.HttpClient
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher

internal class ExecuteAdViewerRequestFactory(
    private val registry: ServicesRegistry
): Lambda<ExecuteAdViewerRequest>(0), Function0<ExecuteAdViewerRequest> {
    override fun invoke(): ExecuteAdViewerRequest {
        // Takes the "io_dispatcher" CoroutineDispatcher entry. The key name, not the type, picks it
        // among the other CoroutineDispatcher registrations.
        return AndroidExecuteAdViewerRequest(registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher, registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient)
    }
}
