/*
 * Handles Firebase Dynamic Links for the ralnevo plugin interface. init inspects the launching
 * Intent once and stores the deep link the app was opened from in openFromLink, which the
 * "getOpenFromLink" command returns. The "buildDynamicLink" command collects ten string fields and
 * buildDynamicLink assembles them into a parameter Bundle, builds a long URL from it, then
 * requests a short link. Whether or not shortening succeeds, the result reaches the caller
 * asynchronously as an "onLinkBuildComplete" event carrying url and request_link.
 */
package org.ralnevo.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;

import dynamiclinks.DynamicLinksService;
import dynamiclinks.PendingLinkData;

import firebaseapp.AppInstance;

import java.util.Iterator;

import linkclient.CreateShortLinkCall;
import linkclient.DynamicLinksClient;
import linkclient.GetLinkCall;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

public class ralnevo_FirebaseDynamicLink implements ralnevo_plugin {
    /**
     * Set at the end of init so later init calls do not repeat the link lookup.
     */
    public boolean initialized;
    /**
     * Null until init's lookup succeeds with a result; an empty string means a link was found but
     * held no deep link.
     */
    public String openFromLink;

    @Override
    public void onStart() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean callCommand(String commandName, JSONObject eventData, JSONObject returData) {
        boolean result = true;
        try {
            // All ten eventData keys are required; any missing key throws here, so no link is
            // built and the command returns false.
            if(commandName.equals("buildDynamicLink")) {
                String link = eventData.getString("url");
                String request_link = eventData.getString("link");
                String social_title = eventData.getString("social_title");
                String social_desc = eventData.getString("social_desc");
                String packageName = ralnevo.getActivity().getPackageName();
                String social_image_url =  eventData.getString("social_image_url");
                String campaign =  eventData.getString("campaign");
                String store_url =  eventData.getString("store_url");
                String android_fallback_ios_bundle_id =  eventData.getString("android_fallback_ios_bundle_id");
                String android_fallback_ios_app_id =  eventData.getString("android_fallback_ios_app_id");
                // Returns after queuing the request, so the command's true result says nothing
                // about the link; the built URL arrives via the event.
                buildDynamicLink(link, request_link, social_title, social_desc,
                        social_image_url, packageName, store_url, android_fallback_ios_bundle_id,
                        android_fallback_ios_app_id, campaign);

            } else if(commandName.equals("getOpenFromLink")) {
                returData.put("link", openFromLink);
            }
        }
        catch(JSONException jsonException) {
            jsonException.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Callers must pass non-null strings; link is the domain prefix and request_link the deep link
     * target. Throws IllegalArgumentException if the app has no API key.
     */
    public void buildDynamicLink(String link, String request_link, String social_title, String social_desc,
                                  String social_image_url, String packageName, String storeUrl,
                                  String fallbackIosBundleId, String fallbackIosAppId, String intercampaignUrl) {
        Log.d("firebase_dynamic_link", "start building dynamic link");
        DynamicLinksClient firebaseDynamicLinks = (DynamicLinksClient) DynamicLinksService.getInstance();
        Bundle bundle = new Bundle();
        AppInstance firebaseApp = firebaseDynamicLinks.app;
        // The app is made ready before its options are read for the API key.
        firebaseApp.ensureReady();
        bundle.putString("apiKey", firebaseApp.options.apiKey);
        Bundle parameters = new Bundle();
        bundle.putBundle("parameters", parameters);
        parameters.putParcelable("link", Uri.parse(request_link));
        if(link.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                || link.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            bundle.putString("domain", link.replace("https://", ""));
        }
        // The prefix is always stored, even when no domain was set above.
        bundle.putString("domainUriPrefix", link);

        Bundle efrParams = new Bundle();
        efrParams.putInt("efr", 1);
        // Each small bundle is merged flat into parameters, so this is the same as putting its
        // keys there directly.
        parameters.putAll(efrParams);

        Bundle androidParams = new Bundle();
        androidParams.putString("apn", packageName);
        androidParams.putParcelable("afl", Uri.parse(storeUrl));
        androidParams.putInt("amv", 1);
        parameters.putAll(androidParams);

        Bundle utmParams = new Bundle();
        // The same campaign string feeds both utm_campaign and ct.
        utmParams.putString("utm_campaign", intercampaignUrl);
        parameters.putAll(utmParams);

        Bundle ctParams = new Bundle();
        ctParams.putString("ct", intercampaignUrl);
        parameters.putAll(ctParams);

        Bundle socialParams = new Bundle();
        socialParams.putString("st", social_title);
        socialParams.putString("sd", social_desc);
        socialParams.putParcelable("si", Uri.parse(social_image_url));
        parameters.putAll(socialParams);

        //ios specific
        if(!fallbackIosAppId.equals("") && !fallbackIosBundleId.equals("")) {
            String fallbackLink = "https://apps.apple.com/us/app/id" + fallbackIosAppId;
            Log.d("firebase_dynamic_link", "build ios fallback " + fallbackLink);
            Bundle iosParams = new Bundle();
            iosParams.putString("ibi", fallbackIosBundleId);
            iosParams.putString("isi", fallbackIosAppId);
            iosParams.putParcelable("ifl", Uri.parse(fallbackLink));
            iosParams.putString("imv", "1.0");
            parameters.putAll(iosParams);
        }
        DynamicLinksClient.checkParameters(bundle);
        DynamicLinksClient.checkParameters(bundle);
        // With no dynamicLink entry in the bundle, a long link is built from domainUriPrefix plus
        // the parameters.
        Uri dynamicLinkUri = (Uri)bundle.getParcelable("dynamicLink");
        if (dynamicLinkUri == null) {
            android.net.Uri.Builder sb = new android.net.Uri.Builder();
            // domainUriPrefix was always set above, so this check passes.
            Uri baseDomain = Uri.parse((String) Preconditions.checkNotNull(bundle.getString("domainUriPrefix")));

            sb.scheme(baseDomain.getScheme());
            sb.authority(baseDomain.getAuthority());
            sb.path(baseDomain.getPath());
            Bundle params = bundle.getBundle("parameters");
            if (params != null) {
                Iterator paramNames = params.keySet().iterator();

                while(paramNames.hasNext()) {
                    String paramName = (String)paramNames.next();
                    Object paramValue = params.get(paramName);
                    if (paramValue != null) {
                        // Each non-null parameter is appended as a query parameter using its
                        // toString form, so Uri values appear as their string form.
                        sb.appendQueryParameter(paramName, paramValue.toString());
                    }
                }
            }

            dynamicLinkUri = sb.build();
        }

        Log.d("firebase_dynamic_link", "The long URL is: " + dynamicLinkUri.toString());
        String apiKey = bundle.getString("apiKey");
        if (apiKey == null) {
            // This is not a JSONException, so it propagates out of callCommand instead of turning
            // into a false result.
            throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
        } else {
            DynamicLinksClient.checkParameters(bundle);

            final Uri fallbackUri = dynamicLinkUri;
            final String link2 = request_link;
            // The listener runs once the short link request finishes, whether it succeeded or
            // failed.
            firebaseDynamicLinks.api.doWrite(new CreateShortLinkCall(bundle)).addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {

                    JSONObject data = new JSONObject();
                    try{
                        // Placeholder value, overwritten below with the chosen link.
                        data.put("url", "");
                        data.put("request_link", link2);
                    }catch(final JSONException ex){
                        ex.printStackTrace();
                    }
                    Uri shortLink = fallbackUri;
                    String linkReturnKey = "url";
                    // Defaults to the long URL so that a failed request still returns a usable
                    // link.
                    String desctiption = shortLink.toString();
                    if (task.isSuccessful()) {
                        try {
                            // On success the long URL is replaced by the string form of the
                            // result's f; if that throws a NullPointerException, the long URL
                            // stays.
                            desctiption = ((ShortDynamicLinkImpl)task.getResult()).f.toString();
                        }catch(NullPointerException ex) {
                            ex.printStackTrace();
                        }
                        Log.d("firebase_dynamic_link", "shortLink built succesfully: " + desctiption);
                    } else {
                        Log.d("firebase_dynamic_link", "shortLink build failed, send long url " + desctiption);
                    }

                    try{
                        data.put(linkReturnKey, desctiption);
                    }catch(final JSONException ex){
                        ex.printStackTrace();
                    }

                    Log.d("firebase_dynamic_link", "call onLinkBuildComplete");
                    // Raised on every completion, with url set to either the short or the long
                    // link.
                    ralnevo.raiseRalneVoEvent("firebase_dynamic_link", "onLinkBuildComplete", data);
                }
            });
        }
    }


    @Override
    public void onResume() {

    }

    @Override
    public String getName() {
        return "firebase_dynamic_link";
    }

    @Override
    public void init(Activity activity) {
        if(!initialized) {
            Intent intent = activity.getIntent();
            DynamicLinksClient firebaseDynamicLinks = (DynamicLinksClient) DynamicLinksService.getInstance();
            Task link;
            if (intent == null) {
                // With no Intent there is no data string to check, so null is passed.
                link = firebaseDynamicLinks.api.doWrite(new GetLinkCall(firebaseDynamicLinks.connector, null));
            } else {
                link = firebaseDynamicLinks.api.doWrite(new GetLinkCall(firebaseDynamicLinks.connector, intent.getDataString()));
                PendingLinkData pendingDynamicLinkData = null;
                // A DynamicLinkData extra in the Intent replaces the lookup task with one that has
                // already completed with that data.
                DynamicLinkData dynamicLinkData = (DynamicLinkData) SafeParcelableSerializer.deserializeFromIntentExtra(intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", DynamicLinkData.CREATOR);
                if (dynamicLinkData != null) {
                    pendingDynamicLinkData = new PendingLinkData(dynamicLinkData);
                }
                if (pendingDynamicLinkData != null) {
                    link = Tasks.forResult(pendingDynamicLinkData);
                }
            }

            link.addOnSuccessListener(new OnSuccessListener<PendingLinkData>() {
                @Override
                public void onSuccess(PendingLinkData pendingDynamicLinkData) {
                    // A null result leaves openFromLink unchanged.
                    if (pendingDynamicLinkData != null) {
                        String linkToOpenedWith = "";
                        DynamicLinkData dynamicLinkData = pendingDynamicLinkData.linkData;
                        Uri deepLink = null;
                        if (dynamicLinkData != null) {
                            String deepLinkString = dynamicLinkData.deepLink;
                            if (deepLinkString != null) {
                                deepLink = Uri.parse(deepLinkString);
                            }
                        }
                        if (deepLink != null) {
                            linkToOpenedWith = deepLink.toString();
                        }
                        // Empty when the link data held no deep link string.
                        openFromLink = linkToOpenedWith;
                        Log.d("firebase_dynamic_link", "application opened from link " + openFromLink);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Failures are only logged, so openFromLink stays null.
                    Log.w("firebase_dynamic_link", "getDynamicLink:onFailure", e);
                }
            });
            // Set right after scheduling, before the lookup finishes, so getOpenFromLink can run
            // before openFromLink is filled.
            initialized = true;
        }
    }

    @Override
    public void onPause() {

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
