/*
 * Wraps the registry's AdRepository in a new CommonGetAdObject on each invoke. ShowFactory
 * resolves AdRepository under the same key.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.GetAdObject
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class GetAdObjectFactory(
    private val registry: ServicesRegistry
): Lambda<GetAdObject>(0), Function0<GetAdObject> {
    override fun invoke(): GetAdObject {
        return CommonGetAdObject(registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository)
    }
}
