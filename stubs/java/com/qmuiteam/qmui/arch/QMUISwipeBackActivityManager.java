// Stand-in for QMUI's arch module (com.qmuiteam:arch is not served): no swipe-back gesture is
// rebuilt, so starting it does nothing.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {

    public static void init(Application application) {
    }
}
