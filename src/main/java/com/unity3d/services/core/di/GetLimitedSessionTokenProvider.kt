/*
 * Builds the Android implementation of GetLimitedSessionToken from three repositories resolved out
 * of the registry and returns it under the interface type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

class GetLimitedSessionTokenProvider(
    private val registry: ServicesRegistry,
) : () -> GetLimitedSessionToken {
    /**
     * Arguments are positional, so the device info, session and mediation repositories must stay
     * in the order the AndroidGetLimitedSessionToken constructor declares.
     */
    override fun invoke(): GetLimitedSessionToken = AndroidGetLimitedSessionToken(
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", MediationRepository::class)),
    )
}
