package callbacks;

import com.appsflyer.api.InAppPurchaseEvent;
import com.appsflyer.api.PurchaseClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralnevo.lib.appsflyer.ralnevo_AppsFlyer;

/**
 * The app's merged callbacks: each kind is one callback on its target.
 * Kind 3: AppsFlyer's in-app purchase event data source, the plugin's analyticsData (set by the
 * "set_analytics_data" command), empty when unset.
 */
public final class IndexedCallback implements PurchaseClient.InAppPurchaseEventDataSource {
    private final Object target;
    private final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Map<String, Object> onNewPurchases(List<InAppPurchaseEvent> purchases) {
        if (kind != 3) {
            throw new IllegalStateException("IndexedCallback kind " + kind + " is no purchase data source");
        }
        Map<String, Object> data = ((ralnevo_AppsFlyer) target).analyticsData;
        return data == null ? new HashMap<String, Object>() : data;
    }
}
