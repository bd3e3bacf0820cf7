package org.ralnevo.lib.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static bridge between the native engine and the Java plugins; all of its state is process-wide.
 */
public class ralnevo {
    public static Activity activity;
    public static final LinkedList plugins = new LinkedList();
    private static native void dispatchAppEvent(String event);
    private static native void performRalnevoActionOnCocosThread(String sdkName, String action, String message);
    private static native void nativeRaiseRalneVoEvent(String sdkName, String event, String message);

    /**
     * Next ID tried when bindNativeView receives -1; it only ever increases.
     */
    public static int nextViewId = 0;
    public static HashMap<Integer, ralnevoNativeView> nativeViewMap = new HashMap<Integer, ralnevoNativeView>();

    /** Set to true on every onPause and onResume.
     */
    public static boolean hack_IronSourceFirstRun = false;

    public static void addInvokation(ralnevo_plugin plugin) {
        // push inserts at the head, so every plugin loop visits plugins in reverse registration
        // order.
        plugins.push(plugin);
    }

    /*
    * @methodName bindNativeView
    *
    * @description
    * Binds the passed view to the given placement.
    * Returns a unique ID for the view that will be used to future access the view.
    * A placement that is already bound returns its existing ID.
    *
    * @param view The native view created or handled by the SDK (i.e. Admob)
    * @param placement The placement the view is bound to.
    * @param listener The native component interface that will allow actions to be executed.
    * @param specific_view_id The ID to use, or -1 to take the next free ID.
    */
    public static int bindNativeView(View view, String placement, IRalnevoNativeViewListener listener, int specific_view_id)
    {
        Log.d("ralnevo", "binding native view");

        // Check if the placement already has an entry
        Iterator iterator = nativeViewMap.entrySet().iterator();
        // Linear scan by placement: the first binding of a placement fixes its ID, even when a
        // different specific_view_id is passed later.
        while(iterator.hasNext())
        {
            Map.Entry pair = (Map.Entry) iterator.next();
            ralnevoNativeView entry = (ralnevoNativeView) pair.getValue();
            if(entry.placement.equals(placement))
            {
                Log.d("ralnevo", "placement already binded, returning its id");
                return entry.id;
            }
        }

        // build a new entry
        int new_id = specific_view_id;
        // A specific ID leaves nextViewId unchanged; put replaces any entry already stored under
        // the same ID. An automatic ID skips the IDs already taken.
        if (new_id == -1){
            new_id = nextViewId++;
            while (nativeViewMap.containsKey(new_id)) {
                new_id = nextViewId++;
            }
        }
        ralnevoNativeView nativeView = new ralnevoNativeView();
        nativeView.view = view;
        nativeView.id = new_id;
        nativeView.placement = placement;
        nativeView.listener = listener;
        nativeViewMap.put(new_id, nativeView);

        return new_id;
    }

    /** @releaseNativeView
     * Returns true if the id is bound and has a listener; the entry is removed from the view map
     */
    public static boolean releaseNativeView(int id)
    {
        Log.d("ralnevo", "releaseNativeView id: " + id);
        try
        {
            if(nativeViewMap.containsKey(id))
            {
                // Throws when no listener is bound
                nativeViewMap.remove(id).listener.getClass();
                return true;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends nothing and returns false when either name is null; obj must be non-null whenever both
     * names are set.
     */
    public static boolean raiseRalneVoEvent(final String sdkName, final String eventName, final JSONObject obj){
        if (sdkName != null && eventName != null) {
            nativeRaiseRalneVoEvent(sdkName, eventName, obj.toString());
            return true;
        }
        return false;
    }

    public static void beforeOnDestroy(){
        ralnevo.dispatchAppEvent("game_will_terminate");
        // ignore is raised before abort, so a wait starting in between returns at once instead of
        // posting new work.
        synchronized(UIWithResultDeadlock.ignore)
        {
            UIWithResultDeadlock.ignore[0] = true;
        }
        UIWithResultDeadlock.abort();
    }

    public static void beforeOnPause(){
        synchronized(UIWithResultDeadlock.ignore)
        {
            UIWithResultDeadlock.ignore[0] = true;
        }
        UIWithResultDeadlock.abort();
    }

    public static void beforeOnStop() {
        synchronized(UIWithResultDeadlock.ignore)
        {
            UIWithResultDeadlock.ignore[0] = true;
        }
        UIWithResultDeadlock.abort();
    }

    /*
        This methods invoke plugin functions
    */
    public static void init(Activity activityRef){

        activity = activityRef;
        Iterator i = plugins.iterator();
        while(i.hasNext())
        {
            ((ralnevo_plugin)i.next()).init(activity);
        }
    }

    public static Activity getActivity(){
        return activity;
    }

    public static ViewGroup getRootView(){
        ViewGroup contentViewGroup = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();

        return contentViewGroup;
    }

    /**
     * Every plugin receives the result, and the return value is always false.
     */
    public static boolean onActivityResult (int requestCode, int resultCode, Intent data){
        Iterator i = plugins.iterator();
        while(i.hasNext())
        {
            ((ralnevo_plugin)i.next()).onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    public static boolean onBackPressed(){
        Iterator i = plugins.iterator();
        while(i.hasNext())
        {
            ((ralnevo_plugin)i.next()).onBackPressed();
        }
        // Always false, whatever the plugins did.
        return false;
    }

    /**
     * Clears ignore before the plugins run, so plugin code may wait on the UI thread again.
     */
    public static void onDestroy(){
        synchronized(UIWithResultDeadlock.ignore) {
            UIWithResultDeadlock.ignore[0] = false;
        }
        Iterator i = plugins.iterator();
        while(i.hasNext())
        {
            ((ralnevo_plugin)i.next()).onDestroy();
        }
    }

    public static void onPause(){
        synchronized(UIWithResultDeadlock.ignore) {
            UIWithResultDeadlock.ignore[0] = false;
        }
        // Set on both pause and resume and never reset in this class.
        ralnevo.hack_IronSourceFirstRun = true;
        Iterator i = plugins.iterator();
        while(i.hasNext())
        {
            ((ralnevo_plugin)i.next()).onPause();
        }
    }

    public static void onResume(){
        synchronized(UIWithResultDeadlock.ignore) {
            UIWithResultDeadlock.ignore[0] = false;
        }
        ralnevo.hack_IronSourceFirstRun = true;
        Iterator i = plugins.iterator();
        while(i.hasNext())
        {
            ((ralnevo_plugin)i.next()).onResume();
        }
    }

    public static void onStart(){
        synchronized(UIWithResultDeadlock.ignore) {
            UIWithResultDeadlock.ignore[0] = false;
        }
        Iterator i = plugins.iterator();
        while(i.hasNext())
        {
            ((ralnevo_plugin)i.next()).onStart();
        }
    }

    public static void onStop(){
        synchronized(UIWithResultDeadlock.ignore) {
            UIWithResultDeadlock.ignore[0] = false;
        }
        Iterator i = plugins.iterator();
        while(i.hasNext())
        {
            ((ralnevo_plugin)i.next()).onStop();
        }
    }

    public static void reportConnectionStatusChanged(boolean isOnline){
        for (ralnevo_plugin plugin : (LinkedList<ralnevo_plugin>)plugins) {
            if(plugin != null){
                plugin.onConncectionStatusChanged(isOnline);
            }
        }
    }

    /**
     * Forwards to the engine thread under the same null rules as raiseRalneVoEvent.
     */
    public static boolean perform_native_action(String sdkName, String message, JSONObject obj){
        if (sdkName != null && message != null) {
		    performRalnevoActionOnCocosThread(sdkName, message, obj.toString());
		    return true;
		}
        return false;
    }

    /**
     * Returns the HPE marker when the device has that feature, otherwise the manifest meta-data
     * value "store". Any failure or missing key yields an empty string, never null.
     */
    public static String getStoreMetadata()
    {
        String GooglePlay_HPE_experience = "HPE_EXPERIENCE";
        final PackageManager pm = ralnevo.activity.getPackageManager();
        ApplicationInfo ai;
        String store = null;
        try {
            ai = pm.getApplicationInfo(ralnevo.activity.getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle bundle = ai.metaData;

            // The device feature check takes precedence over the manifest value.
            if (pm.hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE"))
            {
                store = GooglePlay_HPE_experience;
            }
            else
            {
                store = bundle.getString("store");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("cocos2d-x", "[ralnevo] Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e("cocos2d-x", "[ralnevo] Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        catch(Exception e){
            Log.e("cocos2d-x", "[ralnevo] Failed to load meta-data, Exception: " + e.getMessage());
        }

        if(store == null){
            store = "";
        }
        return store;
    }

    /**
     * Only the first plugin whose name matches handles the command, filling result in place. Input
     * that is not valid JSON returns the parsing-error object.
     */
    public static String callCommand(String sdkName, String command, String jsonObj ) {
        try{
            JSONObject params = new JSONObject(jsonObj);
            JSONObject result = new JSONObject();
            for (ralnevo_plugin plugin : (LinkedList<ralnevo_plugin>)plugins) {
                if(plugin.getName().equals(sdkName)){
                    // A JSONException thrown by the plugin is also reported as a parsing error.
                    plugin.callCommand(command, params, result);
                    return result.toString();
                }
            }

            return "{\"error\":\"SDK not found\"}";
        }
        catch (JSONException e){
            return "{\"error\":\"Parsing Error\"}";
        }
    }
}
