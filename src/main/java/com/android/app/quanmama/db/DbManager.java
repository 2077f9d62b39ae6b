/*
 * Wraps a single SQLite connection behind a lazily created process-wide instance, opened writable
 * as soon as the instance is built. The delete, insert, selectData and update methods run their
 * call once. If it throws, they call the helper's onUpgrade with versions 0 to 2 and retry once,
 * silently dropping a second failure. Table DAOs reach it through getInstance, and close clears
 * the instance so the next getInstance builds a new connection.
 */
package com.android.app.quanmama.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.android.app.quanmama.utils.StringUtils;

public class DbManager {
	/**
	 * Shared instance; created by getInstance and cleared by close.
	 */
	private static DbManager instance;
	private SQLiteDatabase database;
	private DatabaseHelper helper;
	private Context context;

	private DbManager(Context context) {
		this.context=context.getApplicationContext();// 使用applicationContext，避免内存泄漏
		helper = new DatabaseHelper(this.context);
		// Opening here means construction does disk work and any open failure surfaces from
		// getInstance.
		database = helper.getWritableDatabase();
	}

	public static DbManager getInstance(Context context) {

		// Only the first call's context is used; later calls return the existing instance whatever
		// context they pass.
		if (instance == null) {

			instance = new DbManager(context);

		}

		return instance;
	}

	/**
	 * After close this object's fields are null, so callers must obtain a fresh instance through
	 * getInstance.
	 */
	public void close() {
		helper.close();
		helper = null;
		database.close();
		database = null;
		instance = null;
	}

	/**
	 * 出错时重建表后再删除一次
	 */
	public void deleteData(String tableName, String whereClause,
			String[] whereArgs) {

		try {

			database.delete(tableName, whereClause, whereArgs);

		} catch (Exception e) {
			try {
				getInstance(context);
				helper.onUpgrade(database, 0, 2);
				database.delete(tableName, whereClause, whereArgs);
			} catch (Exception e2) {

			}

		}

	}

	public SQLiteDatabase getmSQLiteDatabase() {
		return database;
	}

	public long insertData(String tableName, String nullColumnHack,
			ContentValues values) {
		// SQLiteDatabase.insert reports ordinary errors by returning -1 rather than throwing, so
		// the retry runs only for thrown exceptions; 0 comes back when both attempts throw.
		long result = 0;
		try {
			result = database.insert(tableName, null, values);
		} catch (Exception e) {
			try {
				getInstance(context);
				helper.onUpgrade(database, 0, 2);
				result = database.insert(tableName, null, values);
			} catch (Exception e2) {

			}

		}
		return result;
	}

	public Cursor selectData(String tableName, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		Cursor mCursor = null;
		try {
			 mCursor = database
					.query(tableName, columns, selection, selectionArgs, groupBy, having,
							orderBy);
		} catch (SQLiteException e){
			try {
				getInstance(context);
				helper.onUpgrade(database, 0, 2);
				mCursor = database
						.query(tableName, columns, selection, selectionArgs, groupBy, having,
								orderBy);
			} catch (Exception e2) {
			}
		}
		return mCursor;
	}

	public Cursor selectDataBySql(String sql, String[] args) {
		// Empty SQL runs no query and returns null; unlike selectData, errors are not retried and
		// propagate.
		if (!StringUtils.isEmpty(sql)) {
			return database.rawQuery(sql, args);
		}
		return null;
	}
	
	
	
	/**
	 * Same as the seven-argument selectData, with a LIMIT clause string such as "10" passed
	 * through.
	 */
	public Cursor selectData(String tableName, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		Cursor mCursor = null;
		try {
			 mCursor = database
					.query(tableName, columns, selection, selectionArgs, groupBy, having,
							orderBy,limit);
		} catch (SQLiteException e){
			try {
				getInstance(context);
				helper.onUpgrade(database, 0, 2);
				mCursor = database
						.query(tableName, columns, selection, selectionArgs, groupBy, having,
								orderBy,limit);
			} catch (Exception e2) {
			}
		}
		return mCursor;
	}
	

	public int updateData(String tableName, ContentValues values,
			String whereClause, String[] whereArgs) {
		// update returns the number of rows changed, so 0 covers both no match and two failed
		// attempts.
		int result = 0;
		try {
			result = database.update(tableName, values, whereClause, whereArgs);
		} catch (Exception e) {
			try {
				getInstance(context);
				helper.onUpgrade(database, 0, 2);
				result = database.update(tableName, values, whereClause,
						whereArgs);
			} catch (Exception e2) {
			}
		}
		return result;
	}

}
