/*
 * Plugin that checks for an app update through the Play Core update manager and launches the
 * update flow when the host sends it an "update" command. init must run first, because it creates
 * the manager, registers this object for install-state callbacks and requests the update info;
 * every later method casts _app_update_manager and assumes it is set. The info is kept only
 * through onUpdateInfo and only when its availability is 2, and update() uses it to start the
 * immediate or flexible flow. Install-state callbacks then finish the download at state 11 and
 * clear the progress flag at state 5 or 6.
 */
package org.galdetia.lib;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import b5.j_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import l6.f_2;
import l6.k_2;

import m6.p_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

public class ralnevo_InAppUpdate implements ralnevo_plugin, InstallStateUpdatedListener
{

    /**
     * Set only by onUpdateInfo, and only when the info's availability is 2. While it is null,
     * update() does nothing.
     */
    private AppUpdateInfo _app_update_info = null;

    /**
     * Matched in onActivityResult to recognize the result of the update flow started in update().
     */
    private static final int REQUEST_CODE_UPDATE = 2048;

    /**
     * Set when update() tries to launch a flow. It is cleared by a non-OK activity result, an
     * exception in update(), or install state 5 or 6.
     */
    private boolean _update_in_progress = false;

    public static String SDK_KEY = "inapp_update";

    /**
     * Null until init. onDestroy and onStateUpdate dereference it, so calling them before init
     * throws NullPointerException.
     */
    private AppUpdateManager _app_update_manager = null;

    public ralnevo_InAppUpdate()
    {
    }


    @Override
    public String getName()
    {
        return SDK_KEY;
    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    /**
     * Static entry point through which the stored update info is set.
     */
    public static void handleUpdateInfo( ralnevo_InAppUpdate this_, AppUpdateInfo info )
    {
        this_.onUpdateInfo(info);
    }

    private void onUpdateInfo( AppUpdateInfo info ) {
        // Any other availability leaves the previously stored info, or null, unchanged.
        if(info.availability == 2) {
            _app_update_info = info;
        }
    }

    @Override
    public void init( Activity _activity)
    {
        Context context = _activity;
        f_2 component;
        // The component is built lazily under a class lock, so one instance is shared
        // process-wide. It uses the application context when there is one and the activity
        // otherwise.
        synchronized (l6.c_2.class) {
            if (l6.c_2.a == null) {
                Context applicationContext = _activity.getApplicationContext();
                j_2 contextHolder = new j_2(applicationContext != null ? applicationContext : context);
                l6.c_2.a = new f_2(contextHolder);
            }
            component = l6.c_2.a;
        }
        _app_update_manager = (AppUpdateManager) component.c.zza();
        ((l6.e_2) _app_update_manager).a(this);

        // request the update info for this package
        l6.e_2 manager = (l6.e_2) _app_update_manager;
        k_2 service = manager.a;
        String packageName = manager.c.getPackageName();
        p_2 connection = service.a;
        Task task;
        // With no service connection the request fails at once. It logs error -9 when PlayCore
        // error logging is enabled and yields a failed task.
        if (connection == null) {
            a2.a_2 logger = k_2.e;
            Object[] args = {-9};
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", a2.a_2.g(logger.d, "onError(%d)", args));
            }
            task = Tasks.forException(new InstallException(-9));
        } else {
            k_2.e.f("requestUpdateInfo(%s)", packageName);
            TaskCompletionSource source = new TaskCompletionSource<>();
            l6.g_2 request = new l6.g_2(service, source, packageName, source);
            // The request is wrapped and posted on the connection's handler, so the task completes
            // later, off this call.
            l6.g_2 postedRequest = new l6.g_2(connection, source, source, request, 2);
            connection.a().post(postedRequest);
            task = source.getTask();
        }

        // Only success is handled. On failure no info is stored, and update() keeps doing nothing.
        task.addOnSuccessListener(new BillingCallbacks(this));
    }


    @Override
    public boolean onBackPressed()
    {
        return false;
    }
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for every request code, not just this plugin's.
        if (requestCode == REQUEST_CODE_UPDATE) {
            // A cancelled or failed flow clears the flag. RESULT_OK leaves it set until an install
            // state of 5 or 6 arrives.
            if (resultCode != Activity.RESULT_OK) {
                _update_in_progress = false;
            }
        }

        return true;
    }
    @Override
    public void onDestroy()
    {
        // Unregisters the listener that init added.
        l6.e_2 manager = (l6.e_2) _app_update_manager;
        synchronized (manager) {
            manager.b.b(this);
        }
    }

    @Override
    public void onConncectionStatusChanged(boolean changed)
    {
    }


    @Override
    public boolean callCommand(String Command, JSONObject params, JSONObject extra)
    {
        // Unknown commands also return true. Only a JSONException gives false.
        boolean ret_value = true;
        try {
            if (Command.equals("update")) {
                // Throws JSONException if "major" is missing or not a boolean, so the update is
                // skipped.
                boolean major = params.getBoolean("major");
                this.update( major );
                ret_value = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ret_value = false;
        }
        return ret_value;
    }




    /**
     * major picks the immediate flow; otherwise the flexible flow is used.
     */
    public void update( boolean major ) {
        if( _app_update_info != null ) {

            try {
                PendingIntent immediateIntent = _app_update_info.immediateFlow;
                PendingIntent flexibleIntent = _app_update_info.flexibleFlow;
                _update_in_progress = true;
                Activity activity = ralnevo.getActivity();

                // both required update options are always set here
                byte setOptions = (byte) ((byte) 1 | 2);
                if (setOptions != 3) {
                    StringBuilder missing = new StringBuilder();
                    if ((setOptions & 1) == 0) {
                        missing.append(" appUpdateType");
                    }
                    if ((setOptions & 2) == 0) {
                        missing.append(" allowAssetPackDeletion");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                }

                if (activity != null) {
                    // A null intent means this info offers no flow of that type, so nothing is
                    // launched.
                    PendingIntent updateIntent = major ? immediateIntent : flexibleIntent;
                    // the update flow is started at most once per update info
                    if (updateIntent != null && !_app_update_info.flowStarted) {
                        // flowStarted is set before launching, so a second call with the same info
                        // launches nothing, even after a cancel.
                        _app_update_info.flowStarted = true;
                        activity.startIntentSenderForResult(updateIntent.getIntentSender(), REQUEST_CODE_UPDATE, null, 0, 0, 0, null);
                    }
                }
            } catch( Exception e ) {
                // For example a send failure from startIntentSenderForResult lands here and resets
                // the flag.
                _update_in_progress = false;
            }
        }
    }


    public void onStateUpdate( Object state ) {
        // Bridge that casts to InstallState; any other object throws ClassCastException.
        onStateUpdate((InstallState) state);
    }


    public void onStateUpdate( InstallState installState ) {
        n6.b_2 state = (n6.b_2) installState;
        // At state 11 the completion request is posted the same way as the info request in init.
        // Its task result is not observed.
        if(state.a == 11) {
            // complete the downloaded update
            l6.e_2 manager = (l6.e_2) _app_update_manager;
            k_2 service = manager.a;
            String packageName = manager.c.getPackageName();
            p_2 connection = service.a;
            if (connection == null) {
                a2.a_2 logger = k_2.e;
                Object[] args = {-9};
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore", a2.a_2.g(logger.d, "onError(%d)", args));
                }
                Tasks.forException(new InstallException(-9));
            } else {
                k_2.e.f("completeUpdate(%s)", packageName);
                TaskCompletionSource source = new TaskCompletionSource<>();
                l6.g_2 request = new l6.g_2(service, source, source, packageName, 1);
                l6.g_2 postedRequest = new l6.g_2(connection, source, source, request, 2);
                connection.a().post(postedRequest);
                source.getTask();
            }

            l6.e_2 listenerOwner = (l6.e_2) _app_update_manager;
            synchronized (listenerOwner) {
                // The listener is removed after requesting completion, so no further state updates
                // reach this object.
                listenerOwner.b.b(this);
            }
        }

        // Either of these states ends the attempt, so the flag is cleared.
        if(state.a == 5 || state.a == 6) {
            _update_in_progress = false;
        }
    }

}
