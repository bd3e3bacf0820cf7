// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (renamed dynamiclinks.DynamicLinksService):
// one client per process, which needs the default Firebase app.
package dynamiclinks;

import firebaseapp.AppInstance;

import linkclient.DynamicLinksClient;

public abstract class DynamicLinksService {
    private static DynamicLinksService instance;

    public static synchronized DynamicLinksService getInstance() {
        AppInstance app = AppInstance.getDefault();
        if (instance == null) {
            instance = new DynamicLinksClient(app);
        }
        return instance;
    }
}
