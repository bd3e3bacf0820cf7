// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk.MobileFuseBannerAd): a banner view. There is
// no ad server here, so every load is answered "not filled". c is one of its lambdas (Unit), which
// logs the call.
package com.mobilefuse.sdk;

import android.content.Context;
import android.view.View;

public class MobileFuseBannerAd extends View {
    public enum AdSize {
    }

    public interface Listener {
        void onAdClicked();

        void onAdCollapsed();

        void onAdError(AdError error);

        void onAdExpanded();

        void onAdExpired();

        void onAdLoaded();

        void onAdNotFilled();

        void onAdRendered();
    }

    private Listener listener;

    public MobileFuseBannerAd(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Nothing plays sound here. */
    public void setMuted(boolean muted) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onAdNotFilled();
    }

    public static Object c(MobileFuseBannerAd ad) {
        android.util.Log.d("MobileFuse", "MobileFuseBannerAd.c");
        return kotlin.Unit.INSTANCE;
    }
}
