/*
 * Binds the GetTransactionData interface to its AndroidGetTransactionData implementation, which
 * needs only the GetByteStringId helper from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.AndroidGetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData
import kotlin.jvm.functions.Function0

internal class GetTransactionDataProvider(
    private val registry: ServicesRegistry
    ) : Function0<GetTransactionData> {
    /**
     * The declared return type is the interface, so callers never see the Android class.
     */
    override fun invoke(): GetTransactionData =
        AndroidGetTransactionData(
        registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId,
        )
}
