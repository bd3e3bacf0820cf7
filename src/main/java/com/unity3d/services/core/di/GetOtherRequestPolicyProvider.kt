/*
 * Supplies the GetOtherRequestPolicy variant of GetRequestPolicy and resolves the
 * SessionRepository from the registry each time it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

class GetOtherRequestPolicyProvider(
    private val registry: ServicesRegistry,
) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy = GetOtherRequestPolicy(
        registry.resolveService(ServiceKey("", SessionRepository::class)),
    )
}
