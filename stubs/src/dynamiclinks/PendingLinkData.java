// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (renamed dynamiclinks.PendingLinkData).
package dynamiclinks;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class PendingLinkData {
    public final DynamicLinkData linkData;

    public PendingLinkData(DynamicLinkData linkData) {
        this.linkData = linkData;
    }
}
