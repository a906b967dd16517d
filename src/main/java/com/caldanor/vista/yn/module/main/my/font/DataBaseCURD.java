/*
 * Stores and reads time records keyed by page code in the timetablecode table of the test_time
 * database, opened at version 2 through DatabaseHelper. Callers take the shared instance from
 * getInstance and must pass a Context through getContext before any other call, because each
 * method builds a new DatabaseHelper from that field. Every method opens its own connection and
 * closes it before returning, so no connection is held between calls. chaXun turns matching rows
 * into UlDataBean objects filled with the current user's identifiers from UserInfoManager.
 */
package com.caldanor.vista.yn.module.main.my.font;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.caldanor.vista.yn.bean.UlDataBean;
import com.caldanor.vista.yn.core.manager.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class DataBaseCURD {
    private static final String TAG = "MediaCompoment";
    /**
     * Created on first use; getInstance is synchronized so concurrent first calls still build only
     * one instance.
     */
    private static DataBaseCURD instance = null;
    /**
     * Set by getContext and shared by every caller of the singleton, so the context passed most
     * recently is the one used.
     */
    Context context;

    public static synchronized DataBaseCURD getInstance() {
        if (instance == null) {
            instance = new DataBaseCURD();
        }
        return instance;
    }

    /**
     * Returns this so calls chain, e.g. getInstance().getContext(ctx).insert(time, code).
     */
    public DataBaseCURD getContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * A null where clause and null arguments delete every row of timetablecode, not only the rows
     * of one page code.
     */
    public void delete() {
        Log.e("gao", "delete334455");
        // 获取数据库写连接
        DatabaseHelper dbHelper3 = new DatabaseHelper(context, "test_time", 2);
        SQLiteDatabase sqliteDatabase3 = dbHelper3.getWritableDatabase();
        //执行删除语句
        sqliteDatabase3.delete("timetablecode", null, null);
        //释放资源
        sqliteDatabase3.close();
    }

    public List<UlDataBean> chaXun(String pageCode) {
        List<UlDataBean> codeList = new ArrayList<UlDataBean>();

        //获取数据库连接
        DatabaseHelper dbHelper1 = new DatabaseHelper(context, "test_time", 2);
        //获取数据库对象
        SQLiteDatabase sqliteDatabase1 = dbHelper1.getWritableDatabase();
        // Rows are filtered by exact pageCode match, and no match gives an empty list; each row's
        // times value becomes the bean's long-time field, while device, role, user and organ ids
        // are read from UserInfoManager again for every row.
        Cursor cursor = sqliteDatabase1.query("timetablecode", null, "pageCode=?", new String[]{pageCode}, null, null, null, null);
        while (cursor.moveToNext()) {
            UlDataBean ulDataBean = new UlDataBean();

            String times = cursor.getString(cursor.getColumnIndex("times"));

            ulDataBean.setLongTime(times);
            ulDataBean.setPageCode(pageCode);
            ulDataBean.setDeviceId(UserInfoManager.getDeviceId(context));
            ulDataBean.setRole(UserInfoManager.getRoles(context));
            ulDataBean.setUserId(UserInfoManager.getUserId(context));
            ulDataBean.setOrganId(UserInfoManager.getOrginId(context));

            Log.d("gao", "查询到的数据是:times: " + times);

            codeList.add(ulDataBean);//添加
        }
        //释放资源
        cursor.close();
        sqliteDatabase1.close();

        return codeList;
    }

    //    查询数据
    public List<String> chaXunAll() {
        List<String> codeList = new ArrayList<String>();

        //获取数据库连接
        DatabaseHelper dbHelper1 = new DatabaseHelper(context, "test_time", 2);
        //获取数据库对象
        SQLiteDatabase sqliteDatabase1 = dbHelper1.getWritableDatabase();
        // No selection and no order clause, so every times value is returned in whatever order
        // SQLite yields.
        Cursor cursor = sqliteDatabase1.query("timetablecode", null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String times = cursor.getString(cursor.getColumnIndex("times"));
            Log.d("gao", "查询到的数据是:times: " + times);
            codeList.add(times);
        }
        //释放资源
        cursor.close();
        sqliteDatabase1.close();
        return codeList;
    }


    //    插入数据
    public void insert(String time, String pageCode) {
        //获取数据库写连接
        DatabaseHelper dbHelper = new DatabaseHelper(context, "test_time", 2);
        // Each call adds one new row holding the given time and page code.
        SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
        //执行插入语句
        ContentValues values1 = new ContentValues();
        values1.put("times", time);
        values1.put("pageCode", pageCode);
        sqliteDatabase.insert("timetablecode", null, values1);
        //释放资源
        sqliteDatabase.close();
    }
}
