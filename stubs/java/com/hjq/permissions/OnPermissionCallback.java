// Stand-in for XXPermissions (com.hjq.permissions), written from the app's calls: the answer to a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: those granted; all: whether every one asked for was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those refused; never: whether one of them may no longer be asked for. */
    default void onDenied(List<String> permissions, boolean never) {}
}
