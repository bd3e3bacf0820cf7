/*
 * Supplies the OmImpressionOccurred interface as an AndroidOmImpressionOccurred, built from the
 * Open Measurement repository and the diagnostic event sender. This is the same pair the
 * finish-session provider passes.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred
import kotlin.jvm.functions.Function0

internal class OmImpressionOccurredProvider(
    private val registry: ServicesRegistry
    ) : Function0<OmImpressionOccurred> {
    /**
     * The arguments keep the constructor's order: the repository first, then the sender.
     */
    override fun invoke(): OmImpressionOccurred =
        AndroidOmImpressionOccurred(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        )
}
