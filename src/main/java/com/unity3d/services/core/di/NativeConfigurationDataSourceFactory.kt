/*
 * Wraps the DataStore registered under the native_configuration.pb qualifier in a
 * ByteStringDataSource through UnityAdsModule.nativeConfigurationDataStore.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class NativeConfigurationDataSourceFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // The module method is overloaded, and this form takes a ready store rather than a Context
        // and a dispatcher.
        return module.nativeConfigurationDataStore(
            nativeConfigurationDataStore = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "native_configuration.pb", serviceClass = DataStore::class)
            ) as DataStore),
        )
    }
}
