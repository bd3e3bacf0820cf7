/*
 * Constructs a new AndroidShow from the registry's AdRepository, GameServerIdReader and
 * SendDiagnosticEvent, resolved in that order on each invoke. GetAdObjectFactory resolves the same
 * AdRepository key, so both receive whatever object the registry returns for it.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ShowFactory(
    private val registry: ServicesRegistry
): Lambda<Show>(0), Function0<Show> {
    override fun invoke(): Show {
        return AndroidShow(registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository, registry.resolveService(ServiceKey("", GameServerIdReader::class)) as GameServerIdReader, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
