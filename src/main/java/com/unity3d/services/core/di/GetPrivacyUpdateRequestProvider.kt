/*
 * Builds a GetPrivacyUpdateRequest whose only dependency is the GetUniversalRequestForPayLoad use
 * case, which is resolved from the registry on each invocation.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

class GetPrivacyUpdateRequestProvider(
    private val registry: ServicesRegistry,
) : () -> GetPrivacyUpdateRequest {
    override fun invoke(): GetPrivacyUpdateRequest = GetPrivacyUpdateRequest(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)),
    )
}
