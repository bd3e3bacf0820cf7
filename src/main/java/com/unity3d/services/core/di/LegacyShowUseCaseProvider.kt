/*
 * Constructs the LegacyShowUseCase from a dispatcher, the Show use case, the ad repository,
 * diagnostic sending, the operative event API, initialization state and the session repository,
 * all resolved from the registry at invoke time and returned as the concrete class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import kotlinx.coroutines.CoroutineDispatcher

class LegacyShowUseCaseProvider(
    private val registry: ServicesRegistry,
) : () -> LegacyShowUseCase {
    /**
     * Only the dispatcher key carries a name. The other six dependencies are looked up by type,
     * and their positional order must follow the LegacyShowUseCase constructor.
     */
    override fun invoke(): LegacyShowUseCase {
        // Uses the "main_dispatcher" dispatcher, unlike the "default_dispatcher" used by the
        // WebView bridge and initialization. Changing the name changes which dispatcher this use
        // case receives.
        return LegacyShowUseCase(
            registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)),
            registry.resolveService(ServiceKey("", Show::class)),
            registry.resolveService(ServiceKey("", AdRepository::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            registry.resolveService(ServiceKey("", GetOperativeEventApi::class)),
            registry.resolveService(ServiceKey("", GetInitializationState::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
        )
    }
}
