// Stand-in for the Zendesk Support SDK (zendesk.support.Support): its screens open only once it is
// set up on an initialised Zendesk.
package zendesk.support;

import android.util.Log;

import java.util.Locale;

import xa.b_2;
import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private Zendesk zendesk;
    public Locale helpCenterLocale;

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
        if (b_2.d) {
            Log.d("Zendesk", "Support initialised");
        }
    }

    public boolean isInitialized() {
        return zendesk != null && zendesk.isInitialized();
    }

    public void setHelpCenterLocaleOverride(Locale locale) {
        helpCenterLocale = locale;
    }
}
