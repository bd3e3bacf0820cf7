// Stand-in for Firebase Dynamic Links' link lookup (renamed linkclient.GetLinkCall): a long link
// carries its deep link in its "link" parameter; a short link is known if this process's link
// service made it. Anything else is no dynamic link (null). A found link is logged to analytics.
package linkclient;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.MeasurementClient;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import dynamiclinks.PendingLinkData;

import java.util.concurrent.Callable;

public final class GetLinkCall implements Callable<PendingLinkData> {
    private final MeasurementClient connector;
    private final String data;

    public GetLinkCall(MeasurementClient connector, String data) {
        this.connector = connector;
        this.data = data;
    }

    @Override
    public PendingLinkData call() {
        if (data == null) {
            return null;
        }
        Uri uri = Uri.parse(data);
        String deepLink = uri.isHierarchical() ? uri.getQueryParameter("link") : null;
        if (deepLink == null) {
            deepLink = CreateShortLinkCall.deepLinks.get(data);
        }
        if (deepLink == null) {
            return null;
        }
        Bundle params = new Bundle();
        params.putString("link", deepLink);
        connector.zza("dynamic_link_app_open", params);
        return new PendingLinkData(new DynamicLinkData(deepLink));
    }
}
