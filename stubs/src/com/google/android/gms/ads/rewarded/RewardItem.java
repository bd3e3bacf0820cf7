// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardItem).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    /** The reward a mediated network grants when it names none: no type, amount 0. */
    RewardItem DEFAULT_REWARD = new RewardItem() {
        public int getAmount() { return 0; }
        public String getType() { return ""; }
    };

    int getAmount();

    String getType();
}
