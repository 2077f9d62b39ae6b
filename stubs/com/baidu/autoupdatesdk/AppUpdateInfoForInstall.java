// Stand-in for Baidu autoupdate (not served by any registry): a downloaded newer version ready to install (never produced here).
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {
}
