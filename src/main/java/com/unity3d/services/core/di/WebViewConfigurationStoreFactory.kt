/*
 * Creates a DataStore through UnityAdsModule.webViewConfigurationDataStore, using the registry's
 * Context and the io_dispatcher CoroutineDispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher

internal class WebViewConfigurationStoreFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore> {
    override fun invoke(): DataStore {
        // The Context is resolved first and then the dispatcher, and if either lookup yields null
        // or the wrong type, the cast throws and no store is created.
        return module.webViewConfigurationDataStore(
            context = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = Context::class)
            ) as Context),
            ioDispatcher = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "io_dispatcher", serviceClass = CoroutineDispatcher::class)
            ) as CoroutineDispatcher),
        )
    }
}
