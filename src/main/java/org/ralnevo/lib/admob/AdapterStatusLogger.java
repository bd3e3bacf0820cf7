/*
 * Writes one debug log line per mediation adapter, with the description and latency the ads SDK
 * reports, when the SDK calls this listener after initialization.
 */
package org.ralnevo.lib.admob;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

/**
 * Logs the status of each adapter once the ads SDK is initialized.
 */
public final class AdapterStatusLogger implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();

        // Order follows the SDK's map, and each key is the adapter class name used as the log
        // label.
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            Log.d(ralnevo_Admob.SDK_KEY, String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, status.getDescription(), status.getLatency()));
        }
    }
}
