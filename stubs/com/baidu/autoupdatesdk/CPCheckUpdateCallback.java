// Stand-in for Baidu autoupdate (not served by any registry): the result of an update check; both null means no update.
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {
    void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
