/*
 * Supplies the AwaitInitialization service as a CommonAwaitInitialization built on the registry's
 * SessionRepository, so callers see only the interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization

internal class AwaitInitializationProvider(
    private val registry: ServicesRegistry
) : () -> AwaitInitialization {
    override fun invoke(): AwaitInitialization {
        // A new instance is created on every invoke.
        return CommonAwaitInitialization(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
