// Stand-in for an obfuscated library class (a2.a_2) that plays several roles: Play Billing's
// QueryPurchasesParams builder (d = product type, c() builds), Play Core's logger (d = tag, f logs,
// g formats) and Firebase Cloud Messaging's notification (d = its body).
package a2;

import android.util.Log;

import com.google.firebase.messaging.NotificationParams;

import java.util.Locale;

public class a_2 {
    public String d;

    public a_2() {
    }

    public a_2(NotificationParams params) {
        d = params.getString("body");
    }

    public a_2 c() {
        return this;
    }

    public void f(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", g(d, format, args));
        }
    }

    public static String g(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
