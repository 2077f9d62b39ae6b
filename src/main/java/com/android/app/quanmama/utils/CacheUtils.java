package com.android.app.quanmama.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.app.quanmama.activity.BaseActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Cache helpers. An instance is a cache of strings in files under the app's cache folder. Each file
 * starts with a header line that says how long its value is valid: a number of seconds after saving,
 * or to the end of the day it was saved on. The folder is held under a size and a count limit; the
 * oldest files go first. The static members clear and measure the app's caches, and remember ids the
 * user acted on (liked posts, liked comments) in the string cache under a key, one id per line.
 */
public class CacheUtils {

	enum TimeType {
		Type_SaveTime, Type_EndTime_yyyy_MM_dd
	}

	private static final int MAX_SIZE = 50 * 1024 * 1024;
	private static final int MAX_COUNT = Integer.MAX_VALUE;
	private static final Map<String, CacheUtils> instances = new HashMap<String, CacheUtils>();

	private final CacheScanner scanner;

	private CacheUtils(File directory) {
		directory.mkdirs();
		scanner = new CacheScanner(directory);
	}

	public static CacheUtils get(Context context) {
		return get(context, "FileCache");
	}

	public static synchronized CacheUtils get(Context context, String dirName) {
		File dir = new File(context.getCacheDir(), dirName);
		CacheUtils cache = instances.get(dir.getAbsolutePath());
		if (cache == null) {
			cache = new CacheUtils(dir);
			instances.put(dir.getAbsolutePath(), cache);
		}
		return cache;
	}

	public void put(String key, String value) {
		put(key, value, TimeType.Type_SaveTime, "-1");
	}

	public void put(String key, String value, int saveSeconds) {
		put(key, value, TimeType.Type_SaveTime, System.currentTimeMillis() + "," + saveSeconds);
	}

	/** Valid for the rest of the day; timeKey names the business the value belongs to. */
	public void put(String key, String value, String timeKey) {
		put(key, value, TimeType.Type_EndTime_yyyy_MM_dd, today() + "," + timeKey);
	}

	private void put(String key, String value, TimeType type, String time) {
		File file = scanner.newFile(key);
		long oldSize = scanner.fileTimes.containsKey(file) ? scanner.getSize(file) : 0;
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write((type.name() + "," + time + "\n" + value).getBytes("UTF-8"));
		} catch (Exception e) {
			return;
		}
		scanner.totalSize.addAndGet(-oldSize);
		scanner.put(file);
	}

	/** The value, or null when it is missing or out of date; an out-of-date value stays for the no-check read. */
	public String getAsString(String key) {
		return read(key, true);
	}

	public String getAsStringNoNeedCheckTime(String key) {
		return read(key, false);
	}

	public void clear() {
		scanner.clear();
	}

	private String read(String key, boolean checkTime) {
		File file = scanner.newFile(key);
		if (!file.exists()) {
			return null;
		}
		String text;
		try (InputStream in = new FileInputStream(file)) {
			byte[] bytes = new byte[(int) file.length()];
			new DataInputStream(in).readFully(bytes);
			text = new String(bytes, "UTF-8");
		} catch (Exception e) {
			return null;
		}
		int end = text.indexOf('\n');
		if (end < 0) {
			return null;
		}
		if (checkTime && isDue(text.substring(0, end).split(","))) {
			return null;
		}
		file.setLastModified(System.currentTimeMillis());
		return text.substring(end + 1);
	}

	/** True when out of date, or when the header can't be read. */
	private static boolean isDue(String[] head) {
		try {
			switch (CacheTypeSwitchMap.TIME_TYPE_SWITCH[TimeType.valueOf(head[0]).ordinal()]) {
				case 1:
					return !"-1".equals(head[1]) && System.currentTimeMillis() > Long.parseLong(head[1]) + Long.parseLong(head[2]) * 1000;
				case 2:
					return !today().equals(head[1]);
				default:
					return true;
			}
		} catch (RuntimeException e) {
			return true;
		}
	}

	private static String today() {
		return new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(new Date());
	}

	/** Counts the folder's files in the background and drops the least recently used over the limits. */
	static class CacheScanner {
		final File directory;
		final AtomicLong totalSize = new AtomicLong();
		final AtomicInteger fileCount = new AtomicInteger();
		final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());

		CacheScanner(File directory) {
			this.directory = directory;
			new Thread(new CacheSizeTask(this)).start();
		}

		File newFile(String key) {
			return new File(directory, key.hashCode() + "");
		}

		long getSize(File file) {
			return file.length();
		}

		void put(File file) {
			if (fileTimes.put(file, System.currentTimeMillis()) == null) {
				fileCount.incrementAndGet();
			}
			totalSize.addAndGet(getSize(file));
			while ((fileCount.get() > MAX_COUNT || totalSize.get() > MAX_SIZE) && fileTimes.size() > 1) {
				File oldest = null;
				synchronized (fileTimes) {
					for (Map.Entry<File, Long> entry : fileTimes.entrySet()) {
						if (oldest == null || entry.getValue() < fileTimes.get(oldest)) {
							oldest = entry.getKey();
						}
					}
				}
				remove(oldest);
			}
		}

		void remove(File file) {
			long size = getSize(file);
			if ((file.delete() || !file.exists()) && fileTimes.remove(file) != null) {
				fileCount.decrementAndGet();
				totalSize.addAndGet(-size);
			}
		}

		void clear() {
			fileTimes.clear();
			File[] files = directory.listFiles();
			if (files != null) {
				for (File file : files) {
					file.delete();
				}
			}
			totalSize.set(0);
			fileCount.set(0);
		}
	}

	/**
	 * Clears the internal and external caches first, then each custom path in order. A null array
	 * skips only the custom paths, and empty entries are skipped by cleanCustomCache.
	 */
	public static void cleanApplicationData(Context context, String... filepath) {
		cleanInternalCache(context);
		cleanExternalCache(context);
		if (filepath == null) {
			return;
		}
		for (String filePath : filepath) {
			cleanCustomCache(filePath);
		}
	}

	/** 清除本应用内部缓存(/data/data/com.xxx.xxx/cache) */
	public static void cleanInternalCache(Context context) {
		deleteRecursively(context.getCacheDir());
	}

	/** 清除本应用内部文件(/data/data/com.xxx.xxx/files) */
	public static void cleanFiles(Context context) {
		deleteRecursively(context.getFilesDir());
	}

	/** 清除本应用所有数据库(/data/data/com.xxx.xxx/databases) */
	public static void cleanDatabases(Context context) {
		deleteRecursively(new File("/data/data/" + context.getPackageName() + "/databases"));
	}

	/** 按名字清除本应用数据库 */
	public static void cleanDatabaseByName(Context context, String dbName) {
		context.deleteDatabase(dbName);
	}

	/** 清除/data/data/com.xxx.xxx/shared_prefs下的所有文件 */
	public static void cleanSharedPreference(Context context) {
		deleteRecursively(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
	}

	/** 清除外部cache下的所有文件 */
	public static void cleanExternalCache(Context context) {
		if (CommonUtils.sdCardIsAvailable()) {
			deleteRecursively(context.getExternalCacheDir());
		}
	}

	/** 清除自定义路径下的所有文件 */
	public static void cleanCustomCache(String filePath) {
		if (!StringUtils.isEmpty(filePath)) {
			deleteRecursively(new File(filePath));
		}
	}

	/** 递归删除 */
	private static boolean deleteRecursively(File dir) {
		if (dir != null) {
			if (dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					boolean success = deleteRecursively(new File(dir, children[i]));
					if (!success) {
						return false;
					}
				}
			}
			return dir.delete();
		}
		return true;
	}

	/**
	 * 计算给定文件的总大小并格式化
	 */
	public static String getCacheSize(File... files) throws Exception {
		if (files != null && files.length > 0) {
			long sum = 0l;
			for (File file : files) {
				sum += getFolderSize(file);
			}

			return getFormatSize(sum);
		}
		// Matches what getFormatSize(0) returns, so "no files" and "zero bytes" display the same.
		return "0.0";
	}

	/** 获取默认缓存文件总大小 */
	public static long getDefaultCacheSize(Context context) throws Exception {

		// Sums the cache, databases, shared_prefs and files directories. The external cache is
		// added only when the SD card is available.
		List<File> files = new ArrayList<File>();
		files.add(context.getCacheDir());
		files.add(new File("/data/data/" + context.getPackageName() + "/databases"));
		files.add(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
		files.add(context.getFilesDir());
		if (CommonUtils.sdCardIsAvailable()) {
			files.add(context.getExternalCacheDir());
		}

		long cacheSize = 0L;
		if (files.size() > 0) {
			for (File file : files) {
				cacheSize += getFolderSize(file);
			}
		}

		return cacheSize;
	}

	/** 递归方式 计算文件的大小 */
	public static long getFolderSize(File dir) {
		long size = 0;
		try {
			File[] listFiles = dir.listFiles();
			for (int i = 0; i < listFiles.length; i++) {
				if (listFiles[i].isDirectory()) {
					size = size + getFolderSize(listFiles[i]);
				} else {
					size = size + listFiles[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return size;
	}

	/** 转换文件大小 */
	public static String getFormatSize(double size) {
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			if (kiloByte == 0) {
				return kiloByte + "";
			} else
				return size + "Byte";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}

	/**
	 * 按照路径删除文件的文件夹
	 *
	 * @param filePath
	 *            要删除的路径
	 * @param isDeleteSelf
	 *            是否删除自身；目录下的文件总会被删除，为true时再删除filePath本身（目录仅在为空时删除）
	 *
	 */
	public static void deleteFolderFile(String filePath, boolean isDeleteSelf) {
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				if (file.isDirectory()) {
					// 处理目录
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						// Contents are always removed, whatever isDeleteSelf says. Exceptions are
						// printed and swallowed, so a partial delete is not reported.
						deleteFolderFile(files[i].getAbsolutePath(), true);
					}
				}
				if (isDeleteSelf) {
					if (!file.isDirectory()) {
						file.delete();
					} else {
						// 如果是空目录，则删除它
						if (file.listFiles().length == 0) {
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isSaved(BaseActivity activity, String cacheKey, String id) {
		String saved = activity.getCacheStr(cacheKey);
		return saved != null && ("\n" + saved + "\n").contains("\n" + id + "\n");
	}

	public static void addCollection(BaseActivity activity, String cacheKey, String id) {
		if (!isSaved(activity, cacheKey, id)) {
			String saved = activity.getCacheStr(cacheKey);
			activity.setCacheStr(cacheKey, StringUtils.isEmpty(saved) ? id : saved + "\n" + id);
		}
	}
}
