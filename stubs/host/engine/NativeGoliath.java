// Stand-in for the game's native side of MCGoliathWrapper (its JNI methods in the game's .so): each
// call is printed and kept through NativeEngine.record as "native <method> <args>".
package engine;

import com.velsavio.mcgoliath.MCGoliathWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric, each MCGoliathWrapper method shadowed here does no work but record its name
 * and arguments through NativeEngine.record, in the order the calls arrive.
 */
@Implements(MCGoliathWrapper.class)
public class NativeGoliath {
    @Implementation
    protected static void startMCGoliathWrapperAndroid() {
        NativeEngine.record("native startMCGoliathWrapperAndroid");
    }

    @Implementation
    protected static void stopMCGoliathWrapperAndroid() {
        NativeEngine.record("native stopMCGoliathWrapperAndroid");
    }

    @Implementation
    protected static void sendMessagesMCGoliathWrapperAndroid(String messages) {
        NativeEngine.record("native sendMessagesMCGoliathWrapperAndroid " + messages);
    }

    @Implementation
    protected static void transmissionSuccessMCGoliathWrapperAndroid(String guidsJson, String encryptedMessagesBase64) {
        NativeEngine.record("native transmissionSuccessMCGoliathWrapperAndroid " + guidsJson + " " + encryptedMessagesBase64);
    }

    @Implementation
    protected static void transmissionFailureMCGoliathWrapperAndroid(int statusCode, String errorMessage) {
        NativeEngine.record("native transmissionFailureMCGoliathWrapperAndroid " + statusCode + " " + errorMessage);
    }

    @Implementation
    protected static void setNativeAutofillDeviceId(String deviceId) {
        NativeEngine.record("native setNativeAutofillDeviceId " + deviceId);
    }

    @Implementation
    protected static void setNativeAutofillAdvertisingTrackingEnabled(boolean adTrackingEnabled) {
        NativeEngine.record("native setNativeAutofillAdvertisingTrackingEnabled " + adTrackingEnabled);
    }
}
