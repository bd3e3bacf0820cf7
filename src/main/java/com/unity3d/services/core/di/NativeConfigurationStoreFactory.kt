/*
 * Creates a DataStore through UnityAdsModule.nativeConfigurationDataStore, using the registry's
 * Context and the io_dispatcher CoroutineDispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher

internal class NativeConfigurationStoreFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore> {
    override fun invoke(): DataStore {
        // The io_dispatcher qualifier selects one of several CoroutineDispatcher registrations, so
        // a different qualifier would give the store a different dispatcher.
        return module.nativeConfigurationDataStore(
            context = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = Context::class)
            ) as Context),
            ioDispatcher = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "io_dispatcher", serviceClass = CoroutineDispatcher::class)
            ) as CoroutineDispatcher),
        )
    }
}
