// Stand-in for the AppLovin SDK's renamed ad type (e_2).
package com.applovin.impl.sdk.ad;

public class e_2 {
}
