package org.ralnevo.lib.core;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * A plugin that the game's JS reaches by name through ralnevo.callCommand, and that receives the
 * activity's lifecycle from ralnevo.
 */
public interface ralnevo_plugin {
    String getName();
    void init(Activity activity);
    boolean callCommand(String command, JSONObject params, JSONObject result);
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    void onConncectionStatusChanged(boolean isOnline);
    void onDestroy();
    boolean onBackPressed();
    void onPause();
    void onResume();
    void onStart();
    void onStop();
}
