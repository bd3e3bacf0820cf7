/*
 * Builds a LegacyLoadUseCase that wraps the Load service. It also takes the main dispatcher, the
 * initialization state reader, AwaitInitialization, diagnostics, the session repository and the ad
 * repository, all from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlinx.coroutines.CoroutineDispatcher

internal class LegacyLoadUseCaseProvider(
    private val registry: ServicesRegistry
) : () -> LegacyLoadUseCase {
    override fun invoke(): LegacyLoadUseCase {
        // LoadProvider builds an AndroidLoad as the Load type resolved here. This use case takes
        // "main_dispatcher" while AndroidLoad takes "default_dispatcher", so the two keys are not
        // interchangeable even though both resolve to CoroutineDispatcher.
        return LegacyLoadUseCase(
            registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", Load::class)) as Load,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState,
            registry.resolveService(ServiceKey("", AwaitInitialization::class)) as AwaitInitialization,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository
        )
    }
}
