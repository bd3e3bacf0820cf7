// Stand-in for the AppLovin SDK's renamed task type (tl).
package com.applovin.impl;

public class tl {
}
