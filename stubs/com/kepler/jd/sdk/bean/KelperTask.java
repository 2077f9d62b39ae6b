// Stand-in for JD Kepler (not served by any registry): a running open-page task.
package com.kepler.jd.sdk.bean;

public class KelperTask {
}
