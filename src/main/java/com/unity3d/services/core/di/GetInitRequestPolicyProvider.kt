/*
 * Builds the initialization request policy from the registry's SessionRepository and returns it
 * under the general GetRequestPolicy type, so callers see only that interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

class GetInitRequestPolicyProvider(
    private val registry: ServicesRegistry,
) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy = GetInitRequestPolicy(
        registry.resolveService(ServiceKey("", SessionRepository::class)),
    )
}
