// Stand-in for LitePal (org.litepal.guolindev:core is not served): the app only initializes it
// and keeps no model in it.
package org.litepal;

import android.content.Context;

public class LitePal {

    public static void initialize(Context context) {
    }

}
