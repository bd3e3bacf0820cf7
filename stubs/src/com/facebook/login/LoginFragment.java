// Stand-in for the Facebook SDK's LoginFragment: a hands an activity result to the launcher's
// callback; b takes the login outcome, which it logs.
package com.facebook.login;

import android.util.Log;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.functions.Function1;

public final class LoginFragment {
    public static void a(Function1 callback, ActivityResult result) {
        callback.invoke(result);
    }

    public static void b(LoginFragment fragment, LoginClient.Result result) {
        Log.d("Facebook", "LoginFragment.b " + result);
    }
}
