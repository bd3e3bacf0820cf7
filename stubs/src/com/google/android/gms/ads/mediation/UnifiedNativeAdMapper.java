// Stand-in for Google Mobile Ads mediation (com.google.android.gms.ads.mediation): maps a network's
// native ad onto the assets Google Mobile Ads shows.
package com.google.android.gms.ads.mediation;

public abstract class UnifiedNativeAdMapper {
}
