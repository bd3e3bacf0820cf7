/*
 * Bridges native code and the Goliath SDK through static state and methods. The setters store the
 * keys and the user and session ids. Once both keys are non-empty the SDK is set up, and once both
 * ids are non-empty a session is started. Getters read back from Goliath or its autofill helper.
 * The add and async methods install WrapperCallback objects whose mode chooses the handler, and
 * the handlers forward SDK results into native methods.
 */
package com.velsavio.mcgoliath;

import android.content.Context;

import com.velsavio.framework.AbstractActivityListener;
import com.velsavio.framework.Velsavio;
import com.velsavio.framework.ThreadingContext;
import com.velsavio.goliathandroidsdk.Goliath;
import com.velsavio.goliathandroidsdk.statemachine.AdvancedConfiguration;

import kotlin.Unit;

public class MCGoliathWrapper extends AbstractActivityListener {
    public static boolean isAdvertisingInitialized() {
        return true;
    }

    static String s_apiKey = "";
    static String s_hmacKey = "";
    /**
     * Set by handleOnStart and cleared by handleOnStop; isOnline returns it.
     */
    static boolean s_isOnline = false;
    static String s_userId = "";
    static String s_sessionId = "";

    public static void maybeSetupGoliath() {
        // Whichever of setApiKey or setHmacKey completes the pair triggers setup, and calling
        // either one again afterwards runs the whole setup again.
        if (!"".equals(s_apiKey) && !"".equals(s_hmacKey)) {
            // The context comes from the facilitator, so this needs an activity that has already
            // run VelsavioBaseActivity.onCreate.
            Context context = Velsavio.getActivity();
            Goliath.EnvironmentProperties environmentProperties = new Goliath.EnvironmentProperties(s_apiKey, s_hmacKey);
            AdvancedConfiguration advancedConfiguration = new AdvancedConfiguration(environmentProperties, context);
            Goliath.INSTANCE.setup(advancedConfiguration);
            // Mode 0 sends each server response string to handleMessages and on to native code.
            Goliath.INSTANCE.setServerResponsesCallback(new WrapperCallbackOneArg(0));
            // Starts a session at once if the user and session ids were set before the keys.
            maybeUpdateGoliathUserAndSession();
        }
    }

    public static void maybeUpdateGoliathUserAndSession() {
        // Runs on every setUserId and setSessionId call, so once both ids are non-empty, each
        // later change to either one calls startSession again with the current pair.
        if (!"".equals(s_userId) && !"".equals(s_sessionId)) {
            Goliath.INSTANCE.startSession(s_userId, s_sessionId);
        }
    }

    /**
     * Each handler returns Unit so that it fits the Kotlin function types that the SDK callbacks
     * take.
     */
    public static Unit handleMessages(String messages) {
        sendMessagesMCGoliathWrapperAndroid(messages);
        return Unit.INSTANCE;
    }

    public static Unit handleTransmissionSuccess(String uuid, String messages) {
        transmissionSuccessMCGoliathWrapperAndroid(uuid, messages);
        return Unit.INSTANCE;
    }

    public static Unit handleTransmissionFailure(Integer statusCode, String data) {
        // statusCode is unboxed to int for the native call, so a null code throws a
        // NullPointerException.
        transmissionFailureMCGoliathWrapperAndroid(statusCode, data);
        return Unit.INSTANCE;
    }

    public static Unit handleDeviceId(String deviceId) {
        setAutofillDeviceId(deviceId);
        return Unit.INSTANCE;
    }

    public static Unit handleAdvertisingTrackingEnabled(Boolean advertisingTrackingEnabled) {
        // The Boolean is unboxed to boolean here, so a null value throws a NullPointerException.
        setAutofillAdvertisingTrackingEnabled(advertisingTrackingEnabled);
        return Unit.INSTANCE;
    }

    public static Unit handleOnStart() {
        // The flag is set before the native start call, and handleOnStop clears it only after the
        // native stop call.
        s_isOnline = true;
        startMCGoliathWrapperAndroid();
        return Unit.INSTANCE;
    }

    public static Unit handleOnStop() {
        stopMCGoliathWrapperAndroid();
        s_isOnline = false;
        return Unit.INSTANCE;
    }

    static public String deviceType() {
        return Goliath.INSTANCE.getAutofill().deviceType();
    }

    static public String getApiKey() {
        // Reads from the SDK rather than from s_apiKey, so the result can differ from the stored
        // value until setup has run with both keys.
        return Goliath.INSTANCE.getEnvironmentProperties().getApiKey();
    }

    static public String getHmacKey() {
        return Goliath.INSTANCE.getEnvironmentProperties().getHmacKey();
    }

    static public String getSessionId() {
        return Goliath.INSTANCE.getSessionId();
    }

    static public String getUserId() {
        return Goliath.INSTANCE.getUserId();
    }

    static public boolean isOnline() {
        return s_isOnline;
    }

    static public void setApiKey(String value) {
        s_apiKey = value;
        maybeSetupGoliath();
    }

    static public void setHmacKey(String value) {
        s_hmacKey = value;
        maybeSetupGoliath();
    }

    static public void setSessionId(String value) {
        s_sessionId = value;
        maybeUpdateGoliathUserAndSession();
    }

    static public void setUserId(String value) {
        s_userId = value;
        maybeUpdateGoliathUserAndSession();
    }

    static public void sendEvent(String eventName, String paramsJson) {
        Goliath.INSTANCE.sendEvent(eventName, paramsJson);
    }

    static public void addEventNameToVipList(String eventName) {
        Goliath.INSTANCE.addEventNameToVipList(eventName);
    }

    static public void advertisingTrackingEnabled() {
        // The result arrives asynchronously through mode 2 and ends in
        // setAutofillAdvertisingTrackingEnabled.
        Goliath.INSTANCE.getAutofill().advertisingTrackingEnabledAsync(new WrapperCallbackOneArg(2));
    }

    static public void deviceId() {
        // Also requests the tracking flag first, so one call yields two asynchronous results, in
        // whatever order the SDK delivers them.
        advertisingTrackingEnabled();
        Goliath.INSTANCE.getAutofill().deviceIdAsync(new WrapperCallbackOneArg(1));
    }

    static public void addOnStartCallback() {
        Goliath.INSTANCE.setOnStartCallback(new WrapperCallbackNoArgs(2));
    }

    static public void addOnStopCallback() {
        Goliath.INSTANCE.setOnStopCallback(new WrapperCallbackNoArgs(1));
    }

    static public void addTransmissionSuccessCallback() {
        // Mode 0 of WrapperCallbackTwoArgs calls handleTransmissionSuccess, and the mode 1 used
        // below calls handleTransmissionFailure.
        Goliath.INSTANCE.setOnTransmissionSuccessCallback(new WrapperCallbackTwoArgs(0));
    }

    static public void addTransmissionFailureCallback() {
        Goliath.INSTANCE.setOnTransmissionFailureCallback(new WrapperCallbackTwoArgs(1));
    }

    /**
     * These are bound to native code at run time, and calling one before it is bound throws
     * UnsatisfiedLinkError.
     */
    static private native void startMCGoliathWrapperAndroid();
    static private native void stopMCGoliathWrapperAndroid();
    private static native void sendMessagesMCGoliathWrapperAndroid(String messages);
    static private native void transmissionSuccessMCGoliathWrapperAndroid(String guidsJson, String encryptedMessagesBase64);
    static private native void transmissionFailureMCGoliathWrapperAndroid(int statusCode, String errorMessage);
    private static native void setNativeAutofillDeviceId(String deviceId);
    private static native void setNativeAutofillAdvertisingTrackingEnabled(boolean adTrackingEnabled);

    static public void setAutofillDeviceId(String deviceId) {
        // Hands the value to native code through the Main queue, which VelsavioBaseActivity runs
        // on the UI thread.
        Velsavio.queueEvent(ThreadingContext.Main, new Runnable() {
            @Override
            public void run() {
                MCGoliathWrapper.setNativeAutofillDeviceId(deviceId);
            }
        });
    }

    static public void setAutofillAdvertisingTrackingEnabled(boolean adTrackingEnabled) {
        // Same hand-off as setAutofillDeviceId. The runnable captures the value from the time of
        // this call, and native code receives that value later on the UI thread.
        Velsavio.queueEvent(ThreadingContext.Main, new Runnable() {
            @Override
            public void run() {
                MCGoliathWrapper.setNativeAutofillAdvertisingTrackingEnabled(adTrackingEnabled);
            }
        });
    }

    static public String bundleId() {
        // The autofill getters pass the helper's answers through unchanged and call it again on
        // every request.
        return Goliath.INSTANCE.getAutofill().bundleId();
    }

    static public String clientGameVersion() {
        return Goliath.INSTANCE.getAutofill().clientGameVersion();
    }

    static public String deviceArchitecture() {
        return Goliath.INSTANCE.getAutofill().deviceArchitecture();
    }

    static public String deviceLanguage() {
        return Goliath.INSTANCE.getAutofill().deviceLanguage();
    }

    static public String deviceName() {
        return Goliath.INSTANCE.getAutofill().deviceName();
    }

    static public int deviceNrCores() {
        return Goliath.INSTANCE.getAutofill().deviceNrCores();
    }

    static public long deviceRam() {
        return Goliath.INSTANCE.getAutofill().deviceRam();
    }

    static public int displayHeight() {
        return Goliath.INSTANCE.getAutofill().deviceDisplayHeight();
    }

    static public int displayWidth() {
        return Goliath.INSTANCE.getAutofill().deviceDisplayWidth();
    }

    static public String osVersion() {
        return Goliath.INSTANCE.getAutofill().osVersion();
    }

    static public String platform() {
        return Goliath.INSTANCE.getAutofill().platform();
    }

    static public String timezone() {
        return Goliath.INSTANCE.getAutofill().timezone();
    }

    static public String vendorId() {
        return Goliath.INSTANCE.getAutofill().vendorId();
    }
}
