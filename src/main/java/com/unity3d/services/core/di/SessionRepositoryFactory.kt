/*
 * Builds an AndroidSessionRepository from seven registry entries: four ByteStringDataSource
 * objects told apart only by their qualifier names, a NativeConfiguration message, the dispatcher
 * named "io_dispatcher" and a SendDiagnosticEvent.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import gatewayprotocol.v1.NativeConfigurationOuterClass
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher

internal class SessionRepositoryFactory(
    private val registry: ServicesRegistry
): Lambda<SessionRepository>(0), Function0<SessionRepository> {
    override fun invoke(): SessionRepository {
        // The four data sources share one type, so swapping two keys or two arguments still
        // compiles and passes every cast but hands the repository the wrong source. The order
        // gateway_cache.pb, privacy.pb, privacy_fsm.pb, native_configuration.pb must match the
        // constructor's parameters.
        return AndroidSessionRepository(registry.resolveService(ServiceKey("gateway_cache.pb", ByteStringDataSource::class)) as ByteStringDataSource, registry.resolveService(ServiceKey("privacy.pb", ByteStringDataSource::class)) as ByteStringDataSource, registry.resolveService(ServiceKey("privacy_fsm.pb", ByteStringDataSource::class)) as ByteStringDataSource, registry.resolveService(ServiceKey("native_configuration.pb", ByteStringDataSource::class)) as ByteStringDataSource, registry.resolveService(ServiceKey("", NativeConfigurationOuterClass.NativeConfiguration::class)) as NativeConfigurationOuterClass.NativeConfiguration, registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
