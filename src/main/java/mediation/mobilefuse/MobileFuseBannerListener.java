/*
 * Translates MobileFuse banner SDK callbacks into custom event listener calls for one
 * MobileFuseBanner. LoadResultHandler attaches it to the banner ad before loadAd, so load, fill
 * and display outcomes flow back here. Load success hands over the stored ad view, no fill and
 * expiry both become load failure code 3, and rendering becomes onAdOpened.
 */
package mediation.mobilefuse;

import com.google.ads.mediation.mobilefuse.MobileFuseBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventListener;
import com.mobilefuse.sdk.AdError;
import com.mobilefuse.sdk.MobileFuseBannerAd;

/**
 * Forwards banner SDK events to the listener in banner.listener. Every callback is a no-op while
 * that field is null.
 */
public final class MobileFuseBannerListener implements MobileFuseBannerAd.Listener {
    public final MobileFuseBanner banner;

    public MobileFuseBannerListener(MobileFuseBanner mobileFuseBanner) {
        this.banner = mobileFuseBanner;
    }

    @Override
    public final void onAdClicked() {
        CustomEventListener customEventListener = this.banner.listener;
        if (customEventListener == null) return;
        customEventListener.onAdClicked();
    }

    /**
     * Expand and collapse changes are not forwarded to the listener.
     */
    @Override
    public final void onAdCollapsed() {
    }

    @Override
    public final void onAdError(AdError adError) {
        CustomEventListener customEventListener = this.banner.listener;
        if (customEventListener == null) {
            return;
        }
        // Any AdError other than AD_LOAD_ERROR is dropped; only that one becomes load failure code
        // 0.
        if (adError != AdError.AD_LOAD_ERROR) return;
        customEventListener.onAdFailedToLoad(0);
    }

    @Override
    public final void onAdExpanded() {
    }

    @Override
    public final void onAdExpired() {
        CustomEventListener customEventListener = this.banner.listener;
        if (customEventListener == null) return;
        // Expiry is reported with the same failure code 3 as no fill below.
        customEventListener.onAdFailedToLoad(3);
    }

    @Override
    public final void onAdLoaded() {
        CustomEventBannerListener customEventBannerListener = this.banner.listener;
        if (customEventBannerListener == null) return;
        // Hands over the view stored in bannerAd, which LoadResultHandler sets before loadAd.
        customEventBannerListener.onAdLoaded(this.banner.bannerAd);
    }

    @Override
    public final void onAdNotFilled() {
        CustomEventListener customEventListener = this.banner.listener;
        if (customEventListener == null) return;
        customEventListener.onAdFailedToLoad(3);
    }

    @Override
    public final void onAdRendered() {
        CustomEventListener customEventListener = this.banner.listener;
        if (customEventListener == null) return;
        // Rendering, not loading, is what triggers onAdOpened.
        customEventListener.onAdOpened();
    }
}
