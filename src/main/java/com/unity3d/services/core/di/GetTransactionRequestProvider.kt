/*
 * Binds GetTransactionRequest to CommonGetTransactionRequest, built from the device info
 * repository that the registry resolves when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.CommonGetTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import kotlin.jvm.functions.Function0

internal class GetTransactionRequestProvider(
    private val registry: ServicesRegistry
    ) : Function0<GetTransactionRequest> {
    /**
     * Callers receive the GetTransactionRequest interface type, not the
     * CommonGetTransactionRequest class it is built from.
     */
    override fun invoke(): GetTransactionRequest =
        CommonGetTransactionRequest(
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
        )
}
