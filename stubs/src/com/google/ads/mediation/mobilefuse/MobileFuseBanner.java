// Stand-in for the MobileFuse adapter's banner custom event
// (com.google.ads.mediation.mobilefuse.MobileFuseBanner): its listener (a), placement id (b), mute
// choice (c), size (d) and the banner view (e).
package com.google.ads.mediation.mobilefuse;

import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.mobilefuse.sdk.MobileFuseBannerAd;

public class MobileFuseBanner implements CustomEvent {
    public CustomEventBannerListener a;
    public String b;
    public Boolean c;
    public MobileFuseBannerAd.AdSize d;
    public MobileFuseBannerAd e;
}
