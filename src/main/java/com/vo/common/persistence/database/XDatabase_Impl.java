/*
 * Creates the SQLite schema and the DAO instances behind XDatabase. createOpenHelper wraps a
 * RoomOpenHelper whose delegate creates both tables in a fresh file and drops them for a
 * destructive migration. onOpen gives the opened database to the base class and starts its
 * invalidation tracker. Each DAO is built on its first request, and clearAllTables empties both
 * tables in one transaction.
 */
package com.vo.common.persistence.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.vo.common.persistence.database.dao.CalenderInfoDao;
import com.vo.common.persistence.database.dao.CalenderInfoDao_Impl;
import com.vo.common.persistence.database.dao.UserInfoDao;
import com.vo.common.persistence.database.dao.UserInfoDao_Impl;

/**
 * The implementation Room looks up for XDatabase (written by hand like the DAO _Impl classes, as
 * the build runs no Room code generation): the tables user_info and calender_info in the column
 * order of UserInfoDao_Impl and CalenderInfoDao_Impl, at version 7.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class XDatabase_Impl extends XDatabase {
  // volatile so that the unlocked first read in userInfoDao sees a DAO fully published by another
  // thread under the lock.
  private volatile UserInfoDao _userInfoDao;

  private volatile CalenderInfoDao _calenderInfoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 7 is compared with the version stored in the file, and a mismatch goes through the
    // migrations in config; the two identity hashes passed after the delegate are stored in Room's
    // master table on creation and checked on each open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `score` INTEGER NOT NULL, `headImg` TEXT, `everydayCount` INTEGER NOT NULL, `userNo` TEXT, `nickname` TEXT, `mobile` TEXT, `vipType` INTEGER NOT NULL, `isnew` INTEGER NOT NULL, `bindWxFlag` INTEGER NOT NULL, `vipDeadline` INTEGER NOT NULL, `hasCount` INTEGER NOT NULL, `todayCount` INTEGER NOT NULL, `todayExtraCount` INTEGER NOT NULL, `todayFreeCount` INTEGER NOT NULL, `vipflag` INTEGER NOT NULL, `userType` INTEGER NOT NULL DEFAULT 0, `hardType` INTEGER NOT NULL DEFAULT 0, `oneCoin` INTEGER NOT NULL DEFAULT 0, `oneScore` INTEGER NOT NULL DEFAULT 0, `nextOneScore` INTEGER NOT NULL DEFAULT 0, `commend` INTEGER NOT NULL DEFAULT 0, `stage` TEXT DEFAULT '', `hard` TEXT DEFAULT '', `flippedVipFlag` INTEGER NOT NULL DEFAULT 0, `invited` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `calender_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dakaFlag` INTEGER NOT NULL, `studyDate` TEXT NOT NULL, `studyDuration` INTEGER NOT NULL, `wname` TEXT NOT NULL, `todayStudyDuration` TEXT NOT NULL, `todayStudyVideoCount` TEXT NOT NULL)");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user_info`");
        db.execSQL("DROP TABLE IF EXISTS `calender_info`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // internalInitInvalidationTracker prepares the tracker on this connection, so writes to
        // the tables named in createInvalidationTracker notify observers.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Every existing schema is reported as valid, and the columns of the tables are not
        // inspected.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "xdatabase_v7", "xdatabase_v7");
    // The factory chosen by the database builder opens the file named by config.name, with the
    // callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Only these two table names can be observed by the tracker.
    return new InvalidationTracker(this, "user_info", "calender_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `calender_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, the checkpoint writes the WAL pages back to the main file.
      // VACUUM cannot run inside a transaction, so the inTransaction check skips it while a
      // caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserInfoDao userInfoDao() {
    // Once the DAO exists, this fast path skips the lock; the second null check inside the lock
    // stops two threads that both saw null from each creating an instance.
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized (this) {
        if (_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  @Override
  public CalenderInfoDao calenderInfoDao() {
    // Uses the same lazy, locked creation as userInfoDao, on the same monitor.
    if (_calenderInfoDao != null) {
      return _calenderInfoDao;
    } else {
      synchronized (this) {
        if (_calenderInfoDao == null) {
          _calenderInfoDao = new CalenderInfoDao_Impl(this);
        }
        return _calenderInfoDao;
      }
    }
  }
}
