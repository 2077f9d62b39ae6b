/*
 * Process-wide static switches: a proxy handler that is null until set, an IP-collection flag that
 * starts true, and an info-collection flag passed straight to p.a.
 */
package app.netproxy;

import com.loc.p;

public class NetProxyConfig {
    private static NetProxyHandler netProxy;
    private static boolean collectIpEnable = true;

    public static void setCollectIPEnable(boolean enable) {
        collectIpEnable = enable;
    }

    public static boolean getCollectIPEnable() {
        return collectIpEnable;
    }

    public static void setCollectInfoEnable(boolean enable) {
        p.a(enable);
    }

    public static NetProxyHandler getNetProxy() {
        return netProxy;
    }

    public static void setNetProxy(NetProxyHandler netProxy) {
        NetProxyConfig.netProxy = netProxy;
    }
}
