/*
 * Supplies the Android GetUniversalRequestForPayLoad, which depends only on
 * GetUniversalRequestSharedData; the provider returns the interface type and resolves that
 * shared-data use case on each invocation.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

class GetUniversalRequestForPayLoadProvider(
    private val registry: ServicesRegistry,
) : () -> GetUniversalRequestForPayLoad {
    override fun invoke(): GetUniversalRequestForPayLoad = AndroidGetUniversalRequestForPayLoad(
        registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)),
    )
}
