// Stand-in for the Unity Ads SDK's use cases (com.unity3d.ads.core.domain).
package com.unity3d.ads.core.domain

import android.content.Context
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.CronetEngineBuilderFactory
import com.unity3d.services.core.network.core.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * These interfaces declare no members, so the classes below only type-check their wiring; the
 * SDK's versions declare the operations that callers use.
 */
interface AwaitInitialization
interface BuildHeaderBiddingToken
interface CacheFile
interface ClearCache
interface ExecuteAdViewerRequest
interface GetAdDataRefreshRequest
interface GetAdObject
interface GetAdPlayer
interface GetAdPlayerConfigRequest
interface GetAdRequest
interface GetAsyncHeaderBiddingToken
interface GetByteStringId
interface GetClientInfo
interface GetHeaderBiddingToken
interface GetInitializationCompletedRequest
interface GetInitializationData
interface GetInitializationRequest
interface GetInitializationState
interface GetLimitedSessionToken
interface GetOpenGLRendererInfo
interface GetRequestPolicy
interface GetSharedDataTimestamps
interface GetUniversalRequestForPayLoad
interface GetUniversalRequestSharedData
interface GetWebViewBridgeUseCase
interface HandleGatewayAdResponse
interface HandleGatewayInitializationResponse
interface HandleGatewayUniversalResponse
interface HandleInvocationsFromAdViewer
interface HandleOpenUrl
interface InitializeBoldSDK
interface Load
interface Refresh
interface SendDiagnosticEvent
interface SendWebViewClientErrorDiagnostics
interface Show
interface TriggerInitializationCompletedRequest

interface HttpClientProvider {
    suspend fun invoke(): HttpClient
}

class AndroidHttpClientProvider(
    configFileFromLocalStorage: ConfigFileFromLocalStorage,
    alternativeFlowReader: AlternativeFlowReader,
    sdkDispatchers: ISDKDispatchers,
    sendDiagnosticEvent: SendDiagnosticEvent,
    context: Context,
    cronetEngineBuilderFactory: CronetEngineBuilderFactory,
) : HttpClientProvider {
    /**
     * Ignores every constructor argument and at once returns an HttpClient with no members, where
     * the SDK's provider builds a client that sends requests.
     */
    override suspend fun invoke(): HttpClient = object : HttpClient {}
}

class CommonAwaitInitialization(sessionRepository: SessionRepository) : AwaitInitialization

class AndroidBuildHeaderBiddingToken(
    getByteStringId: GetByteStringId,
    getClientInfo: GetClientInfo,
    getSharedDataTimestamps: GetSharedDataTimestamps,
    getLimitedSessionToken: GetLimitedSessionToken,
    getInitializationData: GetInitializationData,
    deviceInfoRepository: DeviceInfoRepository,
    sessionRepository: SessionRepository,
    campaignRepository: CampaignRepository,
    tcfRepository: TcfRepository,
) : BuildHeaderBiddingToken

class CommonCacheFile(cacheRepository: CacheRepository, sendDiagnosticEvent: SendDiagnosticEvent) : CacheFile

class CommonClearCache(cacheRepository: CacheRepository, sendDiagnosticEvent: SendDiagnosticEvent) : ClearCache

class AndroidExecuteAdViewerRequest(ioDispatcher: CoroutineDispatcher, httpClient: HttpClient) : ExecuteAdViewerRequest

class CommonGetAdObject(adRepository: AdRepository) : GetAdObject

class CommonGetAdPlayer(
    deviceInfoRepository: DeviceInfoRepository,
    sessionRepository: SessionRepository,
    executeAdViewerRequest: ExecuteAdViewerRequest,
    sendDiagnosticEvent: SendDiagnosticEvent,
    defaultDispatcher: CoroutineDispatcher,
    adPlayerScope: CoroutineScope,
    openMeasurementRepository: OpenMeasurementRepository,
) : GetAdPlayer

class CommonInitAwaitingGetHeaderBiddingToken(
    getHeaderBiddingToken: GetHeaderBiddingToken,
    sendDiagnosticEvent: SendDiagnosticEvent,
    getInitializationState: GetInitializationState,
    awaitInitialization: AwaitInitialization,
    sessionRepository: SessionRepository,
) : GetAsyncHeaderBiddingToken

class GetCachedAsset(cacheRepository: CacheRepository, context: Context)

class CommonGetHeaderBiddingToken(buildHeaderBiddingToken: BuildHeaderBiddingToken) : GetHeaderBiddingToken

class GetInitRequestPolicy(sessionRepository: SessionRepository) : GetRequestPolicy

class GetOperativeEventRequestPolicy(sessionRepository: SessionRepository) : GetRequestPolicy

class GetOtherRequestPolicy(sessionRepository: SessionRepository) : GetRequestPolicy

class GetLatestWebViewConfiguration(webviewConfigurationDataSource: WebviewConfigurationDataSource)

class AndroidGetLimitedSessionToken(
    deviceInfoRepository: DeviceInfoRepository,
    sessionRepository: SessionRepository,
    mediationRepository: MediationRepository,
) : GetLimitedSessionToken

class AndroidGetOpenGLRendererInfo(sessionRepository: SessionRepository) : GetOpenGLRendererInfo

class GetPrivacyUpdateRequest(getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad)

class AndroidGetUniversalRequestForPayLoad(getUniversalRequestSharedData: GetUniversalRequestSharedData) : GetUniversalRequestForPayLoad

class AndroidGetUniversalRequestSharedData(
    getSharedDataTimestamps: GetSharedDataTimestamps,
    sessionRepository: SessionRepository,
    deviceInfoRepository: DeviceInfoRepository,
    getLimitedSessionToken: GetLimitedSessionToken,
    developerConsentRepository: DeveloperConsentRepository,
) : GetUniversalRequestSharedData

class CommonGetWebViewBridgeUseCase(defaultDispatcher: CoroutineDispatcher) : GetWebViewBridgeUseCase

class AndroidGetWebViewContainerUseCase(
    context: Context,
    androidWebViewClient: AndroidWebViewClient,
    sendWebViewClientErrorDiagnostics: SendWebViewClientErrorDiagnostics,
    mainDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher,
)

class AndroidHandleGatewayAdResponse(
    adRepository: AdRepository,
    getWebViewContainerUseCase: AndroidGetWebViewContainerUseCase,
    getWebViewBridge: GetWebViewBridgeUseCase,
    deviceInfoRepository: DeviceInfoRepository,
    handleInvocationsFromAdViewer: HandleInvocationsFromAdViewer,
    campaignRepository: CampaignRepository,
    sendDiagnosticEvent: SendDiagnosticEvent,
    getOperativeEventApi: GetOperativeEventApi,
    getLatestWebViewConfiguration: GetLatestWebViewConfiguration,
    adPlayerScope: AdPlayerScope,
    getAdPlayer: GetAdPlayer,
) : HandleGatewayAdResponse

class AndroidHandleGatewayInitializationResponse(
    transactionEventManager: TransactionEventManager,
    triggerInitializationCompletedRequest: TriggerInitializationCompletedRequest,
    sessionRepository: SessionRepository,
    initScope: CoroutineScope,
) : HandleGatewayInitializationResponse

class AndroidHandleGatewayUniversalResponse(
    sessionRepository: SessionRepository,
    deviceInfoRepository: DeviceInfoRepository,
) : HandleGatewayUniversalResponse

class AndroidHandleOpenUrl(context: Context) : HandleOpenUrl

/**
 * In the SDK this class performs initialization with these dependencies; here none is stored and
 * nothing runs.
 */
class AndroidInitializeBoldSDK(
    defaultDispatcher: CoroutineDispatcher,
    initializeOM: InitializeOMSDK,
    getInitializeRequest: GetInitializationRequest,
    getRequestPolicy: GetRequestPolicy,
    clearCache: ClearCache,
    handleGatewayInitializationResponse: HandleGatewayInitializationResponse,
    gatewayClient: GatewayClient,
    sessionRepository: SessionRepository,
    eventObservers: EventObservers,
    triggerInitializeListener: TriggerInitializeListener,
    sendDiagnosticEvent: SendDiagnosticEvent,
    diagnosticEventRepository: DiagnosticEventRepository,
    storageManager: StorageManager,
    configurationReader: ConfigurationReader,
    sdkPropertiesManager: SDKPropertiesManager,
) : InitializeBoldSDK

/**
 * Neither legacy use case keeps its arguments or offers any way to load or show an ad, unlike the
 * SDK's.
 */
class LegacyLoadUseCase(
    mainDispatcher: CoroutineDispatcher,
    load: Load,
    sendDiagnosticEvent: SendDiagnosticEvent,
    getInitializationState: GetInitializationState,
    awaitInitialization: AwaitInitialization,
    sessionRepository: SessionRepository,
    adRepository: AdRepository,
)

class LegacyShowUseCase(
    mainDispatcher: CoroutineDispatcher,
    show: Show,
    adRepository: AdRepository,
    sendDiagnosticEvent: SendDiagnosticEvent,
    getOperativeEventApi: GetOperativeEventApi,
    getInitializationState: GetInitializationState,
    sessionRepository: SessionRepository,
)

/**
 * No load happens, because the arguments are discarded, unlike the SDK's Load, which requests an
 * ad through the gateway.
 */
class AndroidLoad(
    defaultDispatcher: CoroutineDispatcher,
    getAdRequest: GetAdRequest,
    getAdPlayerConfigRequest: GetAdPlayerConfigRequest,
    getRequestPolicy: GetRequestPolicy,
    handleGatewayAdResponse: HandleGatewayAdResponse,
    sessionRepository: SessionRepository,
    gatewayClient: GatewayClient,
    adRepository: AdRepository,
) : Load

class AndroidRefresh(
    defaultDispatcher: CoroutineDispatcher,
    getAdDataRefreshRequest: GetAdDataRefreshRequest,
    getRequestPolicy: GetRequestPolicy,
    gatewayClient: GatewayClient,
) : Refresh

/**
 * Discards its repository, so no diagnostic event is recorded, unlike the SDK's sender.
 */
class AndroidSendDiagnosticEvent(
    diagnosticEventRepository: DiagnosticEventRepository,
    getDiagnosticEventRequest: GetDiagnosticEventRequest,
) : SendDiagnosticEvent

class SendPrivacyUpdateRequest(
    getPrivacyUpdateRequest: GetPrivacyUpdateRequest,
    getRequestPolicy: GetRequestPolicy,
    gatewayClient: GatewayClient,
)

class AndroidSendWebViewClientErrorDiagnostics(sendDiagnosticEvent: SendDiagnosticEvent) : SendWebViewClientErrorDiagnostics

class AndroidShow(adRepository: AdRepository, gameServerIdReader: GameServerIdReader, sendDiagnosticEvent: SendDiagnosticEvent) : Show

class AndroidTriggerInitializationCompletedRequest(
    getInitializationCompletedRequest: GetInitializationCompletedRequest,
    getRequestPolicy: GetRequestPolicy,
    gatewayClient: GatewayClient,
    sendDiagnosticEvent: SendDiagnosticEvent,
) : TriggerInitializationCompletedRequest

/**
 * Keeps no dispatcher and has no method to notify the app's listener, unlike the SDK's class.
 */
class TriggerInitializeListener(mainDispatcher: CoroutineDispatcher)
