// Stand-in for the Facebook SDK's FileDownloadTask (ships only as an AAR): only its callback type,
// which is told the downloaded file.
package com.facebook.appevents.internal;

import java.io.File;

public class FileDownloadTask {
    public interface Callback {
        void onComplete(File file);
    }
}
