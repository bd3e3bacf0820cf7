/*
 * Creates a DataStore through UnityAdsModule.universalRequestDataStore, using the registry's
 * Context and the io_dispatcher CoroutineDispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher

internal class UniversalRequestStoreFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore> {
    override fun invoke(): DataStore {
        // The qualifier decides which dispatcher the store gets, because the same class is also
        // registered under default_dispatcher.
        return module.universalRequestDataStore(
            context = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = Context::class)
            ) as Context),
            ioDispatcher = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "io_dispatcher", serviceClass = CoroutineDispatcher::class)
            ) as CoroutineDispatcher),
        )
    }
}
