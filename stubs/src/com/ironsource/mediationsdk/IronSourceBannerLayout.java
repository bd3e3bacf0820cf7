// Stand-in for the IronSource SDK's banner view (com.ironsource.mediationsdk.IronSourceBannerLayout):
// a view that takes the size of the SMART banner once one has loaded into it.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }

    void loaded() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        boolean leaderboard = metrics.widthPixels / metrics.density >= 728;
        setMinimumWidth(Math.round((leaderboard ? 728 : 320) * metrics.density));
        setMinimumHeight(Math.round((leaderboard ? 90 : 50) * metrics.density));
    }
}
