/*
 * Bridges string commands from the host runtime to the Google Mobile Ads SDK and keeps per-name
 * registries of banner and interstitial wrappers. callCommand reads each command's JSON arguments
 * and does one of two things. It either changes global SDK settings directly (test devices,
 * child-directed flag, volume, mute), or hands ad work to tasks that run on the activity's UI
 * thread. It blocks on a UI-thread result only for the readiness and banner-size queries.
 * trackingEnabled is shared state: enableTracking sets it and pushes it to every registered
 * adapter, and buildAdRequest reads it to choose personalized or non-personalized requests.
 * Lifecycle callbacks fan out to the adapters and to each banner's AdView.
 */
package org.ralnevo.lib.admob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.UIWithResultDeadlock;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;
import util.BundleUtils;

public class ralnevo_Admob implements ralnevo_plugin {

    public static final String TAG = "admob";
    /**
     * Serves as the plugin name, the log tag in setTestDevices and the source key on every event
     * raised by the listeners and wrappers in this package.
     */
    public static String SDK_KEY = "admob";

    public static final int AD_TYPE_INTERSTITIAL = 0;

    public static final int AD_TYPE_BANNER = 1;

    public static final int AD_TYPE_RV = 3;

    /**
     * Holds the raw device id strings. setTestDevices replaces it wholesale, and setChildTreatment
     * reuses it, so test ids survive each rebuild of the request configuration.
     */
    public final ArrayList testDeviceIds = new ArrayList();

    public boolean childDirectedTreatment = false;
    /**
     * -1 means no fixed size. bannerSize uses these only when they are positive and the name is a
     * registered banner; otherwise it queries the UI thread.
     */
    public int bannerHeight = -1;
    public int bannerWidth = -1;

    public boolean adsInitialized = false;

    public int maxCacheSize = 100;

    /**
     * The interstitial show callback resets this to the empty string when an ad is dismissed or
     * fails to show.
     */
    public String currentPlacement = "";

    public String mediationVersion = "";

    /**
     * Keyed by the name field of the command JSON. init, onPause, onResume and onDestroy iterate
     * the banner values.
     */
    public final ConcurrentHashMap<String, ralnevo_Banner_Ad_Wrapper> bannerAds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, ralnevo_Admob_Interstitial_Wrapper> interstitialAds = new ConcurrentHashMap<>();

    public final ConcurrentLinkedQueue<ralnevo_Admob_Rewarded_Wrapper> pendingEvents = new ConcurrentLinkedQueue<>();

    /**
     * Every adapter receives consent changes from enableTracking and pause and resume calls from
     * the lifecycle methods, in insertion order.
     */
    public final ArrayList<IAdmobAdapter> adapters = new ArrayList<>();

    public boolean trackingEnabled = true;

    public final void addAdapter(IAdmobAdapter adapter) {
        this.adapters.add(adapter);
    }

    /**
     * Returns a fresh builder on each call, so callers can add their own settings before building.
     * With tracking on, it carries no extras at all.
     */
    public final AdRequest.Builder buildAdRequest(int adType) {

        AdRequest.Builder request;

        if (this.trackingEnabled) {
            request = new AdRequest.Builder();
        } else {
            // Request non-personalized ads when tracking is disabled
            Bundle bundle = BundleUtils.bundleOf("npa", "1");

            request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }

        return request;
    }

    /**
     * Clears the old ids first. If a JSONException is thrown, the SDK configuration is left
     * unchanged while testDeviceIds keeps whatever ids were added before the error. The false
     * result is passed straight back by callCommand.
     */
    public final boolean setTestDevices(JSONArray devicesList) {
        this.testDeviceIds.clear();

        try {
            for (int i = 0; i < devicesList.length(); ++i) {
                this.testDeviceIds.add(devicesList.getString(i));
            }

            // The child-directed tag is rebuilt from the stored field, so changing test devices
            // keeps the current child-directed choice.
            RequestConfiguration requestConfiguration
                    = new RequestConfiguration.Builder()
                    .setTestDeviceIds(this.testDeviceIds)
                    .setTagForChildDirectedTreatment(this.childDirectedTreatment ? RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE : RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
                    .build();

            MobileAds.setRequestConfiguration(requestConfiguration);
            return true;
        } catch (JSONException e) {
            String errMsg = "[ralnevo_admob] Error parsing test devices list. "
                    + "Error: " + e.getMessage();
            Log.e(SDK_KEY, errMsg);
            return false;
        }
    }

    @Override
    public final String getName() {
        return SDK_KEY;
    }

    @Override
    public final void init(Activity activity) {
        // Creates and loads a view for every banner already in bannerAds at this point; banners
        // added to the map later are not touched here.
        for (ralnevo_Banner_Ad_Wrapper wrapper : (Collection<ralnevo_Banner_Ad_Wrapper>) this.bannerAds.values()) {
            wrapper.createBannerView();
            wrapper.loadBanner();
        }
    }

    @Override
    public boolean callCommand(String cmd, JSONObject jso, JSONObject ret) {
        try {
            if (cmd.equals("init")) {
                JSONObject config = jso.getJSONObject("config");
                // Passes the whole config object to the task rather than an ad name.
                ralnevo.getActivity().runOnUiThread(new AdActionTask(this, config, 3));
                return true;
            }

            if (cmd.equals("setTestDevices")) {
                return this.setTestDevices(jso.getJSONArray("devices"));
            }

            if (cmd.equals("cacheAd")) {
                String name = jso.getString("name");
                ralnevo.getActivity().runOnUiThread(new AdActionTask(this, name, 1));
                return true;
            }

            if (cmd.equals("showAd")) {
                String name = jso.getString("name");

                // log_name is optional; when it is absent, an empty string is passed.
                if (jso.has("log_name")) {

                    String log_name = jso.getString("log_name");
                    ralnevo.getActivity().runOnUiThread(new ShowAdTask(name, log_name, this));

                } else {
                    ralnevo.getActivity().runOnUiThread(new ShowAdTask(name, "", this));
                }

                return true;
            }

            if (cmd.equals("hideAd")) {
                String name = jso.getString("name");
                ralnevo.getActivity().runOnUiThread(new AdActionTask(this, name, 0));
                return true;
            }

            if (cmd.equals("isReady")) {
                String name = jso.getString("name");
                // Waits for the UI-thread query to produce a value; a null result is reported as
                // not ready.
                UIWithResultDeadlock<Boolean> task = new UIWithResultDeadlock(new AdQueryTask(this, name, 1));
                Boolean ready = task.runOnUiThreadAndWait();
                ret.put("is_ready", ready != null ? ready : false);
                return true;
            }

            if (cmd.equals("bannerSize")) {
                String name = jso.getString("name");
                int width = 0;
                int height = 0;

                // A positive stored size is used only for names registered in bannerAds. For
                // example, with bannerWidth 320 a registered banner reports width 320 with no
                // UI-thread round trip, while an unknown name always queries and reports 0 if the
                // query returns null.
                if (this.bannerAds.containsKey(name) && this.bannerWidth > 0) {
                    width = this.bannerWidth;
                } else {
                    UIWithResultDeadlock<Integer> task = new UIWithResultDeadlock(new AdQueryTask(this, name, 0));
                    Integer res = task.runOnUiThreadAndWait();
                    width = (null != res ? res : 0);
                }

                if (this.bannerAds.containsKey(name) && this.bannerHeight > 0) {
                    height = this.bannerHeight;
                } else {
                    UIWithResultDeadlock<Integer> task = new UIWithResultDeadlock(new AdQueryTask(this, name, 2));
                    Integer res = task.runOnUiThreadAndWait();
                    height = (null != res ? res : 0);
                }

                ret.put("width", width);
                ret.put("height", height);
                return true;
            }

            if (cmd.equals("setAppVolume")) {
                double val = jso.getDouble("volume");
                MobileAds.setAppVolume((float) val);
                return true;
            }

            if (cmd.equals("setAppMuted")) {
                boolean val = jso.getBoolean("muted");
                MobileAds.setAppMuted(val);
                return true;
            }

            if (cmd.equals("getVersion")) {
                // Reports a fixed string instead of asking the SDK.
                ret.put("version", "20.2.0");
                return true;
            }

            if (cmd.equals("enableTracking")) {
                // The field is updated before the adapters are told. Only buildAdRequest calls
                // made after this point see the new value.
                this.trackingEnabled = jso.getBoolean("enable");

                for (IAdmobAdapter adapter : this.adapters) {
                    adapter.setConsent(this.trackingEnabled);
                }

                return true;
            }

            if (cmd.equals("getBannerAd")) {
                String name = jso.getString("name");
                int id = -1;

                // An unknown name returns id -1 and schedules nothing. A known name returns the
                // wrapper's native view id at once, while the UI task runs later.
                if (this.bannerAds.containsKey(name)) {
                    ralnevo_Banner_Ad_Wrapper wrapper = (ralnevo_Banner_Ad_Wrapper) this.bannerAds.get(name);
                    id = wrapper.nativeViewId;
                    ralnevo.getActivity().runOnUiThread(new AdActionTask(this, name, 2));
                }

                ret.put("id", id);
                return true;
            }

            if (cmd.equals("setChildTreatment")) {
                this.childDirectedTreatment = jso.getBoolean("val");
                // The whole configuration is rebuilt with the stored test ids, because
                // setRequestConfiguration replaces the previous configuration as a unit.
                RequestConfiguration requestConfiguration
                        = new RequestConfiguration.Builder()
                        .setTestDeviceIds(this.testDeviceIds)
                        .setTagForChildDirectedTreatment(this.childDirectedTreatment ? RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE : RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
                        .build();

                MobileAds.setRequestConfiguration(requestConfiguration);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onConncectionStatusChanged(boolean isConnected) {

    }

    @Override
    public void onDestroy() {
        // Only wrappers that have a view are detached and released, but listener flags are reset
        // for every wrapper. The wrappers themselves stay in bannerAds.
        for (ralnevo_Banner_Ad_Wrapper wrapper : (Collection<ralnevo_Banner_Ad_Wrapper>) this.bannerAds.values()) {
            if (wrapper.adView != null) {
                // The container leaves the root view before its AdView is destroyed and its native
                // view id is released.
                ralnevo.getRootView().removeView(wrapper.container);
                wrapper.adView.destroy();
                ralnevo.releaseNativeView(wrapper.nativeViewId);
            }

            if (wrapper.listener != null) {
                wrapper.listener.loaded = false;
                wrapper.listener.loading = false;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
        // Adapters are paused before banners here, and onResume likewise resumes adapters before
        // banners.
        for (IAdmobAdapter adapter : this.adapters) {
            adapter.onPause();
        }

        for (ralnevo_Banner_Ad_Wrapper wrapper : (Collection<ralnevo_Banner_Ad_Wrapper>) this.bannerAds.values()) {
            if (wrapper.adView != null) {
                wrapper.adView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        for (IAdmobAdapter adapter : this.adapters) {
            adapter.onResume();
        }

        for (ralnevo_Banner_Ad_Wrapper wrapper : (Collection<ralnevo_Banner_Ad_Wrapper>) this.bannerAds.values()) {
            if (wrapper.adView != null) {
                wrapper.adView.resume();
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

}
