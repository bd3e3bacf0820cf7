// Stand-in for Google's User Messaging Platform (com.google.android.ump.UserMessagingPlatform). The
// consent form is a plain dialog: consenting or not stores the IAB TCF purpose consents (all ten
// purposes granted or all denied) in the default shared preferences, as a real CMP does.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            showForm(activity, listener);
        } else {
            listener.onConsentFormDismissed(null);
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        showForm(activity, listener);
    }

    private static void showForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("We and our partners use your data for ads and analytics.")
                .setPositiveButton("Consent", (dialog, which) -> choose(activity, "1111111111", listener))
                .setNegativeButton("Do not consent", (dialog, which) -> choose(activity, "0000000000", listener))
                .setCancelable(false)
                .show();
    }

    private static void choose(Activity activity, String purposeConsents, ConsentForm.OnConsentFormDismissedListener listener) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("IABTCF_PurposeConsents", purposeConsents).apply();
        getConsentInformation(activity).setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        listener.onConsentFormDismissed(null);
    }
}
