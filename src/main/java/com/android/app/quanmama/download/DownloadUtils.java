/*
 * Declares an empty package-private class that has no members.
 */
package com.android.app.quanmama.download;

class DownloadUtils {
}
