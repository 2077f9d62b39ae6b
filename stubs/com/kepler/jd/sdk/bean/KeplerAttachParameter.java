// Stand-in for JD Kepler (not served by any registry): extra parameters for the JD app; nothing reads them here.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
    public void putKeplerAttachParameter(String key, String value) {
    }
}
