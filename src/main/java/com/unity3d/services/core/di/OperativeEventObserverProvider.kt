/*
 * Builds the OperativeEventObserver from five collaborators resolved from the registry when invoke
 * runs: the universal request builder, a coroutine dispatcher, the operative event repository, the
 * universal request data source and the background worker. Its wiring matches the diagnostic
 * observer's, except that no diagnostic batch-request builder is passed.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.work.BackgroundWorker
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class OperativeEventObserverProvider(
    private val registry: ServicesRegistry
    ) : Function0<OperativeEventObserver> {
    /**
     * The dispatcher is resolved with the same default_dispatcher key that the diagnostic and
     * transaction observer providers use.
     */
    override fun invoke(): OperativeEventObserver =
        OperativeEventObserver(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        registry.resolveService(ServiceKey("", OperativeEventRepository::class)) as OperativeEventRepository,
        registry.resolveService(ServiceKey("", UniversalRequestDataSource::class)) as UniversalRequestDataSource,
        registry.resolveService(ServiceKey("", BackgroundWorker::class)) as BackgroundWorker,
        )
}
