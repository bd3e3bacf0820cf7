/*
 * Supplies the OmFinishSession interface as an AndroidOmFinishSession, wiring in the Open
 * Measurement repository and the diagnostic event sender resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession
import kotlin.jvm.functions.Function0

internal class OmFinishSessionProvider(
    private val registry: ServicesRegistry
    ) : Function0<OmFinishSession> {
    /**
     * Each call resolves both dependencies again and returns a fresh object, because nothing is
     * cached here.
     */
    override fun invoke(): OmFinishSession =
        AndroidOmFinishSession(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        )
}
