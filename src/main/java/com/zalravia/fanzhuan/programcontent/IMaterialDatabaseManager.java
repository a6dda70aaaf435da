/*
 * Keeps one process-wide holder around an SQLiteOpenHelper. initializeInstance must run before
 * getInstance, which otherwise throws IllegalStateException, and openDatabase returns the helper's
 * writable database. Both static methods are synchronized on the class, so two threads cannot both
 * create the holder.
 */
package com.zalravia.fanzhuan.programcontent;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the one material database helper of the process, set at start by the application.
 */
public class IMaterialDatabaseManager {

    private static IMaterialDatabaseManager instance;
    private final SQLiteOpenHelper helper;

    private IMaterialDatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Only the first call stores its helper; any later call, even with another helper, is ignored
     * for the life of the process.
     */
    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            instance = new IMaterialDatabaseManager(helper);
        }
    }

    public static synchronized IMaterialDatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("IMaterialDatabaseManager is not initialized");
        }
        return instance;
    }

    public SQLiteDatabase openDatabase() {
        return helper.getWritableDatabase();
    }
}
