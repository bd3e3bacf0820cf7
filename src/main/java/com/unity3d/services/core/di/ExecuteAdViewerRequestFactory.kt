package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.services.core.network.core.HttpClient
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import xb.a0_2

internal class ExecuteAdViewerRequestFactory(
    private val registry: ServicesRegistry
): Lambda<ExecuteAdViewerRequest>(0), Function0<ExecuteAdViewerRequest> {
    override fun invoke(): ExecuteAdViewerRequest {
        // Takes the "io_dispatcher" a0_2 entry. The key name, not the type, picks it among the
        // other a0_2 registrations.
        return AndroidExecuteAdViewerRequest(registry.resolveService(ServiceKey("io_dispatcher", a0_2::class)) as a0_2, registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient)
    }
}
