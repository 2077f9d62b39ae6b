/*
 * Opens the app's SQLite file quanmama.db at schema version 2 and creates its tables from SQL
 * strings returned by five DAO classes. An upgrade reruns that same creation step. The Context
 * given to the constructor is kept so getContext can return it.
 */
package com.android.app.quanmama.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**********************************DB定义******************************************/
	/** 数据库的名称 */
	private static final String DB_NAME = "quanmama.db";
	/** 数据库的版本 */
	public static final int VERSION = 2;
	private final Context context;

	public DatabaseHelper(Context context) {
		// Raising VERSION makes SQLiteOpenHelper call onUpgrade the next time an older database
		// file is opened.
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(KdjDao.createKdjTableSql());
		db.execSQL(ImagesDownloadDao.createTableSql());
		db.execSQL(FileDao.createTableSql());
		db.execSQL(TaoKeDao.createTaoKeTableSql());
		db.execSQL(TaoKeTrackDao.createTaoKeTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 建表语句均为 if not exists，升级时只补建缺少的表
		onCreate(db);
	}

	public Context getContext() {
		return context;
	}
}
