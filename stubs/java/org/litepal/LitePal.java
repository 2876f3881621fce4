// Stand-in for LitePal (org.litepal.guolindev:core is not served): keeps the application
// context, which is all the app asks of it.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

}
