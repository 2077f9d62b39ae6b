// Stand-in for Baidu autoupdate (not served by any registry): a newer version on offer (never produced here).
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {
}
