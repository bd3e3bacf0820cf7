/*
 * Creates an AndroidHandleOpenUrl from the Android Context held in the registry. This is its only
 * dependency, resolved on each invoke and cast to Context, so a non-Context entry fails here.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.domain.AndroidHandleOpenUrl
import com.unity3d.ads.core.domain.HandleOpenUrl
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class HandleOpenUrlFactory(
    private val registry: ServicesRegistry
): Lambda<HandleOpenUrl>(0), Function0<HandleOpenUrl> {
    override fun invoke(): HandleOpenUrl {
        return AndroidHandleOpenUrl(registry.resolveService(ServiceKey("", Context::class)) as Context)
    }
}
