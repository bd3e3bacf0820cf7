package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.host.VelsavioActivity;

import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.network_connection.ralnevo_NetworkConnection;

/**
 * The game's activity: registers the plugins with ralnevo and forwards the lifecycle to them.
 */
public class AppActivity extends VelsavioActivity {
    private static String extraParams = "";

    public static String getExtraParams() {
        return extraParams;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String params = getIntent().getStringExtra("extraParams");
        extraParams = params == null ? "" : params;
        // ralnevo walks its plugins newest first
        ralnevo.addInvokation(new ralnevo_NetworkConnection());
        ralnevo.init(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ralnevo.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ralnevo.onResume();
    }

    @Override
    public void onPause() {
        ralnevo.beforeOnPause();
        super.onPause();
        ralnevo.onPause();
    }

    @Override
    public void onStop() {
        ralnevo.beforeOnStop();
        super.onStop();
        ralnevo.onStop();
    }

    @Override
    public void onDestroy() {
        ralnevo.beforeOnDestroy();
        super.onDestroy();
        ralnevo.onDestroy();
        Helper.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ralnevo.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        ralnevo.onBackPressed();
        super.onBackPressed();
    }
}
