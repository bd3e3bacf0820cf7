/*
 * Bridges the ralnevo plugin interface to the Facebook SDK. init activates app event logging once
 * and logs the Base64 SHA-1 hash of each app signing certificate. callCommand dispatches on a
 * command string, filling returData synchronously for user ID, token, permissions and SDK version.
 * The "api" command hands off to requestGraph, which sends an asynchronous Graph request and later
 * reports the outcome through a ralnevo "graphApiCallback" event rather than through the return
 * value. The remaining lifecycle hooks do nothing.
 */
package org.ralnevo.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

public class ralnevo_Facebook implements ralnevo_plugin {
    /**
     * Set once by init; the "init" command checks it, and init uses it so later calls skip SDK
     * activation and key hash logging.
     */
    public boolean initialized;

    @Override
    public void init(final Activity activity) {
        if(!initialized) {
            // Activation uses the application of ralnevo.getActivity(), not the activity passed
            // in.
            AppEventsLogger.activateApp(ralnevo.getActivity().getApplication());

            // Add code to print out the key hash
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(
                        activity.getPackageName(),
                        PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {
                    // A new digest is taken for each signature, so each certificate's hash is
                    // computed on its own; "SHA" selects SHA-1.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    Log.d("cocos2d-x", "[ralnevo_facebook] KeyHash: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
                }
            } catch (Exception e) {
                // Any failure here is only logged; init goes on and still sets initialized.
                Log.e("cocos2d-x", "[ralnevo_facebook] Failed to load signatures, Exception: " + e.getMessage() );
            }

            initialized = true;
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public String getName() {
        return "facebook";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean callCommand(String command, JSONObject eventData, JSONObject returData) {
        // Stays true for successful commands and for unknown command names, which are ignored
        // without error.
        boolean result = true;

        try {
            if(command.equals("init")) {
                // fails with a JSONException when no config is given
                eventData.getJSONObject("config");
 
                // This is an Error, not a JSONException, so it is not caught below and escapes
                // callCommand instead of returning false.
                if(!initialized) {
                    throw new ExceptionInInitializerError("Facebook sdk not initialized java code");
                }
            } else if(command.equals("getUserID")) {
                // This and the next two commands read the current access token with no null check,
                // so they expect a logged-in session.
                returData.put("userID", AccessToken.getCurrentAccessToken().getUserId());
            } else if(command.equals("getAccessToken")) {
                returData.put("token", AccessToken.getCurrentAccessToken().getToken());
            } else if(command.equals("getPermissionList")) {
                JSONArray permissions = new JSONArray(AccessToken.getCurrentAccessToken().getPermissions());
                try {
                    returData.put("permissions", permissions);
                } catch(JSONException e) {
                    android.util.Log.e("cocos2d-x", "[ralnevo_facebook] Error creating permissions list. Error: " + e.getMessage());
                    result = false;
                }
            } else if(command.equals("getVersion")) {
                String version = "x";
                // Reads the static field BUILD of com.facebook.FacebookSdkVersion by reflection;
                // f.get(null) works because the field is static, and any lookup failure leaves
                // "x".
                ClassLoader classLoader = ralnevo_Facebook.class.getClassLoader();
                String[] symbols = {"FacebookSdkVersion", "BUILD"};
                Field f;
                Class<?> c;
                try {
                    c = classLoader.loadClass("com.facebook." + symbols[0]);

                    f = c.getField(symbols[1]);
                    Object s = f.get(null);
                    version = String.valueOf(s);
                } catch (ClassNotFoundException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException x) {
                }

                returData.put("version", version);
            } else if(command.equals("api")) {
                String path = eventData.getString("path");
                String method = eventData.getString("method");
                final JSONObject params = eventData.getJSONObject("params");
                String id = eventData.getString("id");
                // Returns requestGraph's result as is: true means only that a request was queued,
                // false means an unknown method; missing path, method, params or id fail earlier
                // with a JSONException.
                return requestGraph(path, params, method, id);
            }
        } catch(JSONException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds and queues one Graph request and returns at once; the response comes later as a
     * "graphApiCallback" event tagged with callId.
     */
    public static boolean requestGraph(String path, JSONObject params, String method, final String callId) {
        Bundle bundle = new Bundle();
        Iterator<String> i = params.keys();
        try{
            while (i.hasNext()){
                final String key = i.next();
                // Each value is sent as a string; if a value cannot be read, copying stops, but
                // the request is still sent with the keys copied so far.
                final String val = params.getString(key);
                bundle.putString(key, val);
            }
        }catch(final JSONException ex){
            ex.printStackTrace();
        }
        final HttpMethod httpMethod;
        // Matching is case-sensitive, so "post" gets the default branch and returns false before
        // any request is made.
        switch (method) {
            case "POST":
                httpMethod = HttpMethod.POST;
                break;
            case "GET":
                httpMethod = HttpMethod.GET;
                break;
            case "DELETE":
                httpMethod = HttpMethod.DELETE;
                break;
            default:
                Log.e("cocos2d-x", "[ralnevo_Facebook] got an unexpected value for api method" +
                        "\nmethod values must be `POST`, `GET`, or `DELETE`");
                return false;
        }
        // newMeRequest is used only to get a request with a JSON callback; setGraphPath below
        // replaces its path with the given one.
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        final JSONObject data = new JSONObject();
                        try{
                            data.put("callId", callId);
                            if(response.getError()!=null) {
                                // Only the error category name is reported, and no "object" key is
                                // set in that case.
                                data.put("Error", "Facebook API error #" + response.getError().getCategory().name());
                            } else {
                                data.put("object", object);
                            }
                        }catch(final JSONException e) {
                            e.printStackTrace();
                        }

                        // Raised on every completion, even if filling data failed, so the caller
                        // always gets an answer for callId.
                        ralnevo.raiseRalneVoEvent("facebook", "graphApiCallback", data);
                    }
                });
        request.setGraphPath(path);
        request.setParameters(bundle);
        request.setHttpMethod(httpMethod);
        // Returns immediately; the callback above runs when the response arrives.
        request.executeAsync();
        return true;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {
        
    }

    @Override
    public void onStop() {
        
    }

    @Override
    public void onDestroy() {
        
    }

    @Override
    public void onConncectionStatusChanged(boolean b) {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
