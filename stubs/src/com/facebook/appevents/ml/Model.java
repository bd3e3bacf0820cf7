// Stand-in for the Facebook SDK's on-device ML model (ships only as an AAR): used as a type only.
package com.facebook.appevents.ml;

public final class Model {
}
