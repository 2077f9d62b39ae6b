/*
 * Collects custom Android permission names as string constants, each namespaced under the app's
 * own package prefix, so code can name these permissions without repeating the literals.
 */
package com.android.app.quanmama;

public final class Permissions {

    /**
     * Eight constants; two of them insert an extra segment between the package prefix and the
     * permission part.
     */
    public static final class Permission {
        public static final String KW_SDK_BROADCAST = "com.android.app.quanmama.permission.KW_SDK_BROADCAST";
        public static final String PROCESS_PUSH_MSG = "com.android.app.quanmama.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.android.app.quanmama.permission.PUSH_PROVIDER";
        public static final String MESSAGE = "com.android.app.quanmama.push.permission.MESSAGE";
        public static final String C2D_MESSAGE = "com.android.app.quanmama.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.android.app.quanmama.permission.MIPUSH_RECEIVE";
        public static final String TT_PANGOLIN = "com.android.app.quanmama.openadsdk.permission.TT_PANGOLIN";
        public static final String PUSH_WRITE_PROVIDER = "com.android.app.quanmama.permission.PUSH_WRITE_PROVIDER";
    }

}
