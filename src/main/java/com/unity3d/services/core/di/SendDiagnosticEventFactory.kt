/*
 * Creates an AndroidSendDiagnosticEvent from the registry's DiagnosticEventRepository and
 * GetDiagnosticEventRequest. This is the same request type that DiagnosticEventRepositoryFactory
 * passes to AndroidDiagnosticEventRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SendDiagnosticEventFactory(
    private val registry: ServicesRegistry
): Lambda<SendDiagnosticEvent>(0), Function0<SendDiagnosticEvent> {
    override fun invoke(): SendDiagnosticEvent {
        // The CacheFile, ClearCache, SessionRepository, Show and WebView error factories all
        // resolve SendDiagnosticEvent by this same class key.
        return AndroidSendDiagnosticEvent(registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository, registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest)
    }
}
