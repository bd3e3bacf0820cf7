// Stand-in for the Unity Ads SDK's repositories (com.unity3d.ads.core.data.repository).
package com.unity3d.ads.core.data.repository

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.datasource.TcfDataSource
import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.utils.CoroutineTimer
import gatewayprotocol.v1.NativeConfigurationOuterClass.NativeConfiguration
import kotlinx.coroutines.CoroutineDispatcher

interface AdRepository

interface CacheRepository

interface CampaignRepository

interface DeveloperConsentRepository

interface DeviceInfoRepository

interface DiagnosticEventRepository

interface LegacyUserConsentRepository

interface MediationRepository

interface OpenMeasurementRepository

interface OperativeEventRepository

interface SessionRepository

interface TcfRepository

interface TransactionEventRepository

/**
 * Each Android class here takes its dependencies but stores none and has no members; the SDK's
 * implementations use them, and its repository interfaces declare members these lack.
 */
class AndroidDiagnosticEventRepository(timer: CoroutineTimer, getDiagnosticEventRequest: GetDiagnosticEventRequest) : DiagnosticEventRepository

class AndroidLegacyUserConsentRepository(legacyUserConsentDataSource: LegacyUserConsentDataSource) : LegacyUserConsentRepository

class AndroidMediationRepository(mediationDataSource: MediationDataSource) : MediationRepository

class AndroidOpenMeasurementRepository(mainDispatcher: CoroutineDispatcher, omidManager: OmidManager) : OpenMeasurementRepository

class AndroidSessionRepository(
    gatewayCacheDataStore: ByteStringDataSource,
    privacyDataStore: ByteStringDataSource,
    privacyFsmDataStore: ByteStringDataSource,
    nativeConfigurationDataStore: ByteStringDataSource,
    defaultNativeConfiguration: NativeConfiguration,
    ioDispatcher: CoroutineDispatcher,
    sendDiagnosticEvent: SendDiagnosticEvent,
) : SessionRepository

class AndroidTcfRepository(tcfDataSource: TcfDataSource) : TcfRepository
