/*
 * Builds a VolumeChangeMonitor through UnityAdsModule.volumeChangeMonitor, giving it the
 * VolumeChange instance resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor

internal class VolumeChangeMonitorFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<VolumeChangeMonitor> {
    override fun invoke(): VolumeChangeMonitor {
        // The lookup runs on every invoke, and a null or differently typed result makes the cast
        // throw before the module is called.
        return module.volumeChangeMonitor(
            volumeChange = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = VolumeChange::class)
            ) as VolumeChange),
        )
    }
}
