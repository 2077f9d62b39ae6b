// Stand-in for the Tencent QQ SDK (not served by any registry): there is no QQ SDK to grant permission to, so the flag the app sets before a QQ share is accepted and ignored.
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}
