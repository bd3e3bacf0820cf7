/*
 * Runs one interstitial event for an InterstitialLoad, chosen by callbackType. Case 5 reports no
 * fill and case 4 delivers success to loader.callback. The other values go to the stored mediation
 * callback: 0 is a click, 1 a close, 2 a runtime failure to show and 3 an expiry reported as a
 * failure to show. Any other value reports opening followed by an impression.
 */
package mediation.mobilefuse;

import com.google.ads.mediation.mobilefuse.MobileFuseAdapter;
import com.google.ads.mediation.mobilefuse.MobileFuseAdapterExtensionsKt;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

/**
 * Delivers one interstitial event chosen by callbackType. Every case except 4 and 5 reads
 * interstitialAdCallback and silently does nothing while it is null.
 */
public final class InterstitialCallbackRunnable implements Runnable {
    public final int callbackType;
    public final MobileFuseAdapter.InterstitialLoad loader;

    public InterstitialCallbackRunnable(MobileFuseAdapter.InterstitialLoad loader, int callbackType) {
        this.callbackType = callbackType;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (this.callbackType) {
            case 5: {
                // No fill goes to loader.callback directly and needs no stored callback.
                MobileFuseAdapterExtensionsKt.onAdNotFilledFailure(this.loader.callback);
                return;
            }
            case 4: {
                MobileFuseAdapter adapter = this.loader.adapter;
                // Within this class, only case 4 writes interstitialAdCallback. Show events before
                // it runs have no target and are lost.
                adapter.interstitialAdCallback = this.loader.callback.onSuccess(adapter);
                return;
            }
            case 3: {
                MediationInterstitialAdCallback mediationInterstitialAdCallback = this.loader.adapter.interstitialAdCallback;
                if (mediationInterstitialAdCallback == null) return;
                // Expiry is reported as a failure to show, with error code 2 and a fixed message
                // built by AdMobError.
                mediationInterstitialAdCallback.onAdFailedToShow(MobileFuseAdapterExtensionsKt.AdMobError(2, "MobileFuse ad has expired"));
                return;
            }
            case 2: {
                MediationInterstitialAdCallback mediationInterstitialAdCallback = this.loader.adapter.interstitialAdCallback;
                if (mediationInterstitialAdCallback == null) return;
                // Runtime errors share the show-failure path with expiry and differ only by code 3
                // and the message.
                mediationInterstitialAdCallback.onAdFailedToShow(MobileFuseAdapterExtensionsKt.AdMobError(3, "MobileFuse ad runtime error"));
                return;
            }
            case 1: {
                MediationAdCallback mediationAdCallback = this.loader.adapter.interstitialAdCallback;
                if (mediationAdCallback == null) return;
                // Close is forwarded as is; unlike the rewarded flow, no video completion is
                // reported.
                mediationAdCallback.onAdClosed();
                return;
            }
            case 0: {
                MediationAdCallback mediationAdCallback = this.loader.adapter.interstitialAdCallback;
                if (mediationAdCallback == null) return;
                mediationAdCallback.reportAdClicked();
                return;
            }
            default: {
                MediationAdCallback mediationAdCallback = this.loader.adapter.interstitialAdCallback;
                if (mediationAdCallback == null) return;
                // Opening is reported before the impression, in that order, on the same callback.
                mediationAdCallback.onAdOpened();
                mediationAdCallback.reportAdImpression();
            }
        }
    }
}
