/*
 * Wraps a BuildHeaderBiddingToken from the registry in a CommonGetHeaderBiddingToken.
 * BuildHeaderBiddingToken is the type that BuildHeaderBiddingTokenFactory constructs from nine
 * registry entries.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class GetHeaderBiddingTokenFactory(
    private val registry: ServicesRegistry
): Lambda<GetHeaderBiddingToken>(0), Function0<GetHeaderBiddingToken> {
    override fun invoke(): GetHeaderBiddingToken {
        return CommonGetHeaderBiddingToken(registry.resolveService(ServiceKey("", BuildHeaderBiddingToken::class)) as BuildHeaderBiddingToken)
    }
}
