// Stand-in for the MobileFuse adapter's banner custom event
// (com.google.ads.mediation.mobilefuse.MobileFuseBanner): its listener, placement id, mute choice,
// size and the banner view.
package com.google.ads.mediation.mobilefuse;

import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.mobilefuse.sdk.MobileFuseBannerAd;

public class MobileFuseBanner implements CustomEvent {
    public CustomEventBannerListener listener;
    public String placementId;
    public Boolean muted;
    public MobileFuseBannerAd.AdSize adSize;
    public MobileFuseBannerAd bannerAd;
}
