/*
 * Creates a GetLatestWebViewConfiguration wired to the registry's WebviewConfigurationDataSource;
 * the provider holds only the registry and resolves the data source each time it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

class GetLatestWebViewConfigurationProvider(
    private val registry: ServicesRegistry,
) : () -> GetLatestWebViewConfiguration {
    override fun invoke(): GetLatestWebViewConfiguration = GetLatestWebViewConfiguration(
        registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)),
    )
}
