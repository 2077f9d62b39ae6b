/*
 * Resolves the app's distribution channel string and caches it in a static field. The public
 * getChannel goes through a synchronized resolver that returns the cached value when it is set;
 * otherwise it stores a fixed literal and returns that. Helpers can also read a channel from the
 * installed package file, either from a comment at the end of the archive or from a META-INF entry
 * name. Both are decoded by Base64 and then a repeating-key XOR. A second pair stores a channel in
 * preferences with a version tag and reads it back only while that tag matches the current
 * version.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Base64;

import app.executor.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道工具类
 *
 */
public class ChannelUtil {
    private static final String TAG = "ChannelUtil";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_CHANNEL_VERSION = "qmmchannel_version";
    private static final String DEFAULT_CHANNEL = "custom";
    private static final String ZIP_CHANNEL_PREFIX = "cl_";

    private static final long TIMEOUT_MS = 1500;

    /**
     * Shared by all callers; resolveChannel reads and writes it under the class lock, since both
     * entry methods are static synchronized.
     */
    private static String channelCache;
    /**
     * An empty string means there is no usable saved value. It is returned when the current
     * version is -1, when no version was stored (default -1), or when the stored version differs,
     * e.g. a stored 589 against a current 590.
     */
    private static String getSavedChannel(Context context) {
        int currVersion = getChannelVersion();
        if (currVersion == -1) {
            return "";
        } else {
            int channelVersion = PreferenceUtils.getInt(context, KEY_CHANNEL_VERSION, -1);
            if (channelVersion == -1) {
                return "";
            }
            if (currVersion != channelVersion) {
                return "";
            }

            return PreferenceUtils.getString(context, KEY_CHANNEL, "");
        }
    }

    /**
     * 在后台线程中获取渠道，超时或出错时返回空字符串
     */
    private static String getChannelWithTimeout(Context context) {
        // The callable runs on a shared cached executor. Waiting at most TIMEOUT_MS caps the
        // caller's block at 1.5 seconds, but a timed-out task is not cancelled and may keep
        // running.
        FutureTask<String> task = new FutureTask<String>(new DeviceIdCallable(context));
        TaskExecutor.getCacheExecutor().execute(task);
        String channelRet = "";
        try {
            channelRet = task.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return channelRet;
    }

    static String getChannelFromApkComment(Context context) {
        String channel = null;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String sourceDir = applicationInfo.sourceDir;
        File sourceApk = new File(sourceDir);
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(sourceApk, "r");
            // Expects the file to end with the comment bytes followed by a two-byte little-endian
            // length. The length comes from the last two bytes, e.g. file length 3000 with length
            // 32 means the comment is read from offset 3000 - 2 - 32 = 2966.
            long fileLength = randomFile.length();
            byte[] lengthBytes = new byte[2];
            randomFile.seek(fileLength - lengthBytes.length);
            randomFile.readFully(lengthBytes);
            short commLen = readLittleEndianShort(lengthBytes, 0);
            // A zero length falls through to return null; any I/O or decoding error also returns
            // null.
            if (commLen != 0) {
                byte[] comment = new byte[commLen];
                randomFile.seek(fileLength - lengthBytes.length - comment.length);
                randomFile.readFully(comment);
                String commentStr = new String(comment, "UTF-8");
                channel = decodeChannel(commentStr);
                return channel;
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Closing happens on every path, including the early return; a failure to close is
            // ignored.
            try {
                if (randomFile != null) {
                    randomFile.close();
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    static String getChannelFromZipEntry(Context context) {
        String channel = "";
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String sourceDir = applicationInfo.sourceDir;
        ZipFile zipFile = null;
        String name = "";
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                // Takes the first entry whose name starts with "META-INF/cl_" and ignores any
                // later matches.
                if (entryName.startsWith("META-INF/" + ZIP_CHANNEL_PREFIX)) {
                    name = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: "META-INF/cl_abc" splits on "_" into ["META-INF/cl", "abc"]; the first part has
        // length 10, so the substring from 11 gives "abc" and keeps any further underscores. If no
        // entry matched, name stays "", channel stays "", and decodeChannel returns null.
        String[] split = name.split("_");
        int namelen = split[0].length();
        if (split.length >= 2) {
            channel = name.substring(namelen + 1);
        }
        return decodeChannel(channel);
    }

    public static synchronized String getChannel(Context context) {
        return resolveChannel(context, DEFAULT_CHANNEL);
    }

    /**
     * A non-empty cache wins; otherwise a fixed literal is cached and returned. defaultChannel is
     * returned only if the try block throws.
     */
    private static synchronized String resolveChannel(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(channelCache)) {
            return channelCache;
        }
        try {
            String ret = "XiaoMi";
            if (!TextUtils.isEmpty(ret)) {
                channelCache = ret;
            }else {
                channelCache = DEFAULT_CHANNEL;
            }
            return  channelCache;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }

    /**
     * Fixed version tag written by saveChannel and compared by getSavedChannel; changing it makes
     * channels saved earlier read back as empty.
     */
    private static int getChannelVersion() {
        return 590;
    }

    private static void saveChannel(Context context, String channel) {
        // Channel and version are written in two separate commits, channel first.
        PreferenceUtils.putString(context, KEY_CHANNEL, channel);
        PreferenceUtils.putInt(context, KEY_CHANNEL_VERSION, getChannelVersion());
    }

    /**
     * 将byte转换成 Short（小端序）
     */
    private static short readLittleEndianShort(byte[] bytes, int off) {
        // Example: bytes {0x20, 0x01} give 0x0120 = 288; a second byte with its high bit set gives
        // a negative short.
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(bytes[off]);
        buffer.put(bytes[off + 1]);
        return buffer.getShort(0);
    }

    private static String decodeChannel(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Base64-decodes the input, then XORs each byte with the key byte at index i mod key
            // length. Empty input or any decoding failure gives null.
            byte[] strBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
            byte[] KEYBytes = "YOUR_CHANNEL_KEY".getBytes("UTF-8");
            byte[] xoredBytes = xorBytes(strBytes, KEYBytes);
            return new String(xoredBytes, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Modifies a in place and returns that same array. An empty b makes i % 0 throw
     * ArithmeticException, which decodeChannel catches.
     */
    private static byte[] xorBytes(byte[] a, byte[] b) {
        if (a == null || b == null) {
            return null;
        }
        int lenb = b.length;
        int lena = a.length;
        for (int i = 0; i < lena; i++) {
            a[i] ^= b[i % lenb];
        }
        return a;
    }
}
