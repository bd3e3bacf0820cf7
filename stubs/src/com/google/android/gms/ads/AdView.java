// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): a view group the size of its
// banner. A load completes through the AdListener, then reports the impression to the paid event
// listener; a tap reports a click and the ad's screen opening and closing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
        // Once loaded, a tap reports clicked, opened and closed at once, in that order; the SDK
        // opens the landing page and reports closing only on return.
        setOnClickListener(view -> {
            if (adListener != null && responseInfo != null) {
                adListener.onAdClicked();
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setMinimumWidth(adSize.getWidthInPixels(getContext()));
        setMinimumHeight(adSize.getHeightInPixels(getContext()));
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Loads even with no size set, where the SDK throws IllegalStateException; each paid event
     * carries zero value.
     */
    public void loadAd(AdRequest request) {
        request.send(adUnitId, () -> {
            responseInfo = new ResponseInfo(AdMobAdapter.class.getName());
            adListener.onAdLoaded();
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(AdValue.impression());
            }
        }, error -> adListener.onAdFailedToLoad(error));
    }

    public void pause() {
        Log.d("Ads", "pause " + adUnitId);
    }

    public void resume() {
        Log.d("Ads", "resume " + adUnitId);
    }

    public void destroy() {
        Log.d("Ads", "destroy " + adUnitId);
        removeAllViews();
        responseInfo = null;
    }
}
