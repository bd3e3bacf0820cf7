/*
 * Keeps a single flag saying whether the device's active network is connected, and raises an
 * "onStatusChanged" event when it flips. init reads the starting state, then hooks into the
 * system: a NetworkCallback on API 24 and later, or a broadcast receiver for CONNECTIVITY_ACTION
 * before that. Both paths call updateConnectionStatus, which queries the active network again and
 * reports only real changes. onDestroy undoes whichever registration init made, so init must run
 * first; it also sets the connectivityManager that updateConnectionStatus and onDestroy use.
 */
package org.ralnevo.lib.network_connection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

public class ralnevo_NetworkConnection implements ralnevo_plugin {
    private final static String PLUGIN_KEY_NETWORK_CONNECTION = "network_connection";
    public ConnectivityManager connectivityManager;
    public boolean connected;
    public WeakReference<Activity> activityRef;

    // < API 24
    public NetworkConnectivityReceiver connectivityReceiver;

    // >= API 24
    public ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public String getName() {
        return PLUGIN_KEY_NETWORK_CONNECTION;
    }

    @Override
    public boolean callCommand(String functionname, JSONObject params, JSONObject returnvalue) {
        try {
            if (functionname.equals("isConnected")) {
                // The state is returned as the integer 1 or 0, not a boolean. Any other function
                // name leaves returnvalue untouched and still returns true.
                returnvalue.put("connected", connected ? 1 : 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void init(Activity activity) {
        connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // The state is read right away, so isConnected has an answer before any callback or
        // broadcast arrives.
        connected = activeNetwork != null && activeNetwork.isConnected();
        if (Build.VERSION.SDK_INT >= 24) {
            if (Build.VERSION.SDK_INT >= 24) {
                // A callback left over from an earlier init is reused; onDestroy sets it to null,
                // so the next init builds a new one.
                if (networkCallback == null) {
                    networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            // The Network argument is ignored and the active network is queried
                            // instead. For example, losing a secondary network while the active
                            // one stays up leaves connected true and raises no event.
                            updateConnectionStatus();
                        }

                        @Override
                        public void onLost(Network network) {
                            updateConnectionStatus();
                        }
                    };
                }
                // The request is built with the builder's defaults, so callbacks can arrive for
                // several networks, not only the active one.
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            }
        } else {
            IntentFilter networkIntentFilters = new IntentFilter();
            networkIntentFilters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            if (connectivityReceiver == null) {
                connectivityReceiver = new NetworkConnectivityReceiver();
                connectivityReceiver.connection = this;
            }
            activity.registerReceiver(connectivityReceiver, networkIntentFilters);
        }
        // Only a weak reference is kept. onDestroy needs it to unregister the receiver on older
        // API levels.
        activityRef = new WeakReference<Activity>(activity);
    }

    public void updateConnectionStatus() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean connectedBefore = connected;
        connected = activeNetwork != null && activeNetwork.isConnected();
        // Events fire only on a transition. Two onAvailable calls in a row, for example, give
        // false→true and then true→true, so only the first raises an event.
        if (connectedBefore != connected) {
            JSONObject node = new JSONObject();
            try {
                node.put("connected", connected ? 1 : 0);
            } catch (JSONException e) {
                // A JSONException here is only printed, and the event is still raised with
                // whatever the node holds.
                e.printStackTrace();
            }
            Log.d(PLUGIN_KEY_NETWORK_CONNECTION, "raise onStatusChanged with status " + connected);
            ralnevo.raiseRalneVoEvent(PLUGIN_KEY_NETWORK_CONNECTION, "onStatusChanged", node);
            // The plugin event is raised first and the core is told of the new status second.
            ralnevo.reportConnectionStatusChanged(connected);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= 24) {
            if (networkCallback != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                } catch (IllegalArgumentException exception) {
                    Log.d(PLUGIN_KEY_NETWORK_CONNECTION, "Network is already unregistered");
                } finally {
                    // Clearing the field in finally means a later onDestroy skips the unregister
                    // step, and a later init creates a fresh callback.
                    networkCallback = null;
                }
            }
        } else {
            Activity activity = activityRef.get();
            // If the activity has already been collected, the receiver is left registered.
            if (activity != null) {
                activity.unregisterReceiver(connectivityReceiver);
            }
        }
    }

    @Override
    public void onConncectionStatusChanged(boolean b) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
