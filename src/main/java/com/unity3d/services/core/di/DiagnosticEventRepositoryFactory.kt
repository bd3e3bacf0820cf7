/*
 * Builds an AndroidDiagnosticEventRepository from the registry's CoroutineTimer and
 * GetDiagnosticEventRequest entries each time it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.utils.CoroutineTimer
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DiagnosticEventRepositoryFactory(
    private val registry: ServicesRegistry
): Lambda<DiagnosticEventRepository>(0), Function0<DiagnosticEventRepository> {
    override fun invoke(): DiagnosticEventRepository {
        // SendDiagnosticEventFactory resolves GetDiagnosticEventRequest under this same key, so
        // the repository and the sender are both built from whatever the registry holds there.
        return AndroidDiagnosticEventRepository(registry.resolveService(ServiceKey("", CoroutineTimer::class)) as CoroutineTimer, registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest)
    }
}
