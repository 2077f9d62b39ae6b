package com.huawei.system;

/** The build class of a HarmonyOS device, for tests: its brand is the system property huawei.os.brand. */
public final class BuildEx {
    public static String getOsBrand() {
        return System.getProperty("huawei.os.brand", "android");
    }
}
