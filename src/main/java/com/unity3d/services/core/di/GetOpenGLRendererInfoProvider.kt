/*
 * Provides the Android OpenGL renderer info lookup, built from the registry's SessionRepository
 * and typed as the GetOpenGLRendererInfo interface so callers never depend on the Android class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

class GetOpenGLRendererInfoProvider(
    private val registry: ServicesRegistry,
) : () -> GetOpenGLRendererInfo {
    override fun invoke(): GetOpenGLRendererInfo = AndroidGetOpenGLRendererInfo(
        registry.resolveService(ServiceKey("", SessionRepository::class)),
    )
}
