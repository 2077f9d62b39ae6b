package com.android.app.quanmama.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CacheUtils3 {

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
}
