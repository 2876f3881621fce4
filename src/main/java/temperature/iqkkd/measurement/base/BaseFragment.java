/*
 * Base for the app's fragments, built the same way as BaseActivity. onCreateView inflates
 * getLayoutId(), binds views with ButterKnife and calls init() before returning the view, and
 * onViewCreated runs initKotlinWidget() once per instance. The class keeps one loading dialog and
 * one tip dialog built on the host activity. It sends the permission settings result to
 * turnSystemPermissionBack(), and onDestroy unregisters EventBus and cancels both dialogs.
 */
package temperature.iqkkd.measurement.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected Context mContext;
    protected FragmentActivity mActivity;
    /**
     * Becomes false after the first view, so a view recreated for the same fragment instance does
     * not run initKotlinWidget() again.
     */
    private boolean isFirst = true;

    @Override
    protected View onCreateView() {
        // Both are read when the view is created and hold the activity the fragment is attached to
        // at that moment.
        mActivity = getActivity();
        mContext = getContext();
        // Inflated with no parent, so the root view's XML layout parameters are not resolved
        // against a container.
        View view = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        // init() runs before the view is returned, so onViewCreated and initKotlinWidget() always
        // come after it.
        init();
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // onViewCreated runs again each time the view is recreated, so the flag is what limits
        // initKotlinWidget() to one run.
        if (isFirst) {
            initKotlinWidget();
            isFirst = false;
        }
    }

    protected abstract int getLayoutId();

    protected void init() {

    }

    protected void initKotlinWidget() {

    }

    /**
     * 操作 系统权限 返回的回调方法 子类实现
     */
    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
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

    /**
     * 注册eventbus
     */
    protected void registerEventBus() {
        // The check stops a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first, then lets the superclass destroy, then cancels the dialogs and clears
        // their references.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;

    /**
     * 展示loading
     */
    protected void showLoading(String text) {
        hideLoading();
        // The dialog is built on whatever getActivity() returns at the time of the call.
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();

        loadingDialog.show();
    }

    /**
     * 展示loading
     */
    protected void showLoadingC(String text) {
        // Same as showLoading, except that false is passed to create().
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create(false);

        loadingDialog.show();
    }

    protected void hideLoading() {
        // Only dismisses; the reference stays until the next showLoading or onDestroy.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 展示失败的tip
     */
    protected void showErrorTip(View view, String tip) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        // Uses BaseActivity's duration, so tips last the same time in activities and fragments;
        // the delayed call closes whichever tip is current when it fires.
        view.postDelayed(() -> dismissTip(), BaseActivity.TIP_DURATION);
    }

    /**
     * 展示成功的tip
     */
    protected void showSuccessTip(View view, String tip) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        view.postDelayed(() -> dismissTip(), BaseActivity.TIP_DURATION);
    }


    /**
     * 展示普通的tip
     */
    protected void showNormalTip(View view, String tip) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        view.postDelayed(() -> dismissTip(), BaseActivity.TIP_DURATION);
    }

    private void dismissTip() {
        // The isShowing check makes a late timer do nothing once the tip is already closed.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

}
