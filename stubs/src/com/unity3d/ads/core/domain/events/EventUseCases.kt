// Stand-in for the Unity Ads SDK's event use cases and observers (com.unity3d.ads.core.domain.events).
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher

interface GetDiagnosticEventBatchRequest

interface GetTransactionData

interface GetTransactionRequest

interface HandleGatewayEventResponse

class GetDiagnosticEventRequest(getSharedDataTimestamps: GetSharedDataTimestamps)

class GetOperativeEventRequest(
    getByteStringId: GetByteStringId,
    deviceInfoRepository: DeviceInfoRepository,
    sessionRepository: SessionRepository,
    campaignRepository: CampaignRepository,
)

class GetOperativeEventApi(repository: OperativeEventRepository, getOperativeEventRequest: GetOperativeEventRequest)

class AndroidGetTransactionData(getByteStringId: GetByteStringId) : GetTransactionData

class CommonGetTransactionRequest(deviceInfoRepository: DeviceInfoRepository) : GetTransactionRequest

/**
 * Like every class here, keeps none of its constructor arguments and has no members, while the
 * SDK's observers use them to collect and send events.
 */
class DiagnosticEventObserver(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    getDiagnosticEventBatchRequest: GetDiagnosticEventBatchRequest,
    defaultDispatcher: CoroutineDispatcher,
    diagnosticEventRepository: DiagnosticEventRepository,
    universalRequestDataSource: UniversalRequestDataSource,
    backgroundWorker: BackgroundWorker,
)

class OperativeEventObserver(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    defaultDispatcher: CoroutineDispatcher,
    operativeEventRepository: OperativeEventRepository,
    universalRequestDataSource: UniversalRequestDataSource,
    backgroundWorker: BackgroundWorker,
)

class TransactionEventObserver(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    defaultDispatcher: CoroutineDispatcher,
    transactionEventRepository: TransactionEventRepository,
    gatewayClient: GatewayClient,
    getRequestPolicy: GetRequestPolicy,
    iapTransactionStore: ByteStringDataSource,
)

/**
 * Holds none of the three observers and offers nothing to start them, unlike the SDK's
 * EventObservers.
 */
class EventObservers(
    operativeEventObserver: OperativeEventObserver,
    diagnosticEventObserver: DiagnosticEventObserver,
    transactionEventObserver: TransactionEventObserver,
)

class UniversalRequestEventSender(gatewayClient: GatewayClient, handleGatewayEventResponse: HandleGatewayEventResponse)
