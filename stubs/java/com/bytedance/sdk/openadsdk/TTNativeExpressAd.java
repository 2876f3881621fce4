// Plain stand-in for the Pangle ad SDK (not served; no ad service is rebuilt).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {

    View getExpressAdView();

    void render();
}
