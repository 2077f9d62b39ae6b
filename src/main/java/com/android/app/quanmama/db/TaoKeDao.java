/*
 * Keeps saved (收藏) deal items in the taoke table, mapping YouHuiListModle fields to TEXT columns
 * and back. Every write stamps the row with today's date as yyyy-MM-dd, an end date from
 * DateUtils.getNextMonth(new Date(), 1), and the member id read from the login_mid preference.
 * deleteTimeoutTaoKeDatas later drops rows whose end date is before today. Most calls go through
 * DbManager.getInstance(context), while insertTaoKeData and deleteTaoKeDatas use its
 * SQLiteDatabase directly. Both query methods return null rather than an empty list when nothing
 * matches.
 */
package com.android.app.quanmama.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.PreferenceUtils;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class TaoKeDao {

	/**********************************TAOKE_TABLE定义*******************************/
	public static final String TABLE_NAME_FOR_TAOKE = "taoke";
	/**
	 * Holds the article id; the single-row and batch deletes match on this column.
	 */
	public static final String TAOKEID = "taokeId";
	public static final String TITLE = "title";
	public static final String PIC = "pic";
	public static final String INFO = "info";
	public static final String OLDPRICE = "oldPrice";
	public static final String OLDPRICE_TITLE = "oldPrice_title";
	/**
	 * Stores the model's read-count string.
	 */
	public static final String COUNT = "count";
	public static final String BUYFEE = "buyFee";
	public static final String BUYFEE_TITLE = "buyFee_title";
	public static final String LINK = "link";
	/**
	 * Stores the model's appcellredirecttype value.
	 */
	public static final String TYPE = "type";
	/**
	 * Date the row was written, formatted yyyy-MM-dd; the queries copy it into
	 * article_history_date.
	 */
	public static final String TIME = "time";
	/**
	 * Expiry date that deleteTimeoutTaoKeDatas compares against today; the queries never copy it
	 * back into the model.
	 */
	public static final String ENDTIME = "endtime";
	/**
	 * Member id taken from the login_mid preference at write time, with "" passed as the default
	 * when it is absent.
	 */
	public static final String USER = "userMid";
	
	public TaoKeDao() {
	}

	/**
	 * 创建表的sql
	 * 
	 * @return
	 */
	public static String createTaoKeTableSql() {

		StringBuilder sql = new StringBuilder();
		sql.append("create table if not exists ");
		sql.append(TABLE_NAME_FOR_TAOKE);
		sql.append("(");
		// _id increases with each insert, which is what lets queryTaoKeAllData list the newest
		// saves first. Nothing makes taokeId unique, so saving the same article twice stores two
		// rows.
		sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sql.append(TAOKEID + " TEXT, ");
		sql.append(TITLE + " TEXT, ");
		sql.append(PIC + " TEXT, ");
		sql.append(INFO + " TEXT, ");
		sql.append(OLDPRICE + " TEXT, ");
		sql.append(OLDPRICE_TITLE + " TEXT, ");
		sql.append(COUNT + " TEXT, ");
		sql.append(BUYFEE + " TEXT, ");
		sql.append(BUYFEE_TITLE + " TEXT, ");
		sql.append(LINK + " TEXT, ");
		sql.append(TYPE + " TEXT, ");
		sql.append(TIME + " TEXT, ");
		sql.append(ENDTIME + " TEXT, ");
		sql.append(USER + " TEXT");
		sql.append(")");
		return sql.toString();
	}
	
	/**
	 * 插入单条收藏淘客数据
	 * @param context
	 * @param data
	 */
	public void insertTaoKeData(Context context, YouHuiListModle data) {
		DbManager dbManager = DbManager.getInstance(context);
		SQLiteDatabase sQLiteDatabase = dbManager.getmSQLiteDatabase();
		// The statement has fourteen columns and fourteen placeholders. Adding a column means
		// extending the column list, the placeholder list and the value array, all in the same
		// order.
		String sql = "INSERT INTO " + TABLE_NAME_FOR_TAOKE + " (" + TAOKEID + ", " + TITLE + ", "
				+ PIC + ", " + INFO + ", " + OLDPRICE + ", " + OLDPRICE_TITLE + ", " + COUNT + ", "
				+ BUYFEE + ", " + BUYFEE_TITLE  + ", " + LINK + ", "  + TYPE + ", "  + TIME + ", "  + ENDTIME + ", "  + USER + ") VALUES " + " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// 值以绑定参数传入，与列一一对应
		sQLiteDatabase.execSQL(sql, new Object[]{ data.getArticle_id(),
				data.getArticle_title(), data.getArticle_pic(),
				data.getCoupon_info(), data.getArticle_oldPrice(), data.getArticle_oldPrice_title(),
				data.getArticle_read_count_str(), data.getArticle_buyFee(), data.getArticle_buyFee_title(),
				data.getArticle_link(), data.getAppcellredirecttype(),
				DateUtils.getCurrentTime("yyyy-MM-dd"), DateUtils.getNextMonth(new Date(), 1), PreferenceUtils.getString(context, "login_mid", "") });
		sQLiteDatabase.close();
	}
	
	/**
	 * 保存单条收藏淘客数据
	 * @param context
	 * @param data
	 */
	public void saveTaoKeData(Context context, YouHuiListModle data) {
		DbManager dbManager = DbManager.getInstance(context);
		// Writes the same fourteen values as insertTaoKeData, but keyed by column name, so their
		// order does not matter here. Both methods must change together when a column is added.
		ContentValues contentValues = new ContentValues();
		contentValues.put(TAOKEID, data.getArticle_id());
		contentValues.put(TITLE, data.getArticle_title());
		contentValues.put(PIC, data.getArticle_pic());
		contentValues.put(INFO, data.getCoupon_info());
		contentValues.put(OLDPRICE, data.getArticle_oldPrice());
		contentValues.put(OLDPRICE_TITLE, data.getArticle_oldPrice_title());
		contentValues.put(COUNT, data.getArticle_read_count_str());
		contentValues.put(BUYFEE, data.getArticle_buyFee());
		contentValues.put(BUYFEE_TITLE, data.getArticle_buyFee_title());
		contentValues.put(LINK, data.getArticle_link());
		contentValues.put(TYPE, data.getAppcellredirecttype());
		contentValues.put(TIME, DateUtils.getCurrentTime("yyyy-MM-dd"));
		contentValues.put(ENDTIME, DateUtils.getNextMonth(new Date(), 1));
		contentValues.put(USER, PreferenceUtils.getString(context, "login_mid", ""));
		dbManager.insertData(TABLE_NAME_FOR_TAOKE, null, contentValues);
	}
	
	/**
	 * 删除收藏淘客表 指定id的数据
	 * @param context
	 * @param taoKeId
	 * 
	 */
	public void deleteTaoKeDataByTaoKeId(Context context, String taoKeId) {
		DbManager dbManager = DbManager.getInstance(context);
		// Removes every row carrying this article id, whatever user saved it, including duplicates
		// left by repeated saves.
		String whereClause = TAOKEID + "=?";
		String[] whereArgs = { taoKeId };
		dbManager.deleteData(TABLE_NAME_FOR_TAOKE, whereClause, whereArgs);
	}
	
	/**
	 * 删除收藏淘客表  指定用户的
	 * @param context
	 * @param user
	 * 
	 */
	public void deleteTaoKeDataByUser(Context context, String user) {
		DbManager dbManager = DbManager.getInstance(context);
		// An empty user string matches the rows that were saved while no login_mid value was
		// stored.
		String whereClause = USER + "=?";
		// Rows are matched against the given user, which is the mid stored with each row.
		String[] whereArgs = { user };
		dbManager.deleteData(TABLE_NAME_FOR_TAOKE, whereClause, whereArgs);
	}
	
	/**
	 * 删除收藏淘客表 已失效过期的数据
	 * @param context
	 * 
	 */
	public void deleteTimeoutTaoKeDatas(Context context) {
		DbManager dbManager = DbManager.getInstance(context);
		// Both sides are TEXT, so the < comparison is done on strings. It follows date order only
		// when endtime has the same zero-padded yyyy-MM-dd form as today's string.
		String whereClause = ENDTIME + "<?";
		String[] whereArgs = { DateUtils.getCurrentTime("yyyy-MM-dd") };
		dbManager.deleteData(TABLE_NAME_FOR_TAOKE, whereClause, whereArgs);
	}

	/**
	 * 删除收藏列表 指定TaoKeId的数据
	 * @param context
	 * @param data
	 * 
	 */
	public void deleteTaoKeDatas(Context context, List<YouHuiListModle> data) {
		SQLiteDatabase sQLiteDatabase = DbManager.getInstance(context).getmSQLiteDatabase();
		// One transaction covers the whole list. If any delete throws, setTransactionSuccessful is
		// never reached, and endTransaction rolls back the deletes already run. An empty list
		// commits nothing.
		sQLiteDatabase.beginTransaction();
		try {
			for(YouHuiListModle tkModle : data){
				String sql = "delete from " + TABLE_NAME_FOR_TAOKE + " where " + TAOKEID + "=?";
				sQLiteDatabase.execSQL(sql, new String[]{tkModle.getArticle_id()});
			}
			sQLiteDatabase.setTransactionSuccessful();
		} finally {
			sQLiteDatabase.endTransaction(); 
		}
	}
	
	/**
	 * 查看所有收藏淘客数据
	 * @param context
	 * @return
	 */
	public LinkedList<YouHuiListModle> queryTaoKeAllData(Context context) {
		LinkedList<YouHuiListModle> dailyBeanList = new LinkedList<YouHuiListModle>();
		// Reads every row for every user, newest first by _id. The result is null, not an empty
		// list, when the table is empty.
		dailyBeanList = queryTaoKeList(context, TABLE_NAME_FOR_TAOKE, 
				null, null, null, null, null, "_id desc", null);
		return dailyBeanList;
	}
	
	/**
	 * 按条件查询淘客记录，无记录时返回null
	 * @param context
	 * @param tableName
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param groupBy
	 * @param having
	 * @param orderBy
	 * @param limit
	 * @return
	 */
	public LinkedList<YouHuiListModle> queryTaoKeList(Context context, String tableName, String[] columns, 
			String selection, String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit) {
		LinkedList<YouHuiListModle> taokeList = new LinkedList<YouHuiListModle>();
		DbManager dbManager = DbManager.getInstance(context);
		Cursor cursor = dbManager.selectData(tableName, columns, selection, selectionArgs, groupBy, having,
				orderBy, limit);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				YouHuiListModle taokeData = new YouHuiListModle();
				// Columns are looked up by name, so a columns argument must include every mapped
				// column; passing null selects all of them. _id, endtime and userMid are not
				// copied into the model.
				taokeData.setArticle_id(cursor.getString(cursor.getColumnIndex(TAOKEID)));
				taokeData.setArticle_title(cursor.getString(cursor.getColumnIndex(TITLE)));
				taokeData.setArticle_pic(cursor.getString(cursor.getColumnIndex(PIC)));
				taokeData.setCoupon_info(cursor.getString(cursor.getColumnIndex(INFO)));
				taokeData.setArticle_oldPrice(cursor.getString(cursor.getColumnIndex(OLDPRICE)));
				taokeData.setArticle_oldPrice_title(cursor.getString(cursor.getColumnIndex(OLDPRICE_TITLE)));
				taokeData.setArticle_read_count_str(cursor.getString(cursor.getColumnIndex(COUNT)));
				taokeData.setArticle_buyFee(cursor.getString(cursor.getColumnIndex(BUYFEE)));
				taokeData.setArticle_buyFee_title(cursor.getString(cursor.getColumnIndex(BUYFEE_TITLE)));
				taokeData.setArticle_link(cursor.getString(cursor.getColumnIndex(LINK)));
				taokeData.setAppcellredirecttype(cursor.getString(cursor.getColumnIndex(TYPE)));
				taokeData.setArticle_history_date(cursor.getString(cursor.getColumnIndex(TIME)));
				taokeList.add(taokeData);
			}
			cursor.close();
		}
		// An empty result becomes null, so callers must null-check the result before iterating it.
		if (taokeList.size() > 0) {
			return taokeList;
		}
		return null;
	}
	
	/**
	 * 获取查询语句的全部记录
	 * @param context
	 * @param sql
	 * @param selectionArgs
	 * @return
	 */
	public LinkedList<YouHuiListModle> queryTaoKeListBySql(Context context, String sql, String[] selectionArgs) {
		LinkedList<YouHuiListModle> taokeList = new LinkedList<YouHuiListModle>();
		DbManager dbManager = DbManager.getInstance(context);
		// The caller's SQL must return the columns under these exact names, for example select *
		// from taoke where userMid=?, because mapping is by name as in queryTaoKeList.
		Cursor cursor = dbManager.selectDataBySql(sql, selectionArgs);
		while (cursor.moveToNext()) {
			YouHuiListModle taokeData = new YouHuiListModle();
			taokeData.setArticle_id(cursor.getString(cursor.getColumnIndex(TAOKEID)));
			taokeData.setArticle_title(cursor.getString(cursor.getColumnIndex(TITLE)));
			taokeData.setArticle_pic(cursor.getString(cursor.getColumnIndex(PIC)));
			taokeData.setCoupon_info(cursor.getString(cursor.getColumnIndex(INFO)));
			taokeData.setArticle_oldPrice(cursor.getString(cursor.getColumnIndex(OLDPRICE)));
			taokeData.setArticle_oldPrice_title(cursor.getString(cursor.getColumnIndex(OLDPRICE_TITLE)));
			taokeData.setArticle_read_count_str(cursor.getString(cursor.getColumnIndex(COUNT)));
			taokeData.setArticle_buyFee(cursor.getString(cursor.getColumnIndex(BUYFEE)));
			taokeData.setArticle_buyFee_title(cursor.getString(cursor.getColumnIndex(BUYFEE_TITLE)));
			taokeData.setArticle_link(cursor.getString(cursor.getColumnIndex(LINK)));
			taokeData.setAppcellredirecttype(cursor.getString(cursor.getColumnIndex(TYPE)));
			taokeData.setArticle_history_date(cursor.getString(cursor.getColumnIndex(TIME)));
			taokeList.add(taokeData);
		}
		cursor.close();
		// Follows the same null-for-empty rule as queryTaoKeList.
		if (taokeList.size() > 0) {
			return taokeList;
		}
		return null;
	}

}
