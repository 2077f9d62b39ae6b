/*
 * Keeps rows of image URL, content text and end date in the "imagesdownload" table through the
 * shared DbManager. Rows are added by saveData, fetched by exact URL and pruned once their end
 * date is earlier than today.
 */
package com.android.app.quanmama.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.app.quanmama.bean.ImagesDownLoadModle;
import com.android.app.quanmama.utils.DateUtils;

import java.util.LinkedList;
import java.util.List;

public class ImagesDownloadDao {
    public static final String TABLE_NAME = "imagesdownload";

    public static final String IMAGEURL = "url";

    public static final String IMAGECONTENT = "content";

    public static final String ENDTIME = "endtime";

    /**
     * 创建imagesdownload表的sql.
     */
    public static String createTableSql() {
        return "create table if not exists " + TABLE_NAME + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " " + IMAGEURL + " TEXT , " + IMAGECONTENT + " TEXT , " + ENDTIME + " TEXT)";
    }

    /**
     * 删除过期的图片下载数据
     */
    public void deleteTimeoutDatas(Context context) {
        DbManager dm = DbManager.getInstance(context);
        // endtime is compared as text with today's date formatted yyyy-MM-dd, which matches date
        // order only for values in that same format; a row ending today is kept because the test
        // is strict.
        dm.deleteData(TABLE_NAME, ENDTIME + "<?", new String[] { DateUtils.getCurrentTime("yyyy-MM-dd") });
    }

    public List<ImagesDownLoadModle> queryListByUrl(Context context, String[] whereValue) {
        // whereValue fills the single placeholder, so it should hold exactly one URL.
        return queryList(context, TABLE_NAME, null, IMAGEURL + "=?",
                whereValue, null, null, null);
    }
    public void saveData(Context context, ImagesDownLoadModle model) {
        DbManager dm = DbManager.getInstance(context);
        ContentValues cv = new ContentValues();
        cv.put(IMAGEURL, model.getImageUrl());
        cv.put(IMAGECONTENT, model.getImageContent());
        cv.put(ENDTIME, model.getEndTime());
        // There is no check for an existing URL, so saving the same image twice leaves two rows;
        // the insert result is ignored.
        dm.insertData(TABLE_NAME, null, cv);
    }

    
    
    /**
     * 查询结果为空时返回null
     */
    private List<ImagesDownLoadModle> queryList(Context context, String tableName, String[] colum, String where,
            String[] whereValue, String groupBy, String having, String orderBy) {
        List<ImagesDownLoadModle> modlelist = new LinkedList<ImagesDownLoadModle>();
        DbManager dm = DbManager.getInstance(context);
        // A failed query gives a null cursor from DbManager, which leaves the list empty.
        Cursor cursor = dm.selectData(tableName, colum, where, whereValue, groupBy, having, orderBy);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImagesDownLoadModle mImagesDownLoadModle = new ImagesDownLoadModle();
                mImagesDownLoadModle.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGEURL)));
                // endtime is not read back, so returned models carry only the URL and the content.
                mImagesDownLoadModle.setImageContent(cursor.getString(cursor.getColumnIndex(IMAGECONTENT)));
                modlelist.add(mImagesDownLoadModle);
            }
            cursor.close();
        }
        if (modlelist.size() > 0)
            return modlelist;
        return null;
    }
}
