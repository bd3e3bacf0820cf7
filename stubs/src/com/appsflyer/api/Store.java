// Stand-in for the AppsFlyer purchase connector's store names (com.appsflyer.api.Store).
package com.appsflyer.api;

public enum Store {
    GOOGLE
}
