/*
 * Entry screen that decides whether the privacy dialog is needed before moving on to
 * LauncherActivity. When PrivacyDialog.showPrivacy returns false the activity goes straight on.
 * Otherwise, accepting records consent with the Baidu map SDK, initializes it and opens the
 * launcher, while refusing only closes this screen.
 */
package temperature.iqkkd.measurement.activty;

import android.content.Intent;

import com.baidu.mapapi.SDKInitializer;

import temperature.iqkkd.measurement.App;
import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.base.BaseActivity;
import temperature.iqkkd.measurement.view.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void init() {
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Consent is recorded with the SDK before initialize is called.
                SDKInitializer.setAgreePrivacy(App.getContext(), true);
                SDKInitializer.initialize(App.getContext());
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegtiveClick() {
                StartActivity.this.finish();
            }
        })) {
            //无需显示隐私协议,则直接进行下一步
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
