/*
 * Persists YouHuiListModle entries in the "kdj" table and reads them back as lists. insertKdjData
 * writes rows with a parameterized INSERT on the raw database handle, and saveKdjData writes them
 * through DbManager.insertData and its retry. Both stamp updateTime with the current epoch
 * milliseconds. Reads go through queryKdjList, which flags each result with collect flag "1".
 * Deletes work by article id, in bulk inside a transaction, or by end date.
 */
package com.android.app.quanmama.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.DateUtils;

import java.util.LinkedList;
import java.util.List;

public class KdjDao {

	/**
	 * Every column besides _id is TEXT, including price and the time fields, so comparisons on
	 * them are string comparisons.
	 */
	public static final String TABLE_NAME_FOR_KDJ = "kdj";

	public static final String KDJID = "kdjId";

	public static final String TITLE = "title";

	public static final String SITE = "site";

	public static final String PRICE = "price";

	public static final String ENDTIME = "endTime";

	public static final String TIME = "time";

	public static final String THUMBNAIL = "thumbnail";

	public static final String PIC = "pic";

	public static final String UPDATETIME = "updateTime";

	/**
	 * 创建kdj表的sql
	 */
	public static String createKdjTableSql() {
		return "create table if not exists " + TABLE_NAME_FOR_KDJ
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + " " + KDJID
				+ " TEXT , " + TITLE + " TEXT , " + SITE + " TEXT , " + PRICE
				+ " TEXT , " + ENDTIME + " TEXT , " + TIME + " TEXT , "
				+ THUMBNAIL + " TEXT , " + PIC + " TEXT , " + UPDATETIME
				+ " TEXT)";
	}

	public void insertKdjData(Context context, YouHuiListModle model) {
		DbManager dm = DbManager.getInstance(context);
		// Uses the connection owned by DbManager directly, bypassing its retry, so an execSQL
		// error propagates to the caller.
		SQLiteDatabase mSQLiteDatabase = dm.getmSQLiteDatabase();
		String includeId = model.getArticle_id();
		String includeTitle = model.getArticle_simpletitle();
		String includeSite = model.getArticle_site();
		String includePrice = model.getArticle_price();
		String includeEndTime = model.getArticle_endtime();
		String includeTime = model.getArticle_format_date();
		String includeThumbnail = model.getArticle_thumbnail();
		String includePic = model.getArticle_pic();
		String updateTime = "" + System.currentTimeMillis();

		// Nine placeholders are bound in column order; site comes from the model, unlike
		// saveKdjData.
		mSQLiteDatabase
				.execSQL("INSERT INTO "
						+ TABLE_NAME_FOR_KDJ
						+ " ("
						+ KDJID
						+ ", "
						+ TITLE
						+ ", "
						+ SITE
						+ ", "
						+ PRICE
						+ ", "
						+ ENDTIME
						+ ", "
						+ TIME
						+ ", "
						+ THUMBNAIL
						+ ", "
						+ PIC
						+ ", "
						+ UPDATETIME
						+ ") VALUES  (?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { includeId, includeTitle, includeSite,
								includePrice, includeEndTime, includeTime,
								includeThumbnail, includePic, updateTime });
		mSQLiteDatabase.close();
	}

	public void deleteKdjDatas(Context context, List<YouHuiListModle> list) {
		DbManager dm = DbManager.getInstance(context);
		SQLiteDatabase mSQLiteDatabase = dm.getmSQLiteDatabase();
		// All deletes for the list run in one transaction, so they are kept together or not at
		// all.
		mSQLiteDatabase.beginTransaction(); // 手动设置开始事务
		try {
			for (YouHuiListModle model : list) {
				mSQLiteDatabase.execSQL("delete from " + TABLE_NAME_FOR_KDJ
						+ " where " + KDJID + "=?",
						new String[] { model.getArticle_id() });
			}

			// Skipped when any execSQL throws, so endTransaction rolls back every delete and the
			// exception reaches the caller.
			mSQLiteDatabase.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			mSQLiteDatabase.endTransaction(); // 处理完成
		}

	}

	public void deleteKdjDataByKdjId(Context context, String kdjId) {
		DbManager dm = DbManager.getInstance(context);
		// Goes through DbManager, so a failing delete is retried once and then silently ignored.
		dm.deleteData(TABLE_NAME_FOR_KDJ, KDJID + "=?", new String[] { kdjId });
	}

	public void saveKdjData(Context context, YouHuiListModle model, String site) {
		DbManager dm = DbManager.getInstance(context);
		ContentValues cv = new ContentValues();
		cv.put(KDJID, model.getArticle_id());
		cv.put(TITLE, model.getArticle_simpletitle());
		cv.put(ENDTIME, model.getArticle_endtime());
		// The site argument is stored in place of the model's own site, letting the caller choose
		// the site the row is filed under.
		cv.put(SITE, site);
		cv.put(TIME, model.getArticle_format_date());
		cv.put(PRICE, model.getArticle_price());
		cv.put(PIC, model.getArticle_pic());
		cv.put(THUMBNAIL, model.getArticle_thumbnail());
		cv.put(UPDATETIME, System.currentTimeMillis() + "");
		// The insert result is discarded, and kdjId has no duplicate check, so repeated saves add
		// rows.
		dm.insertData(TABLE_NAME_FOR_KDJ, null, cv);
	}

	public LinkedList<YouHuiListModle> queryKdjAllData(Context context) {
		LinkedList<YouHuiListModle> mKdjlist = new LinkedList<YouHuiListModle>();
		// Sorted by _id descending, e.g. rows inserted with ids 1, 2, 3 come back 3, 2, 1; an
		// empty table yields null.
		mKdjlist = queryKdjList(context, TABLE_NAME_FOR_KDJ, null, null, null,
				null, null, "_id desc");
		return mKdjlist;

	}

	public LinkedList<YouHuiListModle> queryCollectionsBySite(Context context,
			String[] whereValue) {
		LinkedList<YouHuiListModle> mCollectionList = new LinkedList<YouHuiListModle>();
		// Matches the exact stored site value; whereValue must hold one entry.
		mCollectionList = queryKdjList(context, TABLE_NAME_FOR_KDJ, null,
				SITE + "=?", whereValue, null, null, "_id desc");
		return mCollectionList;
	}

	public void deleteTimeoutKdjDatas(Context context) {
		DbManager dm = DbManager.getInstance(context);
		// Removes rows whose endTime text sorts before today's yyyy-MM-dd string; rows ending
		// today stay, and end times in another format compare character by character.
		dm.deleteData(TABLE_NAME_FOR_KDJ, ENDTIME + "<?",
				new String[] { DateUtils.getCurrentTime("yyyy-MM-dd") });
	}

	public LinkedList<YouHuiListModle> queryKdjList(Context context,
			String tableName, String[] colum, String where, String[] whereValue,
			String groupBy, String having, String orderBy) {
		LinkedList<YouHuiListModle> kdjlist = new LinkedList<YouHuiListModle>();
		DbManager dm = DbManager.getInstance(context);
		// DbManager may return null after two failed queries, which leaves the list empty.
		Cursor cursor = dm.selectData(tableName, colum, where, whereValue,
				groupBy, having, orderBy);

		if (cursor != null) {
			while (cursor.moveToNext()) {
				YouHuiListModle kdjlistModel = new YouHuiListModle();
				kdjlistModel.setArticle_id(cursor.getString(cursor
						.getColumnIndex(KDJID)));
				kdjlistModel.setArticle_endtime(cursor.getString(cursor
						.getColumnIndex(ENDTIME)));
				kdjlistModel.setArticle_format_date(cursor.getString(cursor
						.getColumnIndex(TIME)));
				kdjlistModel.setArticle_price(cursor.getString(cursor
						.getColumnIndex(PRICE)));
				kdjlistModel.setArticle_pic(cursor.getString(cursor
						.getColumnIndex(PIC)));
				kdjlistModel.setArticle_thumbnail(cursor.getString(cursor
						.getColumnIndex(THUMBNAIL)));
				kdjlistModel.setArticle_site(cursor.getString(cursor
						.getColumnIndex(SITE)));
				kdjlistModel.setArticle_simpletitle(cursor.getString(cursor
						.getColumnIndex(TITLE)));
				// No collect column is stored, so every model read back is marked "1".
				kdjlistModel.setCollect_flag("1");
				kdjlist.add(kdjlistModel);
			}
			cursor.close();
		}
		// An empty result returns null rather than an empty list.
		if (kdjlist.size() > 0)
			return kdjlist;
		return null;
	}

}
