/*
 * Wraps the DataStore registered under the glinfo.pb qualifier in a ByteStringDataSource through
 * UnityAdsModule.glInfoDataStore.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class GlInfoDataSourceFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // This overload takes a store that already exists, so the store must be resolvable under
        // that qualifier and the DataStore class.
        return module.glInfoDataStore(
            glInfo = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "glinfo.pb", serviceClass = DataStore::class)
            ) as DataStore),
        )
    }
}
