/*
 * Builds GetOperativeEventApi from the operative event repository and GetOperativeEventRequest,
 * both resolved by type from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest
import kotlin.jvm.functions.Function0

internal class GetOperativeEventApiProvider(
    private val registry: ServicesRegistry
    ) : Function0<GetOperativeEventApi> {
    /**
     * GetOperativeEventRequest has its own provider, so that key must be resolvable by the time
     * this one is invoked.
     */
    override fun invoke(): GetOperativeEventApi =
        GetOperativeEventApi(
        registry.resolveService(ServiceKey("", OperativeEventRepository::class)) as OperativeEventRepository,
        registry.resolveService(ServiceKey("", GetOperativeEventRequest::class)) as GetOperativeEventRequest,
        )
}
