/*
 * Produces a MeasurementsService by passing the registry's Context and ISDKDispatchers to
 * UnityAdsModule.measurementService.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.core.domain.ISDKDispatchers

internal class MeasurementServiceFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<MeasurementsService> {
    override fun invoke(): MeasurementsService {
        // Both dependencies are resolved before the module method runs, and TopicsServiceFactory
        // resolves the same two keys.
        return module.measurementService(
            context = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = Context::class)
            ) as Context),
            sdkDispatchers = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = ISDKDispatchers::class)
            ) as ISDKDispatchers),
        )
    }
}
