/*
 * Builds an AlternativeFlowReader from the ConfigurationReader and SessionRepository held in the
 * ServicesRegistry, and each invoke resolves both again and constructs a new reader.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.services.core.configuration.ConfigurationReader

internal class AlternativeFlowReaderFactory(
    private val registry: ServicesRegistry,
) : Function0<AlternativeFlowReader> {
    override fun invoke(): AlternativeFlowReader {
        // If the registry returns null or a value of the wrong type, the cast throws here.
        return AlternativeFlowReader(
            configurationReader = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = ConfigurationReader::class)
            ) as ConfigurationReader), sessionRepository = (registry.resolveService(
                serviceKey = ServiceKey(qualifier = "", serviceClass = SessionRepository::class)
            ) as SessionRepository),
        )
    }
}
