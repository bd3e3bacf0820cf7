// Stand-in for Firebase core's FirebaseApp (renamed firebaseapp.AppInstance in this app): the
// default app, made from the google_app_id and google_api_key string resources, and its
// installations component.
package firebaseapp;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import installations.InstallationsApi;
import installations.InstallationsClient;

public final class AppInstance {
    /** The app's Firebase options. */
    public static final class Options {
        public final String applicationId;
        public final String apiKey;

        Options(String applicationId, String apiKey) {
            this.applicationId = applicationId;
            this.apiKey = apiKey;
        }
    }

    private static AppInstance defaultApp;

    public final Context context;
    public final Options options;
    private InstallationsClient installations;

    private AppInstance(Context context, Options options) {
        this.context = context;
        this.options = options;
    }

    /** Makes the default app once; null, as the library answers, when the resources hold no app id. */
    public static synchronized AppInstance initialize(Context context) {
        if (defaultApp == null) {
            String applicationId = string(context, "google_app_id");
            if (applicationId == null) {
                Log.w("FirebaseApp", "Default FirebaseApp failed to initialize because no default options were found.");
                return null;
            }
            defaultApp = new AppInstance(context.getApplicationContext(),
                    new Options(applicationId, string(context, "google_api_key")));
        }
        return defaultApp;
    }

    private static String string(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    public static synchronized AppInstance getDefault() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public synchronized Object getComponent(Class<?> type) {
        if (type != InstallationsApi.class) {
            throw new IllegalArgumentException("No component of type " + type.getName());
        }
        if (installations == null) {
            installations = new InstallationsClient(context);
        }
        return installations;
    }

    /** Nothing deletes an app here, so the default app is always ready once it exists. */
    public void ensureReady() {
    }
}
