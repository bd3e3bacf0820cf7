// Stand-in for the Unity Ads SDK's open measurement use cases (com.unity3d.ads.core.domain.om).
package com.unity3d.ads.core.domain.om

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent

interface InitializeOMSDK

interface OmFinishSession

interface OmImpressionOccurred

/**
 * Ignores both arguments and has no members, unlike the SDK's class.
 */
class AndroidOmInteraction(repository: OpenMeasurementRepository, sendDiagnosticEvent: SendDiagnosticEvent)

class AndroidOmFinishSession(repository: OpenMeasurementRepository, sendDiagnosticEvent: SendDiagnosticEvent) : OmFinishSession

class AndroidOmImpressionOccurred(repository: OpenMeasurementRepository, sendDiagnosticEvent: SendDiagnosticEvent) : OmImpressionOccurred
