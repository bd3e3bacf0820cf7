package locales;

import android.os.LocaleList;

import java.util.Locale;

/** Static wrapper around the API 24 locale list. */
public abstract class LocaleListHelper {
    /** The user's preferred locale. */
    public static Locale firstLocale(LocaleList locales) {
        return locales.get(0);
    }
}
