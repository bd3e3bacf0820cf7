// Stand-in for an obfuscated class with several roles (a2.a_2). Here: Play Billing's
// QueryPurchasesParams builder (d = product type, c() builds) and Play Core's logger (d = tag,
// f logs, g formats).
package a2;

import android.util.Log;

import java.util.Locale;

public class a_2 {
    public String d;

    public a_2() {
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
