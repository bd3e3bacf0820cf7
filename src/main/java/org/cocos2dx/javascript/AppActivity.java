/*
 * Hosts the game. On its first creation in a process it registers the ralnevo plugins, and it
 * hands every new instance to ralnevo.init. It stores the extraParams extra of the launching or
 * newly delivered intent in a static field for getExtraParams. It forwards each lifecycle callback
 * to ralnevo, and pause, stop and destroy also call a before-hook ahead of the superclass call,
 * with the plain call after it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.host.VelsavioActivity;

import org.galdetia.lib.ralnevo_FirebaseMessaging;
import org.galdetia.lib.ralnevo_GameServices;
import org.galdetia.lib.ralnevo_InAppBilling;
import org.galdetia.lib.ralnevo_InAppUpdate;
import org.ralnevo.lib.admob.ralnevo_Admob;
import org.ralnevo.lib.admob_applovin.ralnevo_Admob_Applovin;
import org.ralnevo.lib.admob_chartboost.ralnevo_Admob_Chartboost;
import org.ralnevo.lib.admob_fuse.ralnevo_Admob_Fuse;
import org.ralnevo.lib.admob_fyber.ralnevo_Admob_Fyber;
import org.ralnevo.lib.admob_mintegral.ralnevo_Admob_Mintegral;
import org.ralnevo.lib.admob_supersonic.ralnevo_Admob_Supersonic;
import org.ralnevo.lib.admob_unity_ads.ralnevo_Admob_Unity_Ads;
import org.ralnevo.lib.admob_vungle.ralnevo_Admob_Vungle;
import org.ralnevo.lib.appsflyer.ralnevo_AppsFlyer;
import org.ralnevo.lib.cmp.ralnevo_CMP;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.network_connection.ralnevo_NetworkConnection;
import org.ralnevo.lib.ralnevo_Facebook;
import org.ralnevo.lib.ralnevo_FirebaseAnalytics;
import org.ralnevo.lib.ralnevo_FirebaseDynamicLink;
import org.ralnevo.lib.ralnevo_FirebaseRemoteConfig;
import org.ralnevo.lib.supersonic.ralnevo_Supersonic;
import org.ralnevo.lib.zendesk.ralnevo_Zendesk;

/**
 * The game's activity: registers the plugins with ralnevo and forwards the lifecycle to them.
 */
public class AppActivity extends VelsavioActivity {
    /**
     * Static, so it outlives this activity instance; it is never null, since it starts empty and
     * keepExtraParams stores an empty string for a missing extra.
     */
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
        // Stored before plugin registration and ralnevo.init, so the value is already in place
        // while they run.
        keepExtraParams(getIntent());
        // the plugins live once per process: a new activity of the same process reaches them through init
        if (ralnevo.plugins.isEmpty()) {
            registerPlugins();
        }
        ralnevo.init(this);
    }

    private static void registerPlugins() {
        // ralnevo walks its plugins newest first
        ralnevo.addInvokation(new ralnevo_NetworkConnection());
        ralnevo.addInvokation(new ralnevo_AppsFlyer());
        ralnevo.addInvokation(new ralnevo_CMP());
        ralnevo.addInvokation(new ralnevo_Zendesk());
        ralnevo.addInvokation(new ralnevo_Facebook());
        ralnevo.addInvokation(new ralnevo_GameServices());
        ralnevo.addInvokation(new ralnevo_FirebaseMessaging());
        ralnevo.addInvokation(new ralnevo_InAppBilling());
        ralnevo.addInvokation(new ralnevo_InAppUpdate());
        ralnevo.addInvokation(new ralnevo_FirebaseRemoteConfig());
        ralnevo.addInvokation(new ralnevo_FirebaseDynamicLink());
        // after the dynamic-link plugin, so that it runs first and initialises Firebase
        ralnevo.addInvokation(new ralnevo_FirebaseAnalytics());
        // Each mediation adapter is attached to the AdMob plugin before the plugin itself is
        // registered.
        ralnevo_Admob admob = new ralnevo_Admob();
        admob.addAdapter(new ralnevo_Admob_Applovin());
        admob.addAdapter(new ralnevo_Admob_Chartboost());
        admob.addAdapter(new ralnevo_Admob_Fuse());
        admob.addAdapter(new ralnevo_Admob_Fyber());
        admob.addAdapter(new ralnevo_Admob_Mintegral());
        admob.addAdapter(new ralnevo_Admob_Supersonic());
        admob.addAdapter(new ralnevo_Admob_Unity_Ads());
        admob.addAdapter(new ralnevo_Admob_Vungle());
        ralnevo.addInvokation(admob);
        ralnevo_Supersonic supersonic = new ralnevo_Supersonic();
        // Given a fresh empty adapter list before registration; no adapters are added to it here.
        supersonic.adapters = new ArrayList<>();
        ralnevo.addInvokation(supersonic);
    }

    /** A notification opened while the game runs reaches it here (launchMode singleTask). */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The delivered intent's extra replaces the stored one, since this path does not go
        // through onCreate.
        keepExtraParams(intent);
    }

    private static void keepExtraParams(Intent intent) {
        String params = intent.getStringExtra("extraParams");
        // A new intent without the extra resets the value; for example, an earlier "abc" becomes
        // an empty string.
        extraParams = params == null ? "" : params;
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
        // Plugins get a hook before the superclass pauses and another after it; onStop and
        // onDestroy follow the same order.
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
        // Helper.onDestroy runs last, after the plugins' destroy hooks.
        Helper.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first, then ralnevo gets it.
        ralnevo.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Plugins see the back press before super.onBackPressed runs.
        ralnevo.onBackPressed();
        super.onBackPressed();
    }
}
