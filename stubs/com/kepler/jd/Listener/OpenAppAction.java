// Stand-in for JD Kepler (not served by any registry): status of opening a JD page (1 opening, 3 JD app not installed, with the page URL).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
