/*
 * Requests runtime permissions through XXPermissions from an Activity or a Fragment. The listener
 * is called only when every requested permission is granted. When only some are granted, or any
 * are denied, a QMUI dialog offers to open the system permission settings, at most once per
 * request. The two overloads differ only in the host type passed on.
 */
package temperature.iqkkd.measurement.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class MyPermissionsUtils {

  public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... strings) {
    XXPermissions.with(activity).permission(strings).request(new OnPermissionCallback() {
      // Per-request flag: one request can fire both a partial onGranted and onDenied, and the flag
      // keeps the dialog from showing twice.
      boolean isShowDialog = false;
      @Override
      public void onGranted(List<String> permissions, boolean all) {
        if (all) {
          if (listener != null) {
            listener.havePermission();
          }
        } else {
          if (!isShowDialog) {
            turnSystemPermission(activity, permissions);
            isShowDialog = true;
          }
        }
      }

      @Override
      public void onDenied(List<String> permissions, boolean never) {
        if (!isShowDialog) {
          turnSystemPermission(activity, permissions);
          isShowDialog = true;
        }
      }

    });
  }

  public static void requestPermissionsTurn(Fragment fragment, HavePermissionListener listener, String... strings) {
    XXPermissions.with(fragment).permission(strings).request(new OnPermissionCallback() {
      boolean isShowDialog = false;
      @Override
      public void onGranted(List<String> permissions, boolean all) {
        if (all) {
          if (listener != null) {
            listener.havePermission();
          }
        } else {
          if (!isShowDialog) {
            turnSystemPermission(fragment, permissions);
            isShowDialog = true;
          }
        }
      }

      @Override
      public void onDenied(List<String> permissions, boolean never) {
        if (!isShowDialog) {
          turnSystemPermission(fragment, permissions);
          isShowDialog = true;
        }
      }

    });
  }

  private static void turnSystemPermission(Activity activity, List<String> permissions) {
    new QMUIDialog.MessageDialogBuilder(activity)
        .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
        .addAction("否", (dialog, index) -> dialog.dismiss())
        .addAction("是", (dialog, index) -> {
          dialog.dismiss();
          // Opens the settings page for these permissions; nothing here observes the outcome, so
          // the listener is not called on return.
          XXPermissions.startPermissionActivity(activity, permissions);
        }).show();
  }


  private static void turnSystemPermission(Fragment fragment, List<String> permissions) {
    // Uses the fragment's context, so the fragment must still be attached when the callback runs.
    new QMUIDialog.MessageDialogBuilder(fragment.getContext())
        .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
        .addAction("否", (dialog, index) -> dialog.dismiss())
        .addAction("是", (dialog, index) -> {
          dialog.dismiss();
          XXPermissions.startPermissionActivity(fragment, permissions);
        }).show();
  }



  /**
   * Called at most once per request, and only after all requested permissions are granted.
   */
  public interface HavePermissionListener {
    public void havePermission();
  }
}
