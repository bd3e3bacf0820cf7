// Stand-in for Chartboost's entry point (com.chartboost.sdk.Chartboost): logs the choice.
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

import com.chartboost.sdk.privacy.model.GDPR;

public class Chartboost {
    public static void addDataUseConsent(Context context, GDPR consent) {
        Log.d("Chartboost", "data use consent " + consent.getConsent());
    }
}
