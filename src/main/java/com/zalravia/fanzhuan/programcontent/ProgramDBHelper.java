/*
 * Opens program_content.db at schema version 1 and creates its single table the first time the
 * file is opened. The table is keyed by prefix, so an insert with an existing prefix can replace
 * that row. IProgramContentFactory uses TABLE to read and write it.
 */
package com.zalravia.fanzhuan.programcontent;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The material database: one table of offline program entries (one row per unit prefix).
 */
public class ProgramDBHelper extends SQLiteOpenHelper {

    static final String TABLE = "program_content";

    public ProgramDBHelper(Context context) {
        super(context, "program_content.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (prefix TEXT PRIMARY KEY, type INTEGER, icon_img TEXT,"
                + " title TEXT, download_count INTEGER, count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
