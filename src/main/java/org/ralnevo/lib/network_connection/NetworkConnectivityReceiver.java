package org.ralnevo.lib.network_connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * A {@code BroadcastReceiver} that listens for changes to a network connection.
 */
public class NetworkConnectivityReceiver extends BroadcastReceiver {
    public ralnevo_NetworkConnection connection;

    /**
     * Runs for each CONNECTIVITY_ACTION broadcast. connection must be set before registering, as
     * init does. Repeated broadcasts raise no duplicate events, because updateConnectionStatus
     * only reports changes.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("NetworkConnectivity", "onReceive");
        connection.updateConnectionStatus();
    }
}
