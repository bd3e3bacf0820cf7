/*
 * Runs one rewarded-ad event for a RewardedLoad, chosen by callbackType. Load outcomes go to
 * loader.callback: 5 reports no fill and 4 delivers success, saving the returned callback on the
 * adapter. All other events go through that saved rewardedAdCallback: 0 is a click, 1 video
 * completion then close, 2 a runtime show failure, 3 an expiry reported as a show failure, and 6
 * opening with video start and impression. Any other value grants the default reward.
 */
package mediation.mobilefuse;

import com.google.ads.mediation.mobilefuse.MobileFuseAdapter;
import com.google.ads.mediation.mobilefuse.MobileFuseAdapterExtensionsKt;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Delivers one rewarded event chosen by callbackType. Every case except 4 and 5 reads
 * rewardedAdCallback and drops the event while it is null.
 */
public final class RewardedCallbackRunnable implements Runnable {
    /**
     * Values 0 to 6 each have a case; any other value, such as 7, falls out of the switch to the
     * reward code.
     */
    public final int callbackType;
    public final MobileFuseAdapter.RewardedLoad loader;

    public RewardedCallbackRunnable(MobileFuseAdapter.RewardedLoad loader, int callbackType) {
        this.callbackType = callbackType;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (this.callbackType) {
            case 6: {
                MediationRewardedAdCallback mediationRewardedAdCallback = this.loader.adapter.rewardedAdCallback;
                if (mediationRewardedAdCallback == null) return;
                // Opening, video start and impression are sent in that order, from one event.
                mediationRewardedAdCallback.onAdOpened();
                mediationRewardedAdCallback.onVideoStart();
                mediationRewardedAdCallback.reportAdImpression();
                return;
            }
            case 5: {
                MobileFuseAdapterExtensionsKt.onAdNotFilledFailure(this.loader.callback);
                return;
            }
            case 4: {
                MobileFuseAdapter adapter = this.loader.adapter;
                // Stores the callback from onSuccess in rewardedAdCallback. Every other reporting
                // case depends on this value.
                adapter.rewardedAdCallback = this.loader.callback.onSuccess(adapter);
                return;
            }
            case 3: {
                MediationRewardedAdCallback mediationRewardedAdCallback = this.loader.adapter.rewardedAdCallback;
                if (mediationRewardedAdCallback == null) return;
                // Expiry and runtime error are both show failures, told apart only by code 2
                // versus 3 and the message.
                mediationRewardedAdCallback.onAdFailedToShow(MobileFuseAdapterExtensionsKt.AdMobError(2, "MobileFuse ad has expired"));
                return;
            }
            case 2: {
                MediationRewardedAdCallback mediationRewardedAdCallback = this.loader.adapter.rewardedAdCallback;
                if (mediationRewardedAdCallback == null) return;
                mediationRewardedAdCallback.onAdFailedToShow(MobileFuseAdapterExtensionsKt.AdMobError(3, "MobileFuse ad runtime error"));
                return;
            }
            case 1: {
                MediationRewardedAdCallback mediationRewardedAdCallback = this.loader.adapter.rewardedAdCallback;
                if (mediationRewardedAdCallback == null) return;
                // Video completion is sent before the close, in that order.
                mediationRewardedAdCallback.onVideoComplete();
                mediationRewardedAdCallback.onAdClosed();
                return;
            }
            case 0: {
                MediationAdCallback mediationAdCallback = this.loader.adapter.rewardedAdCallback;
                if (mediationAdCallback == null) return;
                mediationAdCallback.reportAdClicked();
                return;
            }
            default:
        }
        MediationRewardedAdCallback mediationRewardedAdCallback = this.loader.adapter.rewardedAdCallback;
        if (mediationRewardedAdCallback == null) return;
        // Grants RewardItem.DEFAULT_REWARD; nothing from the MobileFuse ad sets the amount or type
        // here.
        mediationRewardedAdCallback.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
    }
}
