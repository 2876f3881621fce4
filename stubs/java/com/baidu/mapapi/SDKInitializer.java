// Plain stand-in for the Baidu map SDK (not served; no map service is rebuilt): takes what the
// app tells it and does nothing with it.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
