/*
 * Shows the ad registered under a placement alias, looking in the banner map, then the
 * interstitial map, then the rewarded list of the shared ralnevo_Admob. A banner is just made
 * visible, while an interstitial or rewarded ad is shown only if its wrapper is loaded and holds
 * an ad object. The alias of a shown interstitial or rewarded ad is stored in currentPlacement or
 * mediationVersion, which keeps AdActionTask from reloading it.
 */
package org.ralnevo.lib.admob;

import java.util.concurrent.ConcurrentHashMap;

import org.ralnevo.lib.core.ralnevo;

/**
 * Shows the ad of a placement: banner, interstitial or rewarded.
 */
public final class ShowAdTask implements Runnable {

    /**
     * admob
     */
    public final ralnevo_Admob admob;


    /**
     * custom Id
     */
    public final String customId;

    /**
     * placement
     */
    public final String placement;

    /**
     * ShowAdTask constructor that specifies placement
     *
     * @param placement placement name
     * @param customId name reported for the interstitial instead of the placement, if not empty
     * @param admob ralnevo admob
     */
    public ShowAdTask(String placement, String customId, ralnevo_Admob admob) {
        this.admob = admob;
        this.placement = placement;
        this.customId = customId;
    }

    @Override
    public final void run() {
        final ConcurrentHashMap<String, ralnevo_Admob_Interstitial_Wrapper> interstitialAds = admob.interstitialAds;
        if(admob.bannerAds.containsKey(placement)) {
            admob.bannerAds.get(placement).setVisible(true);
            return;
        }

        // An interstitial that is not loaded does not end the method; the alias is then also
        // looked up among rewarded wrappers.
        if(interstitialAds.containsKey(placement)) {
            ralnevo_Admob_Interstitial_Wrapper wrapper = interstitialAds.get(placement);
            if(wrapper.loaded) {
                if(!customId.isEmpty()) {
                    wrapper.logName = customId;
                } else {
                    wrapper.logName = placement;
                }
                if(wrapper.ad != null && wrapper.loaded) {
                    // The callback is attached before show so it receives every event of this
                    // display.
                    wrapper.ad.setFullScreenContentCallback(new ralnevo_Admob_Interstitial_Wrapper_ShowCallback(wrapper, wrapper));
                    wrapper.ad.show(ralnevo.getActivity());
                    admob.currentPlacement = placement;
                }
                return;
            }
        }
        // A matching wrapper that is not loaded is skipped and the scan goes on, so with duplicate
        // aliases the first loaded one is shown; nothing happens if none is loaded.
        for (ralnevo_Admob_Rewarded_Wrapper wrapper : admob.pendingEvents) {
            if (wrapper.placement.equals(placement)) {
                if(wrapper.loaded) {
                    if(wrapper.rewardedAd != null && wrapper.loaded) {
                        wrapper.rewardedAd.setFullScreenContentCallback(new ralnevo_Admob_Rewarded_Wrapper.FullScreenCallback(wrapper));

                        wrapper.rewardedAd.show(ralnevo.getActivity(), new RewardListener(wrapper));
                        admob.mediationVersion = placement;
                    }
                    break;
                }
            }
        }
    }
}
