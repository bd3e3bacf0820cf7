/*
 * Bridges string commands from the core to the ironSource SDK for rewarded video, interstitial and
 * banner ads. "init" stores the app key and picks a banner size from the screen height. The
 * interstitial and banner ad units are each initialised lazily, once, on the first cache call for
 * that unit. The rewarded-video unit is initialised by "initWithAppKey". Banner views are created,
 * replaced and shown on the UI thread through runOnUiThread, and the current one is stored in
 * bannerContainer. Lifecycle callbacks are passed on to every entry in adapters.
 */
package org.ralnevo.lib.supersonic;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.Size;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;
import org.ralnevo.lib.supersonic_ads_base.ISupersonicAdapter;

public class ralnevo_Supersonic implements ralnevo_plugin {
    public static String SDK_KEY = "supersonic";
    public static String SDK_REWARDED_VIDEO_AD_STARTED_KEY = "onRewardedVideoAdStarted";
    public static String SDK_REWARDED_VIDEO_AD_ENDED_KEY = "onRewardedVideoAdEnded";
    public static String SDK_REWARDED_VIDEO_AD_REWARDED_KEY = "onRewardedVideoAdRewarded";
    public static String SDK_REWARDED_VIDEO_AD_SHOW_FAILED_KEY = "onRewardedVideoAdShowFailed";
    public static String SDK_REWARDED_VIDEO_AD_CLICKED_KEY = "onRewardedVideoAdClicked";
    public static String SDK_REWARDED_VIDEO_AD_CLOSED_KEY = "onRewardedVideoAdClosed";
    public static String SDK_REWARDED_VIDEO_AD_OPENED_KEY = "onRewardedVideoAdOpened";
    public static String SDK_REWARDED_VIDEO_AD_AVAILABILITY_CHANGED_KEY = "onRewardedVideoAdAvailabilityChanged";


    public String appKey;

    /**
     * Each entry receives onStart, onResume, onPause and onStop, and also onDestroy when tracking
     * consent changes.
     */
    public ArrayList<ISupersonicAdapter> adapters;
    /**
     * Pixel size chosen by the "init" command. "bannerSize" and "cacheBanner" read it, so both
     * expect "init" to have run first.
     */
    public Size bannerSize;

    /**
     * Flags that make each IronSource.init call for the interstitial and banner units happen only
     * once per plugin instance.
     */
    public boolean interstitialInitialized;
    public boolean bannerInitialized;

    /**
     * Written only inside the UI-thread runnable of "cacheBanner", so another thread may briefly
     * see the previous container or null.
     */
    public ralnevo_Banner_Ad_Container bannerContainer;

    @Override
    public String getName() {
        return SDK_KEY;
    }

    @Override
    public void init(Activity activity) {
    }

    /**
     * Returns false only when "appkey" (lowercase) is missing or not a string. The SDK user id is
     * then set to the advertiser id, and network-state tracking is turned on. No ad unit is
     * initialised here.
     */
    private boolean initWithConfig(JSONObject configJSON) {
        try {
            appKey = configJSON.getString("appkey");
        } catch (JSONException e) {
            Log.e("cocos2d-x", "[ralnevo_supersonic] error parsing config for initWithConfig. Error: " + e.getMessage());
            return false;
        }
        IronSource.setUserId(IronSource.getAdvertiserId(ralnevo.getActivity()));
        IronSource.shouldTrackNetworkState(ralnevo.getActivity(), true);
        return true;
    }

    @Override
    public boolean callCommand(String functionname, JSONObject params, JSONObject returnvalue) {
        try {
            if (functionname.equals("init")) {
                // A missing "config" object throws a JSONException before the banner size is
                // chosen, so bannerSize stays unset.
                boolean success = initWithConfig(params.getJSONObject("config"));
                DisplayMetrics dm = ralnevo.getActivity().getResources().getDisplayMetrics();
                // The threshold is in dp. For example, 1920 px at density 3 gives 640 dp, which
                // takes the 320×50 branch. The chosen size is then scaled by the system density:
                // at density 2, 728 and 90 become 1456 and 180.
                int dpHeight = (int) (dm.heightPixels / dm.density);
                if (dpHeight > 720) {
                    bannerSize = new Size((int) (728f * Resources.getSystem().getDisplayMetrics().density), (int) (90f * Resources.getSystem().getDisplayMetrics().density));
                } else {
                    bannerSize = new Size((int) (320f * Resources.getSystem().getDisplayMetrics().density), (int) (50f * Resources.getSystem().getDisplayMetrics().density));
                }
                return success;
            }
            // Can be optionally used to validate the sdk integration
            else if (functionname.equals("validate")) {
                Log.d("cocos2d-x", "[ralnevo_supersonic] validating sdk integration");
                IntegrationHelper.validateIntegration(ralnevo.getActivity());
            } else if (functionname.equals("isRewardedVideoAvailable")) {
                boolean videoAvailable = IronSource.isRewardedVideoAvailable();

                // The result key is "flag" and holds a boolean, unlike the integer used by the
                // network plugin.
                returnvalue.put("flag", videoAvailable);
            } else if (functionname.equals("showRewardedVideo")) {
                // Without "placement_name", the SDK's default placement is shown.
                if (params.has("placement_name")) {
                    String placement_name = params.getString("placement_name");
                    IronSource.showRewardedVideo(placement_name);
                } else {
                    IronSource.showRewardedVideo();
                }
            } else if (functionname.equals("enableTracking")) {
                if (params.has("enable")) {
                    boolean enableTracking = params.getBoolean("enable");
                    // The consent value is passed to the SDK, and then every adapter receives
                    // onDestroy.
                    IronSource.setConsent(enableTracking);
                    for (ISupersonicAdapter adapter : adapters) {
                        adapter.onDestroy();
                    }
                }
            } else if (functionname.equals("cacheInterstitial")) {
                if (!interstitialInitialized) {
                    IronSource.init(ralnevo.getActivity(), appKey, IronSource.AD_UNIT.INTERSTITIAL);
                    interstitialInitialized = true;
                }
                // A load is requested on every call, including when an interstitial is already
                // loaded.
                IronSource.loadInterstitial();
            } else if (functionname.equals("isInterstititalReady")) {
                boolean ready = IronSource.isInterstitialReady();
                returnvalue.put("is_ready", ready);
            } else if (functionname.equals("showInterstitial")) {
                IronSource.showInterstitial();
            } else if (functionname.equals("cacheBanner")) {
                if (!bannerInitialized) {
                    IronSource.init(ralnevo.getActivity(), appKey, IronSource.AD_UNIT.BANNER);
                    bannerInitialized = true;
                }
                // Every call builds and attaches a new banner view, after destroying and removing
                // the previous one. The field then points to the newest one.
                ralnevo.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ralnevo_Banner_Ad_Container previous = ralnevo_Supersonic.this.bannerContainer;
                        if (previous != null) {
                            // The wrapper FrameLayout added below is the banner's parent, and the
                            // wrapper's parent is the content container. Removing the wrapper
                            // takes the whole banner out of the activity.
                            ViewGroup previousFrame = (ViewGroup) previous.bannerLayout.getParent();
                            ((ViewGroup) previousFrame.getParent()).removeView(previousFrame);
                            IronSource.destroyBanner(previous.bannerLayout);
                            ralnevo.releaseNativeView(previous.viewId);
                        }
                        Size size = bannerSize;

                        ralnevo_Banner_Ad_Container bannerContainer = new ralnevo_Banner_Ad_Container();

                        // Set initial viewId to -1
                        bannerContainer.viewId = -1;
                        bannerContainer.size = size;
                        // The container's size field keeps the density-scaled bannerSize, while
                        // the SDK is asked for a SMART banner.
                        bannerContainer.bannerLayout = IronSource.createBanner(ralnevo.getActivity(), ISBannerSize.SMART);

                        Activity context = ralnevo.getActivity();

                        final FrameLayout frameLayout = new FrameLayout(context);
                        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        adViewParams.gravity = Gravity.CENTER;
                        frameLayout.addView(bannerContainer.bannerLayout, adViewParams);
                        // The same WRAP_CONTENT, CENTER params object is used for the banner
                        // inside the wrapper and for the wrapper in the content view.
                        ralnevo.getActivity().addContentView(frameLayout, adViewParams);

                        // Add view to our list of native views
                        bannerContainer.viewId = ralnevo.bindNativeView(bannerContainer.bannerLayout, "banner", bannerContainer, -1);
                        // The banner is registered with the core and then loaded. The stored
                        // viewId is the value bindNativeView returns, replacing the -1 set above.
                        IronSource.loadBanner(bannerContainer.bannerLayout);

                        // The field is updated last, so a later "cacheBanner" cleans up this
                        // container.
                        ralnevo_Supersonic.this.bannerContainer = bannerContainer;
                    }
                });
            } else if (functionname.equals("hideBanner")) {
                ralnevo.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check runs on the UI thread, when the runnable runs, not when
                        // the command arrives.
                        if (bannerContainer != null) {
                            bannerContainer.setVisible(false);
                        }
                    }
                });
            } else if (functionname.equals("getBannerAd")) {
                try {
                    // The id is read on the calling thread, and showing is posted to the UI
                    // thread. The result is -1 when no banner has been created yet.
                    if (bannerContainer != null) {
                        ralnevo.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bannerContainer.setVisible(true);
                            }
                        });
                        returnvalue.put("id", bannerContainer.viewId);
                    } else {
                        returnvalue.put("id", -1);
                    }
                } catch (Exception e) {
                    Log.e("supersonic", "exception: " + e.getMessage());
                }
            } else if (functionname.equals("bannerSize")) {
                // Gives the pixel size chosen at "init".
                returnvalue.put("width", bannerSize.width);
                returnvalue.put("height", bannerSize.height);
            } else if (functionname.equals("showOfferwall")) {

            } else if (functionname.equals("cacheOfferwall")) {
                ralnevo.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (functionname.equals("isOfferwallReady")) {

            } else if (functionname.equals("initWithAppKey")) {
                if (params.has("appKey")) {
                    // The stored app key is also used by the later lazy interstitial and banner
                    // initialisations.
                    String appKey = params.getString("appKey");
                    try {
                        this.appKey = appKey;
                        IronSource.init(ralnevo.getActivity(), appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
                    } catch (Exception e) {
                        Log.e("supersonic", "[ralnevo_supersonic] error init with appkey Error: " + e.getMessage());
                    }

                } else {
                    Log.e("supersonic", "[ralnevo_supersonic] initWithAppKey called without appKey, not initillizing");
                }
            }
            return true;
        } catch (JSONException e) {
            Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON on callCommand.  Error: " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onStart() {
        for (ISupersonicAdapter adapter : adapters) {
            adapter.onStart();
        }
    }

    @Override
    public void onResume() {
        // Whichever of onResume or onPause first runs while hack_IronSourceFirstRun is set calls
        // the SDK and clears the flag. After that, neither forwards to IronSource while the flag
        // stays false.
        if (ralnevo.hack_IronSourceFirstRun) {
            IronSource.onResume(ralnevo.getActivity());
            ralnevo.hack_IronSourceFirstRun = false;
        }

        for (ISupersonicAdapter adapter : adapters) {
            adapter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (ralnevo.hack_IronSourceFirstRun) {
            IronSource.onPause(ralnevo.getActivity());
            ralnevo.hack_IronSourceFirstRun = false;
        }

        for (ISupersonicAdapter adapter : adapters) {
            adapter.onPause();
        }
    }

    @Override
    public void onStop() {
        for (ISupersonicAdapter adapter : adapters) {
            adapter.onStop();
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onConncectionStatusChanged(boolean isOnline) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
