// Stand-in for the MobileFuse SDK's AdLifecycleEvent.
package com.mobilefuse.sdk;

public enum AdLifecycleEvent {
}
