/*
 * Creates a DataStore through the module's privacyFsmDataStore, passing the registry's Context and
 * the dispatcher named "io_dispatcher". How the store is opened, and whether it is reused, is left
 * to that module method.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher

internal class ProtoDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> DataStore {
    override fun invoke(): DataStore {
        return module.privacyFsmDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
