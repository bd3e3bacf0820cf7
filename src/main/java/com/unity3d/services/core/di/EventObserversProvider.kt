/*
 * Groups the operative, diagnostic and transaction event observers into one EventObservers object,
 * each resolved from the registry by type when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import kotlin.jvm.functions.Function0

   internal class EventObserversProvider(
       private val registry: ServicesRegistry
   ) : Function0<EventObservers> {
       /**
        * An unsafe cast throws at runtime if a key resolves to another type. The provider keeps no
        * reference to what it builds, so each call creates a new EventObservers.
        */
       override fun invoke(): EventObservers = EventObservers(
        registry.resolveService(
            ServiceKey("", OperativeEventObserver::class)
        ) as OperativeEventObserver,
        registry.resolveService(
            ServiceKey("", DiagnosticEventObserver::class)
        ) as DiagnosticEventObserver,
        registry.resolveService(
            ServiceKey("", TransactionEventObserver::class)
        ) as TransactionEventObserver
       )
   }
