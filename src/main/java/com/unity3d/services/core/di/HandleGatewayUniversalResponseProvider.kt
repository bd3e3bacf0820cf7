/*
 * Builds the Android handler for gateway universal responses from the registry's SessionRepository
 * and DeviceInfoRepository, and returns it as HandleGatewayUniversalResponse.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

class HandleGatewayUniversalResponseProvider(
    private val registry: ServicesRegistry,
) : () -> HandleGatewayUniversalResponse {
    /**
     * Both dependencies are resolved on each invoke. The session repository must stay ahead of
     * device info to match the positional constructor.
     */
    override fun invoke(): HandleGatewayUniversalResponse =
        AndroidHandleGatewayUniversalResponse(
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
        )
}
