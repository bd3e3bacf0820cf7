/*
 * Supplies an AndroidSendWebViewClientErrorDiagnostics whose only dependency is the
 * SendDiagnosticEvent resolved from the registry. The cast fails when invoke runs if that entry
 * has another type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidSendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SendWebViewClientErrorDiagnosticsFactory(
    private val registry: ServicesRegistry
): Lambda<SendWebViewClientErrorDiagnostics>(0), Function0<SendWebViewClientErrorDiagnostics> {
    override fun invoke(): SendWebViewClientErrorDiagnostics {
        return AndroidSendWebViewClientErrorDiagnostics(registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
