/*
 * Stores per-URL file records in the "file" table, copying FileInfoModel fields into five columns
 * and back. Every operation goes through the shared DbManager instance and finds a record by its
 * url column. That column has no uniqueness constraint, so several rows can share one URL.
 */
package com.android.app.quanmama.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.app.quanmama.bean.FileInfoModel;

public class FileDao {
	public static final String TABLE_NAME = "file";

	public static final String FILENAME = "fileName";

	public static final String FILEID = "fileID";

	public static final String URL = "url";

	public static final String LENGTH = "length";

	public static final String FINISHED = "finished";

	public static void closeDB(Context context) {
		DbManager.getInstance(context);

	}

	/**
	 * 
	 * 创建file表的sql.
	 * 
	 */
	public static String createTableSql() {
		// Length and finished are INTEGER columns and the rest TEXT; _id is the only key.
		return "create table if not exists " + TABLE_NAME
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + " " + FILENAME
				+ " TEXT , " + FILEID + " TEXT , " + URL + " TEXT , " + LENGTH
				+ " INTEGER , " + FINISHED + " INTEGER)";
	}

	/**
	 * 
	 * 插入file表数据
	 * 
	 */
	public static boolean insertData(Context context, FileInfoModel fm) {
		DbManager dm = DbManager.getInstance(context);
		ContentValues values = new ContentValues();
		values.put(FILENAME, fm.getFileName());
		values.put(FILEID, fm.getFileId());
		values.put(URL, fm.getUrl());
		values.put(LENGTH, fm.getLength());
		values.put(FINISHED, fm.getFinished());
		// DbManager returns 0 when both attempts throw, and insert yields -1 on an ordinary error,
		// so either case gives false.
		long id = dm.insertData(TABLE_NAME, null, values);
		if (id > 0)
			return true;
		return false;

	}

	/**
	 * 
	 * 查询file表的数据是否存在。
	 * 
	 */
	public static boolean isExist(Context context, FileInfoModel fm) {
		String url = fm.getUrl();
		DbManager dm = DbManager.getInstance(context);
		String where = URL + "=?";
		String[] whereValue = { url };
		Cursor cursor = dm.selectData(TABLE_NAME, null, where, whereValue, null,
				null, null);
		// A null cursor from a failed query is reported as not existing.
		if (cursor != null) {
			// moveToNext is true exactly when at least one matching row exists.
			boolean isExist = cursor.moveToNext();
			cursor.close();
			return isExist;
		}
		return false;
	}

	/**
	 * 
	 * 查询file表的数据。
	 * 
	 */
	public static FileInfoModel queryData(Context context, String url) {
		DbManager dm = DbManager.getInstance(context);
		String where = URL + "=?";
		String[] whereValue = { url };
		Cursor cursor = dm.selectData(TABLE_NAME, null, where, whereValue, null,
				null, null);
		// Created before the query, so a missing URL yields an empty model instead of null.
		FileInfoModel fm = new FileInfoModel();
		if (cursor != null) {
			// With duplicate URLs each row overwrites the model, so the last row in cursor order
			// wins.
			while (cursor.moveToNext()) {
				String fileName = cursor.getString(cursor
						.getColumnIndex(FILENAME));
				String fileID = cursor.getString(cursor.getColumnIndex(FILEID));
				int length = cursor.getInt(cursor.getColumnIndex(LENGTH));
				int finished = cursor.getInt(cursor.getColumnIndex(FINISHED));
				// The stop flag is not stored in the table, so every loaded record comes back with
				// it set to false.
				fm.setStop(false);
				fm.setFileName(fileName);
				fm.setFileId(fileID);
				fm.setUrl(url);
				fm.setLength(length);
				fm.setFinished(finished);
			}
			cursor.close();
		}
		return fm;
	}

	/**
	 * 
	 * 更新file表的数据。
	 * 
	 */
	public static void updateData(Context context, FileInfoModel fm) {
		String url = fm.getUrl();
		String where = URL + "=?";
		String[] whereValue = { url };
		DbManager dm = DbManager.getInstance(context);
		ContentValues values = new ContentValues();
		values.put(FILENAME, fm.getFileName());
		values.put(FILEID, fm.getFileId());
		values.put(URL, fm.getUrl());
		values.put(LENGTH, fm.getLength());
		values.put(FINISHED, fm.getFinished());
		// All rows with this URL are rewritten with the same values; if none match, nothing
		// changes and nothing is inserted.
		dm.updateData(TABLE_NAME, values, where, whereValue);

	}

	/**
	 * 
	 * 重置file表的数据。
	 * 
	 */
	public static void resetData(Context context, String url) {
		String where = URL + "=?";
		String[] whereValue = { url };
		DbManager dm = DbManager.getInstance(context);
		ContentValues values = new ContentValues();
		// Only finished and length are zeroed, e.g. length 2048 and finished 1024 both become 0,
		// while name and id remain.
		values.put(FINISHED, 0);
		values.put(LENGTH, 0);
		dm.updateData(TABLE_NAME, values, where, whereValue);

	}
}
