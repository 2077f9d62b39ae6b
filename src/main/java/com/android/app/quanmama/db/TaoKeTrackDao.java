/*
 * Records browsing footprints (足迹) in the taoke_track table. Each row holds a single string key
 * built by appending an item's icode to its article id. The insert, save and batch delete methods
 * all rebuild that key from a YouHuiListModle. deleteTaoKeDataByTaoKeId takes the key already
 * combined. The queries return the stored keys newest first, or null when there are none.
 */
package com.android.app.quanmama.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.app.quanmama.bean.YouHuiListModle;

import java.util.LinkedList;
import java.util.List;

public class TaoKeTrackDao {

	/**********************************TAOKE_TRACK_TABLE定义*******************************/
	public static final String TABLE_NAME_FOR_TAOKE = "taoke_track";
	/**
	 * Holds the combined key, article id followed by icode. For example, id 123 with icode ab
	 * gives 123ab; a null icode is appended as the text null by Java string concatenation.
	 */
	public static final String TAOKEID_ICODE = "taokeId_icode";
	
	public TaoKeTrackDao() {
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
		sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		// There is no unique constraint, so an item tracked twice is stored twice, and a delete by
		// key removes every copy.
		sql.append(TAOKEID_ICODE + " TEXT");
		sql.append(")");
		return sql.toString();
	}
	
	/**
	 * 插入单条淘客足迹数据
	 * @param context
	 * @param data
	 */
	public void insertTaoKeData(Context context, YouHuiListModle data) {
		DbManager dbManager = DbManager.getInstance(context);
		SQLiteDatabase sQLiteDatabase = dbManager.getmSQLiteDatabase();
		// insertTaoKeData, saveTaoKeData and deleteTaoKeDatas must build this key the same way, or
		// the deletes will miss rows.
		String taokeId_icode = data.getArticle_id()+data.getArticle_icode();
		String sql = "INSERT INTO " + TABLE_NAME_FOR_TAOKE + " (" + TAOKEID_ICODE + ") VALUES " + " (?)";
		sQLiteDatabase.execSQL(sql, new Object[]{taokeId_icode});
		sQLiteDatabase.close();
	}
	
	/**
	 * 保存单条淘客足迹数据
	 * @param context
	 * @param data
	 */
	public void saveTaoKeData(Context context, YouHuiListModle data) {
		DbManager dbManager = DbManager.getInstance(context);
		ContentValues contentValues = new ContentValues();
		String taokeId_icode = data.getArticle_id()+data.getArticle_icode();
		// Stores the same combined key as insertTaoKeData, written through ContentValues and
		// DbManager instead.
		contentValues.put(TAOKEID_ICODE, taokeId_icode);
		dbManager.insertData(TABLE_NAME_FOR_TAOKE, null, contentValues);
	}
	
	/**
	 * 删除足迹表 指定id的数据
	 * @param context
	 * @param taoKeId
	 * 
	 */
	public void deleteTaoKeDataByTaoKeId(Context context, String taoKeId) {
		DbManager dbManager = DbManager.getInstance(context);
		// taoKeId must already be the combined id+icode string. A bare article id matches only
		// rows whose icode was empty.
		String whereClause = TAOKEID_ICODE + "=?";
		String[] whereArgs = { taoKeId };
		dbManager.deleteData(TABLE_NAME_FOR_TAOKE, whereClause, whereArgs);
	}
	
	/**
	 * 删除足迹表的全部数据
	 * @param context
	 * 
	 */
	public void deleteTaoKeTrackAllData(Context context) {
		DbManager dbManager = DbManager.getInstance(context);
		// A null where clause with null args deletes every row in the table.
		dbManager.deleteData(TABLE_NAME_FOR_TAOKE, null, null);
	}
	
	/**
	 * 删除足迹列表 指定TaoKeId的数据
	 * @param context
	 * @param data
	 * 
	 */
	public void deleteTaoKeDatas(Context context, List<YouHuiListModle> data) {
		SQLiteDatabase sQLiteDatabase = DbManager.getInstance(context).getmSQLiteDatabase();
		// The whole list is deleted in one transaction. An exception from any delete skips
		// setTransactionSuccessful, so endTransaction rolls back the earlier deletes as well.
		sQLiteDatabase.beginTransaction();
		try {
			for(YouHuiListModle tkModle : data){
				String sql = "delete from " + TABLE_NAME_FOR_TAOKE + " where " + TAOKEID_ICODE + "=?";
				String taokeId_icode = tkModle.getArticle_id()+tkModle.getArticle_icode();
				sQLiteDatabase.execSQL(sql, new String[]{taokeId_icode});
			}
			sQLiteDatabase.setTransactionSuccessful();
		} finally {
			sQLiteDatabase.endTransaction(); 
		}
	}
	
	/**
	 * 查看所有淘客足迹数据
	 * @param context
	 * @return
	 */
	public LinkedList<String> queryTaoKeAllData(Context context) {
		LinkedList<String> dailyBeanList = new LinkedList<String>();
		dailyBeanList = queryTaoKeList(context, TABLE_NAME_FOR_TAOKE, 
				null, null, null, null, null, "_id desc", null);
		return dailyBeanList;
	}
	
	/**
	 * 按条件查询足迹记录，无记录时返回null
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
	public LinkedList<String> queryTaoKeList(Context context, String tableName, String[] columns, 
			String selection, String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit) {
		LinkedList<String> taokeList = new LinkedList<String>();
		DbManager dbManager = DbManager.getInstance(context);
		Cursor cursor = dbManager.selectData(tableName, columns, selection, selectionArgs, groupBy, having,
				orderBy, limit);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Only the key column is read, so a columns argument must include taokeId_icode.
				String taokeData = cursor.getString(cursor.getColumnIndex(TAOKEID_ICODE));
				taokeList.add(taokeData);
			}
			cursor.close();
		}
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
	public LinkedList<String> queryTaoKeListBySql(Context context, String sql, String[] selectionArgs) {
		LinkedList<String> taokeList = new LinkedList<String>();
		DbManager dbManager = DbManager.getInstance(context);
		// The caller's SQL must return a column named taokeId_icode, for example select * from
		// taoke_track.
		Cursor cursor = dbManager.selectDataBySql(sql, selectionArgs);
		while (cursor.moveToNext()) {
			String taokeData = cursor.getString(cursor.getColumnIndex(TAOKEID_ICODE));
			taokeList.add(taokeData);
		}
		cursor.close();
		// An empty result becomes null, as in queryTaoKeList.
		if (taokeList.size() > 0) {
			return taokeList;
		}
		return null;
	}

}
