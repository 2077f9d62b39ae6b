/*
 * Holds one compile-time constant flag, USE_LIB, which is set to true.
 */
package com.android.app.quanmama;

public class AppConfig {

    public static final boolean USE_LIB = true;

}
