package org.ralnevo.lib.admob;

/**
 * A mediation network that ralnevo_Admob tells about the consent choice and the activity's
 * pause and resume.
 */
public interface IAdmobAdapter {
    void setConsent(boolean value);

    void onPause();

    void onResume();
}
