package com.android.app.quanmama.utils;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Cache of strings in files under the app's cache folder. Each file starts with a header line that
 * says how long its value is valid: a number of seconds after saving, or to the end of the day it
 * was saved on. The folder is held under a size and a count limit; the oldest files go first.
 */
public class CacheUtils2 {

	enum TimeType {
		Type_SaveTime, Type_EndTime_yyyy_MM_dd
	}

	private static final int MAX_SIZE = 50 * 1024 * 1024;
	private static final int MAX_COUNT = Integer.MAX_VALUE;
	private static final Map<String, CacheUtils2> instances = new HashMap<String, CacheUtils2>();

	private final CacheScanner scanner;

	private CacheUtils2(File directory) {
		directory.mkdirs();
		scanner = new CacheScanner(directory);
	}

	public static CacheUtils2 get(Context context) {
		return get(context, "FileCache");
	}

	public static synchronized CacheUtils2 get(Context context, String dirName) {
		File dir = new File(context.getCacheDir(), dirName);
		CacheUtils2 cache = instances.get(dir.getAbsolutePath());
		if (cache == null) {
			cache = new CacheUtils2(dir);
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
}
