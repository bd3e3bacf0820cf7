/*
 * Builds an AndroidBuildHeaderBiddingToken on demand. When called as a zero-argument function, the
 * factory looks up nine dependencies in the shared ServicesRegistry, each by a ServiceKey that
 * pairs a name with a class. It casts each result to that class and passes them to the constructor
 * in order. Each invoke call constructs a new token builder. Whether the dependencies it receives
 * are shared instances is up to the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidBuildHeaderBiddingToken
import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BuildHeaderBiddingTokenFactory(
    private val registry: ServicesRegistry
): Lambda<BuildHeaderBiddingToken>(0), Function0<BuildHeaderBiddingToken> {
    override fun invoke(): BuildHeaderBiddingToken {
        // Arguments are positional, so their order must match the constructor's parameters. A
        // resolved object of the wrong type fails its cast with ClassCastException when invoke
        // runs, not when the factory is created.
        return AndroidBuildHeaderBiddingToken(registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId, registry.resolveService(ServiceKey("", GetClientInfo::class)) as GetClientInfo, registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps, registry.resolveService(ServiceKey("", GetLimitedSessionToken::class)) as GetLimitedSessionToken, registry.resolveService(ServiceKey("", GetInitializationData::class)) as GetInitializationData, registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository, registry.resolveService(ServiceKey("", TcfRepository::class)) as TcfRepository)
    }
}
