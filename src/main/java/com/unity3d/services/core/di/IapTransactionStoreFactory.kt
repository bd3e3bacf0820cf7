/*
 * Creates a DataStore through UnityAdsModule.iapTransactionDataStore, using the registry's Context
 * and the CoroutineDispatcher registered as io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher

internal class IapTransactionStoreFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore> {
    override fun invoke(): DataStore {
        // This overload builds the store, while IapTransactionDataSourceFactory calls the overload
        // that wraps an existing store.
        return module.iapTransactionDataStore(
            context = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = Context::class)
            ) as Context),
            ioDispatcher = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "io_dispatcher", serviceClass = CoroutineDispatcher::class)
            ) as CoroutineDispatcher),
        )
    }
}
