/*
 * Plugin that exposes Firebase Cloud Messaging to the host through string commands. onStart
 * fetches the registration token asynchronously and caches it in a field, which the getToken
 * command then returns. Topic commands hand subscription work to the messaging instance. init only
 * logs the launch intent's extras as JSON, and the other lifecycle hooks do nothing.
 */
package org.galdetia.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo_plugin;

/**
 * Firebase messaging plugin
 */
public class ralnevo_FirebaseMessaging implements ralnevo_plugin
{
    private String SDK_KEY = "firebase_messaging";
    /**
     * Keeps the literal "undefined" until the first successful token fetch in onStart, so getToken
     * before that returns "undefined".
     */
    private String fcm_token = "undefined";

    @Override
    public boolean callCommand(String cmd, JSONObject args, JSONObject res)
    {
        try
        {

            // Unknown commands fall through every branch and still return true with res left
            // unchanged.
            if(cmd.equals("getToken"))
            {
                res.put("token", fcm_token);
            }
            else if(cmd.equals("subscribeToTopic"))
            {
                // A missing or non-string "topic" throws JSONException, which makes the command
                // return false.
                String topicName  = args.getString("topic");
                // [START subscribe_topics]
                FirebaseMessaging.getInstance().i.onSuccessTask(new TopicSubscription(topicName, 1));
                // [END subscribe_topics]
            }
            else if(cmd.equals("usubscribeFromTopic"))
            {
                // The command is matched only by the exact spelling usubscribeFromTopic.
                String topicName  = args.getString("topic");
                FirebaseMessaging.getInstance().i.onSuccessTask(new TopicSubscription(topicName, 2));
            }

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void onConncectionStatusChanged(boolean connected)
    {

    }

    @Override
    public void init(Activity mainActivity)
    {
        //get any intent extras and log extras

        Intent callingIntent = mainActivity.getIntent();
        // getExtras returns null when the intent carries no extras, which the null check below
        // handles.
        Bundle extras = callingIntent.getExtras();
        JSONObject json = new JSONObject();

        if(extras != null) {
            for (String key : extras.keySet()) {
                try {
                    // Each extra is copied under its own key; the value comes from Bundle.get, so
                    // it may be of any type.
                    json.put(key, extras.get(key));
                } catch(JSONException e) {
                    // values that can't be stored are skipped
                }
            }
        }

        String jsonString = json.toString();
        // The JSON is only logged; nothing from the extras is stored or used later.
        Log.d(SDK_KEY, "URL HASH: " + jsonString);
    }

    @Override
    public void onStart() {
        // [START retrieve_current_token]
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // TokenFetch runs on the messaging instance's executor and receives the completion source
        // whose task is observed below.
        messaging.f.execute(new TokenFetch(1, messaging, taskCompletionSource));
        Task<String> token = taskCompletionSource.getTask();
        token.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // On failure fcm_token is left unchanged, so it keeps "undefined" or the last
                // token fetched.
                if (!task.isSuccessful()) {
                    Log.w(SDK_KEY, "Fetching FCM token failed!", task.getException());
                    return;
                }

                // Get new FCM registration token
                fcm_token = task.getResult();
                // The callback writes the plugin's field, so a later getToken call returns this
                // value.
                Log.d(SDK_KEY, "Got fcm_token: " + fcm_token);
            }
        });
        // [END retrieve_current_token]
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public String getName() { return SDK_KEY;}
}
