// Stand-in for the Facebook SDK's ProfilePictureView: a(view, response) takes the downloaded image; it logs the call.
package com.facebook.login.widget;

import android.util.Log;

public final class ProfilePictureView {
    public static void a(ProfilePictureView view, com.facebook.internal.ImageResponse response) {
        Log.d("Facebook", "ProfilePictureView.a " + response);
    }
}
