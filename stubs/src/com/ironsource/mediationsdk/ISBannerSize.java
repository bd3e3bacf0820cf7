// Stand-in for the IronSource SDK's banner sizes (com.ironsource.mediationsdk.ISBannerSize).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    /** The size that fits the device: a 728x90 dp leaderboard on screens at least 728 dp wide, else 320x50 dp. */
    public static final ISBannerSize SMART = new ISBannerSize();

    private ISBannerSize() {
    }
}
