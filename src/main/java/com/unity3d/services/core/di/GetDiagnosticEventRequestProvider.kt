/*
 * Supplies GetDiagnosticEventRequest with its single dependency, GetSharedDataTimestamps, which is
 * resolved from the registry by type on every invoke call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import kotlin.jvm.functions.Function0

internal class GetDiagnosticEventRequestProvider(
    private val registry: ServicesRegistry
    ) : Function0<GetDiagnosticEventRequest> {
    /**
     * A new instance is built on each call, because the provider caches nothing.
     */
    override fun invoke(): GetDiagnosticEventRequest =
        GetDiagnosticEventRequest(
        registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps,
        )
}
