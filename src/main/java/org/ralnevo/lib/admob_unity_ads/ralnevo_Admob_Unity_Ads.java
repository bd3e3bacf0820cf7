/*
 * Adapter that records consent as Unity Ads metadata under the key gdpr.consent; onPause and
 * onResume do nothing.
 */
package org.ralnevo.lib.admob_unity_ads;

import com.unity3d.ads.metadata.MetaData;

import org.ralnevo.lib.admob.IAdmobAdapter;
import org.ralnevo.lib.core.ralnevo;

public class ralnevo_Admob_Unity_Ads implements IAdmobAdapter {

    public ralnevo_Admob_Unity_Ads() {
    }

    @Override
    public final void setConsent(boolean value) {
        // Each call builds, fills and commits a new MetaData for the current activity.
        MetaData metaData = new MetaData(ralnevo.getActivity());
        metaData.set("gdpr.consent", value);
        metaData.commit();
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }
}
