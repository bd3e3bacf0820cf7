// Stand-in for the MobileFuse adapter (com.google.ads.mediation.mobilefuse.nativead): maps a
// MobileFuse native ad for Google Mobile Ads.
package com.google.ads.mediation.mobilefuse.nativead;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final class MobileFuseUnifiedNativeAdMapper extends UnifiedNativeAdMapper {
    public MobileFuseUnifiedNativeAdMapper(Object nativeAd, NativeAdOptions nativeAdOptions) {
    }
}
