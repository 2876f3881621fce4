// Stand-in for XXPermissions (com.github.getActivity:XXPermissions is not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when the system will not ask again for any of them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
