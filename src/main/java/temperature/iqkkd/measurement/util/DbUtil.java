/*
 * Opens a SQLite database shipped in the app's assets and answers read-only queries on its tables.
 * On first use the database is copied into the app's database directory. Each static query builds
 * a new DbUtil, opens the database, and reads the cursor into a list or a single value. It then
 * closes both the cursor and the database before returning, so no connection is held between
 * calls. openDatabase returns null when the copy from assets fails; the queries use the handle it
 * returns directly.
 */
package temperature.iqkkd.measurement.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import temperature.iqkkd.measurement.App;
import temperature.iqkkd.measurement.entity.DataModel;

/**
 * 数据库操作的工具类
 */
public class DbUtil {

    //打开assets目录下的数据库，不存在时先从assets复制
    public SQLiteDatabase openDatabase(Context context) {
        //数据库目录
        String dbDir = App.getContext().getDatabasePath();
        //数据库的绝对路径
        String dbPath = dbDir + "/xiaomi_weather.db";
        File file = new File(dbPath);
        // An existing file is opened as it is and never copied again, so a changed asset reaches
        // only installs that do not have the file yet.
        if (file.exists()) {
            Log.i("Q_TAG", "存在数据库" );
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            File dir = new File(dbDir);
            Log.i("Q_TAG", "dir=" + dir);
            // mkdir creates only the last path element and returns false when the directory
            // already exists; either result is only logged, and the copy is tried anyway.
            if (dir.mkdir()) {
                Log.i("Q_TAG", "创建成功");
            } else {
                Log.i("Q_TAG", "创建失败");
            }
            try (InputStream is = context.getAssets().open("xiaomi_weather.db");
                 FileOutputStream fos = new FileOutputStream(file)) {
                Log.i("Q_TAG", "" + is);
                // Copies in 1 KB chunks; the loop ends when read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush(); // 刷新
            } catch (IOException e) {
                e.printStackTrace();
                // When the copy throws, the streams are closed and the partial file removed, so a
                // later call copies again. Callers get null instead of a database.
                file.delete();
                return null;
            }
            // After a successful copy the method calls itself once more; the file now exists, so
            // that call takes the first branch and opens it.
            return openDatabase(context);
        }
    }
    /**
     * 根据城市名称查询城市编号
     *
     * @return 根据城市名Name获取number
     */
    public static String queryCityNumByName(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        // Strips the city suffix character, so a name ending in it matches the bare name stored in
        // the table; replace removes every occurrence, not only a trailing one.
        if (cityName.contains("市")) {
            cityName = cityName.replace("市", "");
        }
        SQLiteDatabase db = new DbUtil().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from citys where name=?", new String[]{cityName});
        // Only the first matching row is used, so duplicate names give whichever row SQLite
        // returns first; no match gives null.
        if (cursor.moveToFirst()) {
            String number = cursor.getString(cursor.getColumnIndex("city_num"));
            cursor.close();
            db.close();
            return number;
        }
        cursor.close();
        db.close();
        return null;
    }
    /**
     *
     * @return 查询攻略
     */
    public static List<DataModel> queryGuideBook() {
        SQLiteDatabase db = new DbUtil().openDatabase(App.getContext());
        // Reads every row of the table with no filter or order; an empty table gives an empty
        // list, not null.
        Cursor cursor = db.rawQuery("select * from datamodel ", null);
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("title"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                list.add(dataModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;

    }
    /**
    *
    * @return 查询图文 每次从偏移count处最多查询80条数据
    */
    public static List<DataModel> queryTab3(String type,int count) {
        SQLiteDatabase db = new DbUtil().openDatabase(App.getContext());
        // Paging is LIMIT offset,80: count 0 reads rows 1 to 80 and count 80 reads rows 81 to 160.
        // The offset is passed as a string because rawQuery takes only String arguments.
        Cursor cursor = db.rawQuery("select * from tuwenmodel where type = ? limit ?,80 ", new String[]{type,""+count});
        List<DataModel> dataModelList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("title"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModelList.add(dataModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataModelList;

    }
    /**
     * @return 查询数据库里总数据
     */
     public static int count(String type) {
        SQLiteDatabase db = new DbUtil().openDatabase(App.getContext());
        String sql="select count(*) from tuwenmodel where type=?";
        int count=0;
        Cursor cursor = db.rawQuery(sql, new String[]{type});
        // count(*) always returns exactly one row, so moveToFirst succeeds and getInt(0) is the
        // total, 0 when no row has that type.
        cursor.moveToFirst();
        count= cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }


    public static List<String> getBz() {
        SQLiteDatabase db = new DbUtil().openDatabase(App.getContext());

        // Only the img column of the first 100 rows is read, in table order, since there is no
        // ORDER BY.
        Cursor cursor = db.rawQuery("select * from bizhimodel limit 0,100", null);
        List<String > list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndex("img")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }


}
