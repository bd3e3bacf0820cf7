/*
 * Wraps the DataStore registered under the privacy_fsm.pb qualifier in a ByteStringDataSource
 * through UnityAdsModule.privacyFsmDataStore.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class PrivacyFsmDataStoreFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // Only the store is resolved here, and it comes from whatever the registry holds for that
        // qualifier and the DataStore class.
        return module.privacyFsmDataStore(
            privacyFsmDataStore = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "privacy_fsm.pb", serviceClass = DataStore::class)
            ) as DataStore),
        )
    }
}
