/*
 * Relays MobileFuse interstitial SDK callbacks to the custom event listener held by one
 * MobileFuseInterstitial. LoadResultHandler attaches it before loadAd, and each callback rereads
 * interstitial.listener, so a change to that field takes effect on the next event. Click, close
 * and load success pass straight through, and rendering becomes onAdOpened.
 */
package mediation.mobilefuse;

import com.google.ads.mediation.mobilefuse.MobileFuseInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventListener;
import com.mobilefuse.sdk.AdError;
import com.mobilefuse.sdk.MobileFuseInterstitialAd;

/**
 * Forwards interstitial SDK events to the listener in interstitial.listener. Each callback does
 * nothing while that field is null.
 */
public final class MobileFuseInterstitialListener implements MobileFuseInterstitialAd.Listener {
    public final MobileFuseInterstitial interstitial;

    public MobileFuseInterstitialListener(MobileFuseInterstitial mobileFuseInterstitial) {
        this.interstitial = mobileFuseInterstitial;
    }

    @Override
    public final void onAdClicked() {
        CustomEventListener customEventListener = this.interstitial.listener;
        if (customEventListener == null) return;
        customEventListener.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        CustomEventListener customEventListener = this.interstitial.listener;
        if (customEventListener == null) return;
        customEventListener.onAdClosed();
    }

    @Override
    public final void onAdError(AdError adError) {
        CustomEventListener customEventListener = this.interstitial.listener;
        if (customEventListener == null) {
            return;
        }
        // Only AD_LOAD_ERROR is reported, as load failure code 0; any other AdError is dropped.
        if (adError != AdError.AD_LOAD_ERROR) return;
        customEventListener.onAdFailedToLoad(0);
    }

    @Override
    public final void onAdExpired() {
        CustomEventListener customEventListener = this.interstitial.listener;
        if (customEventListener == null) return;
        // Expiry and no fill both become load failure code 3.
        customEventListener.onAdFailedToLoad(3);
    }

    @Override
    public final void onAdLoaded() {
        CustomEventInterstitialListener customEventInterstitialListener = this.interstitial.listener;
        if (customEventInterstitialListener == null) return;
        // No view is passed here, unlike the banner relay, since this onAdLoaded takes no
        // arguments.
        customEventInterstitialListener.onAdLoaded();
    }

    @Override
    public final void onAdNotFilled() {
        CustomEventListener customEventListener = this.interstitial.listener;
        if (customEventListener == null) return;
        customEventListener.onAdFailedToLoad(3);
    }

    @Override
    public final void onAdRendered() {
        CustomEventListener customEventListener = this.interstitial.listener;
        if (customEventListener == null) return;
        // Rendering is what counts as the ad opening.
        customEventListener.onAdOpened();
    }
}
