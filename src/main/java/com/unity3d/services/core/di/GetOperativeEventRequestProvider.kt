/*
 * Assembles GetOperativeEventRequest from four collaborators: the GetByteStringId helper and the
 * device info, session and campaign repositories. All four are looked up by type with unnamed
 * keys, and only when invoke runs, so none of them is resolved while the provider is merely
 * constructed.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest
import kotlin.jvm.functions.Function0

internal class GetOperativeEventRequestProvider(
    private val registry: ServicesRegistry
    ) : Function0<GetOperativeEventRequest> {
    /**
     * The argument order follows the constructor's positional parameters: id helper, device info,
     * session, campaign.
     */
    override fun invoke(): GetOperativeEventRequest =
        GetOperativeEventRequest(
        registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId,
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
        )
}
