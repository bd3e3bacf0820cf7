/*
 * Runs one ad operation, picked by an integer action code, against the placement maps and flags
 * held by a shared ralnevo_Admob object. Codes 0 and 2 hide and show a banner, and code 1 starts
 * loading the ad of a placement. Any other code reads a JSON configuration that creates the
 * banner, interstitial and rewarded wrappers the other codes look up. Codes 0 to 2 take a String
 * alias as payload and do nothing for an alias the configuration has not registered; the
 * configuration code takes a JSONObject.
 */
package org.ralnevo.lib.admob;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * AdActionTask implementation to execute logic within main thread or within separate executors
 */

public final class AdActionTask implements Runnable {
    /**
     * action to execute
     */
    public final int action;
    /**
     * admob
     */
    public final ralnevo_Admob admob;
    /**
     * payload for init
     */
    public final Object payload;

    /**
     * AdActionTask constructor that specifies placement
     *
     * @param admob ralnevo admob
     * @param payload object that is being transferred to thread
     * @param action action
     */
    public AdActionTask(ralnevo_Admob admob,
                        Object payload, int action) {
        // Nothing is checked here; a payload of the wrong type for the action fails with a
        // ClassCastException only when run casts it.
        this.action = action;
        this.admob = admob;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                String placement_hide_banner = (String) this.payload;
                if(admob.bannerAds.containsKey(placement_hide_banner)) {
                    admob.bannerAds.get(placement_hide_banner).setVisible(false);
                }
                break;

            case 1:
                String cacheAdPlacement = (String) this.payload;

                // Banners are searched first, then interstitials, then rewarded wrappers, so an
                // alias registered in more than one store is handled only as its first match.
                if(admob.bannerAds.containsKey(cacheAdPlacement)) {
                    ralnevo_Banner_Ad_Wrapper wrapper_banner = admob.bannerAds.get(cacheAdPlacement);
                    wrapper_banner.loadBanner();
                } else if(admob.interstitialAds.containsKey(cacheAdPlacement)){
                    ralnevo_Admob_Interstitial_Wrapper wrapper = admob.interstitialAds.get(cacheAdPlacement);
                    // A load starts only if this placement is not the one last shown
                    // (currentPlacement, set by ShowAdTask) and no load is running or finished, so
                    // repeated cache calls send a single request; loading is raised before the
                    // asynchronous load so a following call sees it.
                    if(!wrapper.admob.currentPlacement.equals(wrapper.placement) && !wrapper.loading && !wrapper.loaded) {
                        wrapper.loaded = false;
                        wrapper.loading = true;

                        AdRequest.Builder requestBuilder = wrapper.admob.buildAdRequest(0);


                        InterstitialAd.load(ralnevo.getActivity(), wrapper.unitId, requestBuilder.build(),
                                new ralnevo_Admob_Interstitial_Wrapper_LoadCallback(wrapper, wrapper));
                    }
                } else {
                    // Rewarded wrappers live in a list, so the alias is matched by a linear scan;
                    // mediationVersion holds the rewarded placement last shown by ShowAdTask,
                    // which is not reloaded here, and the break stops after the first wrapper that
                    // starts loading.
                    for (ralnevo_Admob_Rewarded_Wrapper wrapper : admob.pendingEvents) {
                        if (wrapper.placement.equals(cacheAdPlacement) && !wrapper.admob.mediationVersion.equals(cacheAdPlacement) && !wrapper.loading && !wrapper.loaded) {
                            wrapper.loading = true;
                            wrapper.loaded = false;

                            final AdRequest.Builder requestBuilder = wrapper.admob.buildAdRequest(3);

                            RewardedAd.load(ralnevo.getActivity(), wrapper.adUnitId,
                                    requestBuilder.build(), new ralnevo_Admob_Rewarded_Wrapper.LoadCallback(wrapper));
                            break;
                        }
                    }
                }
                break;

            case 2:
                String placement_banner_show = (String) this.payload;
                if(admob.bannerAds.containsKey(placement_banner_show)) {
                    admob.bannerAds.get(placement_banner_show).setVisible(true);
                }
                break;
            default:
                // The configuration needs a placements object mapping each alias to an object with
                // type and id strings, plus an appid string; adaptive_banner_size and
                // adaptive_banner_adjusted_size_percents are optional and kept in adsInitialized
                // and maxCacheSize.
                JSONObject config = (JSONObject) this.payload;
                ConcurrentHashMap<String, ralnevo_Admob_Interstitial_Wrapper> interstitialAds = admob.interstitialAds;
                try {
                    JSONObject jPlacements = config.getJSONObject("placements");
                    Iterator<String> placements = jPlacements.keys();
                    // Both values are read before the loop because each banner wrapper created
                    // below receives them in its constructor.
                    if(config.has("adaptive_banner_size")) {
                        admob.adsInitialized = config.getBoolean("adaptive_banner_size");
                    }
                    if(config.has("adaptive_banner_adjusted_size_percents")) {
                        admob.maxCacheSize = config.getInt("adaptive_banner_adjusted_size_percents");
                    }
                    String appID = config.getString("appid");
                    // The initializer runs on its own single thread; shutdown lets it finish, but
                    // the loop below does not wait for it.
                    ExecutorService admob_service = Executors.newSingleThreadExecutor();
                    admob_service.execute(new MobileAdsInitializer(17));
                    admob_service.shutdown();
                    while (placements.hasNext()) {
                        String placementAlias = placements.next();
                        JSONObject jPlacement = jPlacements.getJSONObject(placementAlias);
                        String placementType = jPlacement.getString("type");
                        String placementId = jPlacement.getString("id");

                        if (placementType.equals("banner")) {
                            final ralnevo_Banner_Ad_Wrapper wrapper = new ralnevo_Banner_Ad_Wrapper(placementId, placementAlias, admob.adsInitialized, admob.maxCacheSize, admob);
                            // A repeated banner alias replaces the earlier wrapper.
                            admob.bannerAds.put(placementAlias, wrapper);
                            wrapper.createBannerView();
                        } else if (placementType.equals("interstitial")) {
                            // An existing interstitial wrapper is kept, so running the
                            // configuration again leaves its loaded state intact.
                            if (!interstitialAds.containsKey(placementAlias)) {
                                interstitialAds.put(placementAlias, new ralnevo_Admob_Interstitial_Wrapper(placementId, placementAlias, admob));
                            }

                        } else if (placementType.equals("rewarded")) {
                            ralnevo_Admob_Rewarded_Wrapper wrapper_rewarded_video = new ralnevo_Admob_Rewarded_Wrapper(placementId, placementAlias, admob);
                            // Rewarded wrappers are always appended, so a second configuration run
                            // adds duplicates and lookups by alias use the first one.
                            admob.pendingEvents.add(wrapper_rewarded_video);
                        }
                    }
                } catch (JSONException ex) {
                    // A missing key or wrong type stops processing: a missing appid stops before
                    // any placement is registered, and an error inside the loop keeps the
                    // placements already added. Unknown placement types are skipped without a log
                    // line.
                    Log.d(ralnevo_Admob.SDK_KEY, "[ralnevo_Admob] Configuration error. Error: " + ex.toString());
                }
        }
    }
}
