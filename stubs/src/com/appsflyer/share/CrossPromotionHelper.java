// Stand-in for the AppsFlyer SDK's cross promotion (com.appsflyer.share.CrossPromotionHelper): logs
// the promotion and opens the promoted app's store page.
package com.appsflyer.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Map;

public class CrossPromotionHelper {
    public static void logAndOpenStore(Context context, String appId, String campaign, Map<String, String> parameters) {
        Log.d("AppsFlyerLib", "cross promotion " + appId + " " + campaign + " " + parameters);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
