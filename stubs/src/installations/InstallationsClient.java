// Stand-in for Firebase Installations (FirebaseInstallations, renamed installations.InstallationsClient):
// the installation's auth token is made once per install and kept in the app's preferences.
package installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public final class InstallationsClient implements InstallationsApi {
    /** Guards the making of the installation's token. */
    public static final Object lock = new Object();

    private final SharedPreferences prefs;

    public InstallationsClient(Context context) {
        prefs = context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE);
    }

    public Task<InstallationToken> fetchToken() {
        synchronized (lock) {
            String token = prefs.getString("auth_token", null);
            if (token == null) {
                byte[] random = new byte[32];
                new SecureRandom().nextBytes(random);
                token = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                prefs.edit().putString("auth_token", token).apply();
            }
            return Tasks.forResult(new InstallationToken(token));
        }
    }
}
