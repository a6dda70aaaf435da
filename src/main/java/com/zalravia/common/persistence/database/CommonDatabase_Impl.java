/*
 * Supplies Room with the open helper, change tracker and DAO: the open helper creates the single
 * EventStatisticsInfo table at version 1, onOpen hands the opened database to the base class, and
 * the DAO is built once on first use and shared.
 */
package com.zalravia.common.persistence.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalravia.common.persistence.database.event.EventStatisticsInfoDao;
import com.zalravia.common.persistence.database.event.EventStatisticsInfoDao_Impl;


/**
 * The implementation Room looks up for CommonDatabase (written by hand, as the build runs no Room
 * code generation): the table EventStatisticsInfo at version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDatabase_Impl extends CommonDatabase {
  // Volatile so the unlocked read in eventStatisticsInfoDao sees a fully built DAO published by
  // another thread.
  private volatile EventStatisticsInfoDao _eventStatisticsInfoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps each new id above every id used before, so deleting up to an
        // uploaded id leaves rows inserted afterwards.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EventStatisticsInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `esId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `moduleId` TEXT NOT NULL, `prefix` TEXT, `timeTag` TEXT NOT NULL)");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `EventStatisticsInfo`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the opened database in the base class and sets up change tracking on it, which
        // the tracker needs before it can report writes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "commondatabase_v1", "commondatabase_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Only EventStatisticsInfo is tracked, so observers hear of writes to that table alone.
    return new InvalidationTracker(this, "EventStatisticsInfo");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EventStatisticsInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends: a full WAL checkpoint writes the deletions into the main
      // file, and VACUUM, which SQLite refuses inside a transaction, runs only when no outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventStatisticsInfoDao eventStatisticsInfoDao() {
    // Double-checked: the usual path reads without locking, and the lock guards only the first
    // creation so one DAO is built.
    if (_eventStatisticsInfoDao != null) {
      return _eventStatisticsInfoDao;
    } else {
      synchronized (this) {
        if (_eventStatisticsInfoDao == null) {
          _eventStatisticsInfoDao = new EventStatisticsInfoDao_Impl(this);
        }
        return _eventStatisticsInfoDao;
      }
    }
  }
}
