// Stand-in for Firebase Dynamic Links' client (FirebaseDynamicLinksImpl, renamed
// linkclient.DynamicLinksClient). Its api runs the link service's calls, here in this process; its
// connector is the analytics client told when the app opens from a link.
package linkclient;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.MeasurementClient;

import dynamiclinks.DynamicLinksService;

import executors.DirectExecutor;

import firebaseapp.AppInstance;

import java.util.concurrent.Callable;

public final class DynamicLinksClient extends DynamicLinksService {
    /** Runs a call of the link service. */
    public static final class Api {
        public <T> Task<T> doWrite(Callable<T> call) {
            return Tasks.call(DirectExecutor.INSTANCE, call);
        }
    }

    public final AppInstance app;
    public final Api api = new Api();
    public final MeasurementClient connector;

    public DynamicLinksClient(AppInstance app) {
        this.app = app;
        connector = FirebaseAnalytics.getInstance(app.context).measurement;
    }

    /** Checks that a link request names its domain and its deep link. */
    public static void checkParameters(Bundle bundle) {
        Uri dynamicLink = bundle.getParcelable("dynamicLink");
        if (TextUtils.isEmpty(bundle.getString("domainUriPrefix")) && TextUtils.isEmpty(bundle.getString("domain"))
                && dynamicLink == null) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
        Bundle parameters = bundle.getBundle("parameters");
        if (dynamicLink == null && (parameters == null || parameters.getParcelable("link") == null)) {
            throw new IllegalArgumentException("Link must be set");
        }
    }
}
