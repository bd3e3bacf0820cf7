package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetWebViewBridgeUseCaseProvider(
    private val registry: ServicesRegistry,
) : () -> GetWebViewBridgeUseCase {
    /**
     * Takes the "default_dispatcher" registration. Other dispatcher entries exist under other
     * names, such as "main_dispatcher".
     */
    override operator fun invoke(): GetWebViewBridgeUseCase =
        CommonGetWebViewBridgeUseCase(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
        )
}
