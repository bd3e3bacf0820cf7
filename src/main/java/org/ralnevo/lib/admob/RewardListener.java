/*
 * Turns an earned reward from a rewarded ad into an onRewardedVideoAdRewarded event carrying the
 * wrapper's placement, unit id and ad source plus the reward type and amount.
 */
package org.ralnevo.lib.admob;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Reports the reward earned from a rewarded ad.
 */
public final class RewardListener implements OnUserEarnedRewardListener {
    public final ralnevo_Admob_Rewarded_Wrapper wrapper;

    public RewardListener(ralnevo_Admob_Rewarded_Wrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        final int rewardAmount = rewardItem.getAmount();
        final JSONObject data = new JSONObject();
        try {
            data.put("ad", this.wrapper.placement);
            data.put("unit_id", this.wrapper.adUnitId);
            data.put("ad_source", this.wrapper.adSource);
            data.put("reward_name", rewardItem.getType());
            data.put("reward_amount", rewardAmount);
        } catch (JSONException e) {
            // If a put fails, the event is still raised below with the fields added before the
            // failure.
            Log.e(ralnevo_Admob.SDK_KEY, "[ralnevo_admob] Failed parsing JSON in onRewardedVideoAdRewarded.  Error: " + e.getMessage());
            e.printStackTrace();
        }
        // The event source is SDK_KEY, the same key used as the log tag.
        ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "onRewardedVideoAdRewarded", data);
    }
}
