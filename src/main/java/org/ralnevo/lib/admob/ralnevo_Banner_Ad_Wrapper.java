/*
 * Creates an AdMob banner AdView, wraps it in a FrameLayout added to the activity's root view, and
 * registers it with ralnevo.bindNativeView. It passes itself as the IRalnevoNativeViewListener
 * whose methods report the size and accept position and visibility. createBannerView must run
 * before loadBanner, setPosition or the size getters, because it creates adView, the listener and
 * size. A visibility set earlier is kept in the visible field and applied when the view is
 * created. Loading is skipped while a request is in flight or after one has loaded, judged by the
 * listener's flags.
 */
package org.ralnevo.lib.admob;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.ralnevo.lib.core.IRalnevoNativeViewListener;
import org.ralnevo.lib.core.Size;
import org.ralnevo.lib.core.ralnevo;

class ralnevo_Banner_Ad_Wrapper implements IRalnevoNativeViewListener {
    public final String adUnitId;
    public final String placement;
    public final ralnevo_Admob admob;
    public final boolean adaptive;
    /**
     * This is only used when adaptive is set, as the percentage of the screen width the banner
     * spans; 50 on a 1080-pixel screen gives 540 pixels.
     */
    public final int widthPercent;
    public Size size;

    public ralnevo_Admob_Banner_Listener listener = null;
    public FrameLayout container = null;
    public AdView adView;
    /**
     * This stays -1 until binding; bindNativeView receives the previous id, and its result is
     * stored here.
     */
    public int nativeViewId = -1;
    /**
     * This is remembered so a visibility chosen before createBannerView is applied once the view
     * exists.
     */
    public boolean visible = false;

    public ralnevo_Banner_Ad_Wrapper(String adUnitId, String placement, boolean adaptive, int widthPercent, ralnevo_Admob admob) {
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.admob = admob;
        this.adaptive = adaptive;
        this.widthPercent = widthPercent;
    }

    /**
     * Reads size, which is null until createBannerView runs.
     */
    @Override
    public final float getContentHeight() {
        return size.width;
    }

    @Override
    public final void setPosition(float x, float y) {
        // Margins are measured within the FrameLayout container and are truncated to whole pixels,
        // so an x of 10.7 becomes 10.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) x;
        params.topMargin = (int) y;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        adView.setLayoutParams(params);
    }

    @Override
    public final float getContentWidth() {
        return size.height;
    }

    /**
     * GONE rather than INVISIBLE means a hidden banner takes no layout space. The flag is stored
     * even while adView is null.
     */
    @Override
    public final void setVisible(boolean state) {
        if (adView != null) {
            if (state) {
                adView.setEnabled(true);
                adView.setVisibility(View.VISIBLE);
            }
            else {
                adView.setEnabled(false);
                adView.setVisibility(View.GONE);
            }
        }
        visible = state;
    }

    /**
     * Repeated calls make at most one request, and this relies on createBannerView having created
     * listener and adView first.
     */
    public final void loadBanner() {
        if (listener != null && listener.loading)
            return;
        if (listener != null && listener.loaded)
            return;
        listener.loaded = false;
        // loading is set before the request, so a second call made during the request returns at
        // the first check.
        listener.loading = true;
        AdRequest adRequest = admob.buildAdRequest(1).build();
        // This only logs on a registered test device; the request is sent either way.
        if (adRequest.isTestDevice(ralnevo.getActivity())) {
            Log.d("admob", "Trying to request TEST Banner ADS");
        }
        adView.loadAd(adRequest);
    }

    public final void createBannerView() {
        final Activity activity = ralnevo.getActivity();

        // Create a new ad view.
        adView = new AdView(activity);
        // For example, widthPixels 1080, widthPercent 50 and density 3 give 540 pixels and an
        // adWidth of 180 dp. The adaptive size's pixel height then becomes the first Size argument
        // and 540 the second.
        if (adaptive) {
            // Banner width is a percentage of the screen width
            final Activity cactivity = ralnevo.getActivity();
            Display display = cactivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float heightPixels = widthPercent / 100f * widthPixels;
            float density = outMetrics.density;
            // The anchored adaptive API takes a width in dp, so pixels are divided by density and
            // the result is truncated.
            int adWidth = (int) (heightPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ralnevo.getActivity(), adWidth);

            float heightInDPs = adSize.getHeightInPixels(ralnevo.getActivity());
            float widthInDPs = heightPixels;
            size = new Size(heightInDPs, widthInDPs);

            adView.setAdSize(adSize);
        } else {
            // The fixed BANNER size is used, with its pixel height and width measured for the
            // current activity.
            AdSize adSize = AdSize.BANNER;
            adView.setAdSize(adSize);
            int heightInDPs = adSize.getHeightInPixels(ralnevo.getActivity());
            int widthInDPs = adSize.getWidthInPixels(ralnevo.getActivity());
            size = new Size(heightInDPs, widthInDPs);
        }

        // Set adView params
        adView.setAdUnitId(adUnitId);
        adView.setBackgroundColor(Color.BLACK);
        adView.setBackgroundColor(Color.TRANSPARENT);
        // Keeps focus from reaching the ad's child views.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Each created view gets a new listener, so any earlier loading or loaded state is
        // discarded along with the old one.
        listener = new ralnevo_Admob_Banner_Listener(adUnitId, placement, adView);
        adView.setAdListener(listener);

        // Prepare layout to wrap the current content
        Activity act = ralnevo.getActivity();
        // The same centered wrap-content params place adView in the container and the container in
        // the root view, until setPosition replaces adView's params.
        container = new FrameLayout(act);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        container.addView(adView, params);
        // Adding the FrameLayout to root layout
        ralnevo.getRootView().addView(container, params);

        // Using ralnevo support registering the view
        nativeViewId = ralnevo.bindNativeView(adView, placement, this, nativeViewId);

        // Hide ad if needed
        setVisible(visible);
    }
}
