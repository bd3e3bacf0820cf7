// Stand-in for the Chartboost SDK's renamed touch target (w9_2).
package com.chartboost.sdk.impl;

public class w9_2 {
}
