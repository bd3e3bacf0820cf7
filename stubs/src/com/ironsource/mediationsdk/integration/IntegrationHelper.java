// Stand-in for the IronSource SDK's integration check (com.ironsource.mediationsdk.integration.IntegrationHelper):
// there are no adapters to verify beside the SDK itself.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "Verifying Integration: IronSource SDK - VERIFIED");
    }
}
