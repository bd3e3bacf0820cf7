// Stand-in for the Facebook SDK's ModelManager (ships only as an AAR). The SDK's on-device models
// are not rebuilt: a downloaded model file handed to a task handler is not loaded.
package com.facebook.appevents.ml;

import java.io.File;

public final class ModelManager {
    public static final class TaskHandler {
        public static final Companion Companion = new Companion();

        public static final class Companion {
            /** Hands a downloaded model file to the handler's model. */
            public void b(TaskHandler handler, Model model, File file) {
            }
        }
    }
}
