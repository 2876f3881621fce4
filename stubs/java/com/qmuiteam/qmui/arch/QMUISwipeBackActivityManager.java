// Stand-in for QMUI's arch module (com.qmuiteam:arch is not served): keeps the application it is
// started with; no swipe-back gesture is rebuilt.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }
}
