// Stand-in for an SDK's renamed debug logger: formats and writes to the debug log.
package logs;

import android.util.Log;

import java.util.Locale;

public final class LogHelper {
    public static void log(String format, Object... args) {
        Log.d("LogHelper", String.format(Locale.US, format, args));
    }
}
