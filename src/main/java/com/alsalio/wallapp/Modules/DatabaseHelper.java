/*
 * Opens the local SQLite database "likeWallpaperDb", which holds one table of liked wallpaper ids,
 * and creates that table on first use.
 */
package com.alsalio.wallapp.Modules;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "likeWallpaperDb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // wallpaperid has no UNIQUE constraint, so the same wallpaper can be stored more than
        // once. Callers must check for it with LikeWallpaperDao.allLikedWallpapers before
        // inserting.
        db.execSQL("CREATE TABLE \"likewallpaper\" (\n" +
                "\t\"id\"\tINTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "\t\"wallpaperid\"\tTEXT\n" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Any version change drops the table and all stored likes, then creates it empty again.
        db.execSQL("DROP TABLE IF EXISTS likewallpaper");
        onCreate(db);
    }
}
