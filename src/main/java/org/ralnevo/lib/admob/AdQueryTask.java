/*
 * Answers a synchronous query about one placement through CallWithResult: action 0 returns a
 * banner width in pixels as an Integer, action 1 whether the placement's ad is loaded as a
 * Boolean, and any other action a banner height in pixels. Size queries write the value into the
 * shared bannerWidth or bannerHeight field of ralnevo_Admob and return it from there.
 */
package org.ralnevo.lib.admob;

import com.google.android.gms.ads.AdSize;

import org.ralnevo.lib.core.CallWithResult;
import org.ralnevo.lib.core.ralnevo;

/**
 * AdQueryTask implementation to execute logic with result
 */
public final class AdQueryTask implements CallWithResult {

    /**
     * admob
     */
    public final ralnevo_Admob admob;


    /**
     * placement
     */
    public final String placement;

    /**
     * action to execute
     */
    public final int action;
    /**
     * AdQueryTask constructor that specifies placement
     *
     * @param admob ralnevo admob
     * @param placement placement name
     * @param action action
     */
    public AdQueryTask(ralnevo_Admob admob,
                       String placement, int action) {
        this.action = action;
        this.admob = admob;
        this.placement = placement;
    }

    @Override
    public final Object run() {
        switch (this.action) {
            case 0:
                int outBannerWidth = 0;
                if(admob.bannerAds.containsKey(placement)) {
                    // adsInitialized holds the adaptive_banner_size flag from the configuration:
                    // when set, the size comes from the banner's own ad view, otherwise from the
                    // fixed AdSize.BANNER of 320 by 50 dp, which is 640 px wide at density 2.
                    if(admob.adsInitialized) {
                        // A width of zero or less leaves bannerWidth unchanged, so the previous
                        // value, possibly from another placement, is returned.
                        if(admob.bannerAds.get(placement).adView.getAdSize().getWidthInPixels(ralnevo.getActivity()) > 0) {
                            admob.bannerWidth = admob.bannerAds.get(placement).adView.getAdSize().getWidthInPixels(ralnevo.getActivity());
                        }
                    } else {
                        admob.bannerWidth = AdSize.BANNER.getWidthInPixels(ralnevo.getActivity());
                    }
                    outBannerWidth = admob.bannerWidth;
                }
                // An alias that is not a banner yields 0.
                return outBannerWidth;
            case 1:
                boolean adIsLoaded = false;
                if(admob.bannerAds.containsKey(placement)) {
                    // A banner counts as loaded only through its listener; no listener means not
                    // loaded.
                    if(admob.bannerAds.get(placement).listener != null && admob.bannerAds.get(placement).listener.loaded) {
                        adIsLoaded = true;
                    }
                } else if(admob.interstitialAds.containsKey(placement)) {
                    adIsLoaded = admob.interstitialAds.get(placement).loaded;
                } else {
                    // Rewarded wrappers are scanned in order and the first with the alias decides;
                    // an unknown alias gives false.
                    for (ralnevo_Admob_Rewarded_Wrapper wrapper: admob.pendingEvents) {
                        if (wrapper.placement.equals(placement)) {
                            adIsLoaded = wrapper.loaded;
                            break;
                        }
                    }
                }
                return adIsLoaded;
            default:
                int outBannerHeight = 0;
                if(admob.bannerAds.containsKey(placement)) {
                    if(admob.adsInitialized) {
                        if(admob.bannerAds.get(placement).adView.getAdSize().getHeightInPixels(ralnevo.getActivity()) > 0) {
                            admob.bannerHeight = admob.bannerAds.get(placement).adView.getAdSize().getHeightInPixels(ralnevo.getActivity());
                        }
                    } else {
                        admob.bannerHeight = AdSize.BANNER.getHeightInPixels(ralnevo.getActivity());
                    }

                    outBannerHeight = admob.bannerHeight;
                }

                return outBannerHeight;
        }
    }
}
