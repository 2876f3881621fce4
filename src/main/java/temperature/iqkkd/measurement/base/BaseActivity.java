/*
 * Base for the app's activities. onCreate sets the status bar mode, the slide animation and the
 * layout, binds views with ButterKnife and then calls the subclass's init(). The class holds one
 * loading dialog and one tip dialog, which the show and hide methods replace. It sends the
 * permission settings result to turnSystemPermissionBack(), and onDestroy unregisters EventBus and
 * cancels both dialogs. Subclasses supply getContentViewId() and init() and may override the other
 * hooks.
 */
package temperature.iqkkd.measurement.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import temperature.iqkkd.measurement.R;

public abstract class BaseActivity extends QMUIActivity {
    protected BaseActivity activity;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isStatusTextBlack() returns true by default, which picks light mode; a subclass that
        // returns false gets dark mode.
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // Both fields point to this activity and are set before any hook runs, so subclasses can
        // use them in setContentViewBefore() and init().
        mContext = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Hook for work that must happen before the layout is set.
        setContentViewBefore();
        setContentView(getContentViewId());
        // Binding must follow setContentView so the views exist, and must come before init() so
        // subclasses can use the bound fields there.
        ButterKnife.bind(this);
        init();
    }

    protected boolean isStatusTextBlack() {
        return true;
    }


    protected abstract void init();

    /**
     * 操作 系统权限 返回的回调方法 子类实现
     */
    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The permission settings page always calls turnSystemPermissionBack(), whatever the
            // result code.
            case XXPermissions.REQUEST_CODE: {
                turnSystemPermissionBack();
                break;
            }
        }
    }

    protected void setContentViewBefore() {

    }

    /**
     * 注册eventbus
     */
    protected void registerEventBus() {
        // The check stops a second call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters only when registered, so activities that never called registerEventBus()
        // pass straight through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancels and drops both dialogs so the destroyed activity holds no dialog; hideLoading()
        // only dismisses, so the reference stays until this point.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected abstract int getContentViewId();

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so the back animation replaces the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;
    /**
     * Milliseconds each tip stays up; BaseFragment uses the same value.
     */
    public static final int TIP_DURATION = 1000;

    /**
     * 展示loading
     */
    protected void showLoading(String text) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();

        // Only the latest loading dialog is held, so the one shown before is dismissed above.
        // hideLoading() and onDestroy() act on the latest.
        loadingDialog.show();
    }

    /**
     * 展示loading
     */
    protected void showLoadingC(String text) {
        // Same as showLoading, except that false is passed to create().
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create(false);

        loadingDialog.show();
    }


    protected void hideLoading() {
        // Only dismisses, so the reference stays until the next showLoading or onDestroy.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 展示失败的tip
     */
    protected void showErrorTip(View view, String tip) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        // The delayed call dismisses whichever tip is current when it runs, so a newer tip shown
        // within that second is closed by the older timer.
        view.postDelayed(() -> dismissTip(), TIP_DURATION);
    }

    /**
     * 展示成功的tip
     */
    protected void showSuccessTip(View view, String tip) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        view.postDelayed(() -> dismissTip(), TIP_DURATION);
    }


    /**
     * 展示普通的tip
     */
    protected void showNormalTip(View view, String tip) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        view.postDelayed(() -> dismissTip(), TIP_DURATION);
    }

    /**
     * 展示无icon的tip
     */
    protected void showNoIconTip(View view, String tip) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        view.postDelayed(() -> dismissTip(), TIP_DURATION);
    }


    private void dismissTip() {
        // The isShowing check makes a timer that fires after the tip is already gone do nothing.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void showToast(String text) {
        // Uses the activity field, which is set in onCreate.
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
