/*
 * Builds an AndroidTcfRepository, returned as a TcfRepository, around the TcfDataSource found in
 * the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.TcfDataSource
import com.unity3d.ads.core.data.repository.AndroidTcfRepository
import com.unity3d.ads.core.data.repository.TcfRepository

internal class TcfRepositoryFactory(
    private val registry: ServicesRegistry,
) : Function0<TcfRepository> {
    override fun invoke(): TcfRepository {
        // The repository is constructed directly rather than through UnityAdsModule, so this
        // factory needs no module reference.
        return AndroidTcfRepository(
            tcfDataSource = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = TcfDataSource::class)
            ) as TcfDataSource),
        )
    }
}
