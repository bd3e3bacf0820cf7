/*
 * Builds a DataStore through the UnityAdsModule.glInfoDataStore overload, giving it the Context,
 * the io_dispatcher CoroutineDispatcher and a d_2 registered under the glinfo qualifier.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import z0.d_2

internal class GlInfoStoreFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore> {
    override fun invoke(): DataStore {
        // The other store factories here pass only a context and a dispatcher, but this one also
        // passes a corruptionHandler, and all three lookups must succeed.
        return module.glInfoDataStore(context = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = Context::class)
            ) as Context), ioDispatcher = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "io_dispatcher", serviceClass = CoroutineDispatcher::class)
            ) as CoroutineDispatcher), corruptionHandler = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "glinfo", serviceClass = d_2::class)
            ) as d_2))
    }
}
