/*
 * Wraps the DataStore registered under the iap_transaction.pb qualifier in a ByteStringDataSource
 * through UnityAdsModule.iapTransactionDataStore.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class IapTransactionDataSourceFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // This factory never creates the store itself and only resolves it by the qualifier and
        // the DataStore class.
        return module.iapTransactionDataStore(
            iapTransactionStore = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "iap_transaction.pb", serviceClass = DataStore::class)
            ) as DataStore),
        )
    }
}
