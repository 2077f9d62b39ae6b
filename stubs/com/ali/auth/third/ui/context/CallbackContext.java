// Stand-in for Alibaba auth (not served by any registry): forwards activity results to a running auth flow; the stand-in's sign-in never starts one.
package com.ali.auth.third.ui.context;

import android.app.Activity;
import android.content.Intent;

public class CallbackContext {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
