package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import kotlin.jvm.functions.Function0

internal class AndroidOmInteractionProvider(
    private val registry: ServicesRegistry
    ) : Function0<AndroidOmInteraction> {
    /**
     * Builds the AndroidOmInteraction use case, with the same two
     * dependencies as the finish-session and impression providers.
     */
    override fun invoke(): AndroidOmInteraction =
        AndroidOmInteraction(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        )
}
