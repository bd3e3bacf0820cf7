// Stand-in for the Unity Ads SDK's service registry, its keys and the module its providers call.
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import z0.d_2

data class ServiceKey(val qualifier: String, val serviceClass: KClass<*>)

/**
 * Only resolveService is declared; the SDK's registry also registers services, so nothing can be
 * put into it through this type.
 */
interface ServicesRegistry {
    fun <T> resolveService(serviceKey: ServiceKey): T
}

/**
 * Declares providers with no bodies, so nothing is built from these signatures alone, unlike the
 * SDK's module, which implements each provider.
 */
interface UnityAdsModule {
    fun defaultDispatcher(): CoroutineDispatcher
    fun mainDispatcher(): CoroutineDispatcher
    fun asyncTokenStorage(tokenStorage: TokenStorage, diagnosticEventSender: SDKMetricsSender): AsyncTokenStorage
    fun privacyDataStore(dataStore: DataStore): ByteStringDataSource
    fun privacyFsmDataStore(privacyFsmDataStore: DataStore): ByteStringDataSource
    fun privacyFsmDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore
    fun glInfoDataStore(glInfo: DataStore): ByteStringDataSource
    fun glInfoDataStore(context: Context, ioDispatcher: CoroutineDispatcher, corruptionHandler: d_2): DataStore
    fun iapTransactionDataStore(iapTransactionStore: DataStore): ByteStringDataSource
    fun iapTransactionDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore
    fun nativeConfigurationDataStore(nativeConfigurationDataStore: DataStore): ByteStringDataSource
    fun nativeConfigurationDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore
    fun universalRequestDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore
    fun webViewConfigurationDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore
    fun initCoroutineScope(dispatchers: ISDKDispatchers, sdk: CoroutineExceptionHandler, publicApiJob: Job): CoroutineScope
    fun loadCoroutineScope(dispatchers: ISDKDispatchers, sdk: CoroutineExceptionHandler, publicApiJob: Job): CoroutineScope
    fun omidCoroutineScope(dispatchers: ISDKDispatchers, sdk: CoroutineExceptionHandler, publicApiJob: Job): CoroutineScope
    fun getTokenCoroutineScope(dispatchers: ISDKDispatchers, sdk: CoroutineExceptionHandler, publicApiJob: Job): CoroutineScope
    fun transactionCoroutineScope(dispatchers: ISDKDispatchers, sdk: CoroutineExceptionHandler, publicApiJob: Job): CoroutineScope
    fun publicApiJob(diagnosticEventRepository: DiagnosticEventRepository): Job
    fun measurementService(context: Context, sdkDispatchers: ISDKDispatchers): MeasurementsService
    fun topicsService(context: Context, sdkDispatchers: ISDKDispatchers): TopicsService
    fun volumeChangeMonitor(volumeChange: VolumeChange): VolumeChangeMonitor
}
