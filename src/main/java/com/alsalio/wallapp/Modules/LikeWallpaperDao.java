/*
 * Reads and writes the likewallpaper table through the DatabaseHelper given to each call. Insert
 * and delete close the database afterwards. The two queries build lists from a cursor and close
 * only the cursor. Whether a wallpaper is liked is decided by whether allLikedWallpapers returns
 * any rows for its id.
 */
package com.alsalio.wallapp.Modules;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LikeWallpaperDao {

    public void likeWallpaperAction (DatabaseHelper db, String wallpaperId){

        SQLiteDatabase database = db.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("wallpaperid", wallpaperId);

        // insertOrThrow throws SQLException if the insert fails, and close is then skipped.
        // Repeated calls for one id add duplicate rows.
        database.insertOrThrow("likewallpaper", null, contentValues);

        database.close();
    }

    public List<InCategoryDatum> allLikedWallpapersNoParams (DatabaseHelper db){
        List<InCategoryDatum> likeWallpapers = new ArrayList<>();


        SQLiteDatabase database= db.getWritableDatabase();

        // There is no ORDER BY, so the order of the results is whatever SQLite returns. Each row
        // becomes an InCategoryDatum with only its id set.
        Cursor cursor = database.rawQuery("SELECT * FROM likewallpaper", null);

        while (cursor.moveToNext()){

            likeWallpapers.add(new InCategoryDatum(cursor.getString(cursor.getColumnIndex("wallpaperid"))));
        }

        cursor.close();

        return likeWallpapers;
    }

    public ArrayList<LikeWallpaper> allLikedWallpapers(DatabaseHelper db, String wallpaperId){
        ArrayList<LikeWallpaper> likeWallpapers = new ArrayList<>();


        SQLiteDatabase database= db.getWritableDatabase();

        // The id is bound as a parameter, not concatenated. An empty result means the wallpaper is
        // not liked. More than one row means it was inserted more than once.
        Cursor cursor = database.rawQuery("SELECT * FROM likewallpaper WHERE wallpaperid=?", new String[]{wallpaperId});

        while (cursor.moveToNext()){

            likeWallpapers.add(new LikeWallpaper(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("wallpaperid"))));
        }

        cursor.close();

        return likeWallpapers;
    }

    public void likeWallpaperActionDelete (DatabaseHelper db, String wallpaperId){

        SQLiteDatabase database = db.getWritableDatabase();

        // Removes every row with this id, so any duplicates go in one call. An id that is not
        // stored deletes nothing.
        database.delete("likewallpaper", "wallpaperid=?" , new String[]{wallpaperId});

        database.close();
    }
}
