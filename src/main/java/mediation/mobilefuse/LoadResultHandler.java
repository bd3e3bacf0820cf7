/*
 * Acts as a Kotlin one-argument callback that takes a Boolean success flag and either starts a
 * MobileFuse ad load or reports failure. kind 0 handles a banner and any other kind an
 * interstitial, with customEvent and listener cast to the matching types. On true it builds the
 * SDK ad, stores it on the custom event, attaches a listener that relays SDK events back to that
 * event's listener, and calls loadAd. On false it reports load failure code 0 to the listener, if
 * one was given.
 */
package mediation.mobilefuse;

import android.content.Context;

import com.google.ads.mediation.mobilefuse.MobileFuseBanner;
import com.google.ads.mediation.mobilefuse.MobileFuseInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventListener;
import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.MobileFuseInterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadResultHandler implements Function1 {
    public final int kind;
    public final CustomEvent customEvent;
    public final Context context;
    public final CustomEventListener listener;

    public LoadResultHandler(CustomEvent customEvent, Context context, CustomEventListener customEventListener, int kind) {
        this.kind = kind;
        this.customEvent = customEvent;
        this.context = context;
        this.listener = customEventListener;
    }

    @Override
    public final Object invoke(Object object) {
        // The default branch is the interstitial path; case 0 falls out of the switch to the
        // banner code below.
        switch (this.kind) {
            default: {
                MobileFuseInterstitial interstitial = (MobileFuseInterstitial) this.customEvent;
                CustomEventListener interstitialListener = (CustomEventInterstitialListener) this.listener;
                // The argument is unboxed as a Boolean: a non-Boolean throws ClassCastException
                // and null throws NullPointerException.
                if (!((Boolean) object).booleanValue()) {
                    if (interstitialListener == null) return Unit.INSTANCE;
                    interstitialListener.onAdFailedToLoad(0);
                    return Unit.INSTANCE;
                }
                // Each call replaces any earlier ad held in interstitialAd. The listener is attached
                // before loadAd so the load result reaches it.
                interstitial.interstitialAd = new MobileFuseInterstitialAd(this.context, interstitial.placementId);
                interstitial.interstitialAd.setListener(new MobileFuseInterstitialListener(interstitial));
                interstitial.interstitialAd.loadAd();
                return Unit.INSTANCE;
            }
            case 0:
        }
        MobileFuseBanner banner = (MobileFuseBanner) this.customEvent;
        CustomEventListener bannerListener = (CustomEventBannerListener) this.listener;
        if (!((Boolean) object).booleanValue()) {
            if (bannerListener == null) return Unit.INSTANCE;
            bannerListener.onAdFailedToLoad(0);
            return Unit.INSTANCE;
        }
        // The ad is stored on banner before loadAd, because MobileFuseBannerListener.onAdLoaded
        // reads banner.bannerAd to hand over the view.
        MobileFuseBannerAd bannerAd = banner.bannerAd = new MobileFuseBannerAd(this.context, banner.placementId, banner.adSize);
        // Muting is applied only when muted is set; null leaves the SDK default.
        Boolean muted = banner.muted;
        if (muted != null) {
            bannerAd.setMuted(muted);
        }
        banner.bannerAd.setListener(new MobileFuseBannerListener(banner));
        banner.bannerAd.loadAd();
        // Every path returns Unit.INSTANCE, the value a Kotlin Function1 gives back when it has no
        // result.
        return Unit.INSTANCE;
    }
}
