/*
 * Builds a DiagnosticEventObserver each time it is invoked. It resolves six collaborators from the
 * registry at that moment, not when the provider is constructed. Each dependency is looked up by a
 * ServiceKey made of a name and a type and then cast with `as`, so every one must already be
 * registered under that exact key, or the lookup or the cast fails at runtime.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class DiagnosticEventObserverProvider(
    private val registry: ServicesRegistry
    ) : Function0<DiagnosticEventObserver> {
    /**
     * The dispatcher is resolved under the name default_dispatcher, while the other five keys
     * carry no name. The arguments are positional, so their order must match the
     * DiagnosticEventObserver constructor.
     */
    override fun invoke(): DiagnosticEventObserver =
        DiagnosticEventObserver(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey("", GetDiagnosticEventBatchRequest::class)) as GetDiagnosticEventBatchRequest,
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
        registry.resolveService(ServiceKey("", UniversalRequestDataSource::class)) as UniversalRequestDataSource,
        registry.resolveService(ServiceKey("", BackgroundWorker::class)) as BackgroundWorker,
        )
}
