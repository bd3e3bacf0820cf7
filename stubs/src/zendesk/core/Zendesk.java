// Stand-in for the Zendesk SDK's core (zendesk.core.Zendesk): support is an outside service that is
// not rebuilt; it keeps the account it was set up with.
package zendesk.core;

import android.content.Context;
import android.util.Log;

public enum Zendesk {
    INSTANCE;

    private String url;
    private AnonymousIdentity identity;

    public void init(Context context, String url, String appId, String clientId) {
        this.url = url;
        Log.d("Zendesk", "init " + url + " app " + appId + " client " + clientId);
    }

    public boolean isInitialized() {
        return url != null;
    }

    public void setIdentity(AnonymousIdentity identity) {
        this.identity = identity;
    }
}
