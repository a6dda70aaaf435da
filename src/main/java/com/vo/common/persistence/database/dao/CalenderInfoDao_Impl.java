/*
 * Stores and reads CalenderInfo rows in the calender_info table through Room's SQLite layer. The
 * constructor builds three statement helpers once: an insert-or-replace adapter, an
 * update-or-replace adapter and a shared delete-all statement. The write methods reuse these
 * helpers and wrap each call in a transaction on the shared database. The read methods acquire a
 * pooled query, copy each cursor row column by column into a new CalenderInfo, and always close
 * the cursor and release the query in a finally block. Every method blocks the calling thread.
 */
package com.vo.common.persistence.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vo.common.bean.CalenderInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CalenderInfoDao_Impl implements CalenderInfoDao {
  /**
   * Database that every statement, query and transaction in this class runs against; the adapters
   * below are bound to the same instance.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both insert overloads, so the SQL is compiled once per adapter rather
   * than on each call.
   */
  private final EntityInsertionAdapter<CalenderInfo> __insertionAdapterOfCalenderInfo;

  private final EntityDeletionOrUpdateAdapter<CalenderInfo> __updateAdapterOfCalenderInfo;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CalenderInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalenderInfo = new EntityInsertionAdapter<CalenderInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so an object whose id is still 0 is not stored
        // with id 0. OR REPLACE makes a clash on a unique key overwrite the existing row instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `calender_info` (`id`,`dakaFlag`,`studyDate`,`studyDuration`,`wname`,`todayStudyDuration`,`todayStudyVideoCount`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalenderInfo value) {
        // Bind positions 1 to 7 must follow the column order in the INSERT text; reordering either
        // side silently writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDakaFlag());
        // Each nullable string field is checked first so that a null value is written as SQL NULL
        // rather than passed to bindString.
        if (value.getStudyDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudyDate());
        }
        stmt.bindLong(4, value.getStudyDuration());
        if (value.getWname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWname());
        }
        if (value.getTodayStudyDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTodayStudyDuration());
        }
        if (value.getTodayStudyVideoCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTodayStudyVideoCount());
        }
      }
    };
    // The row to change is picked by id. An object whose id matches no row updates nothing. OR
    // REPLACE removes any other row that the new values would clash with on a unique key.
    this.__updateAdapterOfCalenderInfo = new EntityDeletionOrUpdateAdapter<CalenderInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `calender_info` SET `id` = ?,`dakaFlag` = ?,`studyDate` = ?,`studyDuration` = ?,`wname` = ?,`todayStudyDuration` = ?,`todayStudyVideoCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalenderInfo value) {
        // Slot 1 rewrites id with its own value, and slot 8 at the end supplies the WHERE id. For
        // an object with id 5, row 5 is updated and keeps id 5.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDakaFlag());
        if (value.getStudyDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudyDate());
        }
        stmt.bindLong(4, value.getStudyDuration());
        if (value.getWname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWname());
        }
        if (value.getTodayStudyDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTodayStudyDuration());
        }
        if (value.getTodayStudyVideoCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTodayStudyVideoCount());
        }
        stmt.bindLong(8, value.getId());
      }
    };
    // Takes no arguments and clears the whole table; the compiled statement is pooled and handed
    // out through acquire and release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM calender_info";
        return _query;
      }
    };
  }

  /**
   * The whole list is inserted in one transaction, so it is all or nothing. If any row throws,
   * endTransaction runs without the success mark and every row of the batch is rolled back. An
   * empty list commits with no change.
   */
  @Override
  public void insertCalenderInfo(final List<CalenderInfo> calenderInfo) {
    // Fails fast when the caller is inside a suspending transaction, where this blocking call must
    // not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalenderInfo.insert(calenderInfo);
      // Reached only when the insert returned normally; without this mark, endTransaction rolls
      // the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as the list overload, for a single row.
   */
  @Override
  public void insertCalenderInfo(final CalenderInfo calenderInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalenderInfo.insert(calenderInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCalenderInfo(final CalenderInfo calenderInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the UPDATE; the row is matched by the object's id.
      __updateAdapterOfCalenderInfo.handle(calenderInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally after it ends, so the pooled
    // statement goes back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns every row. There is no ORDER BY, so callers must not rely on the list order. An empty
   * table gives an empty list, never null.
   */
  @Override
  public List<CalenderInfo> getCalenderInfo() {
    final String _sql = "SELECT * FROM calender_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws here
      // instead of reading a wrong index for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDakaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dakaFlag");
      final int _cursorIndexOfStudyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "studyDate");
      final int _cursorIndexOfStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "studyDuration");
      final int _cursorIndexOfWname = CursorUtil.getColumnIndexOrThrow(_cursor, "wname");
      final int _cursorIndexOfTodayStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "todayStudyDuration");
      final int _cursorIndexOfTodayStudyVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "todayStudyVideoCount");
      // Sized from the row count so the list does not grow while rows are added.
      final List<CalenderInfo> _result = new ArrayList<CalenderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpDakaFlag;
        _tmpDakaFlag = _cursor.getInt(_cursorIndexOfDakaFlag);
        final String _tmpStudyDate;
        // Only the string columns can come back as null; the int columns are read directly with
        // getInt.
        if (_cursor.isNull(_cursorIndexOfStudyDate)) {
          _tmpStudyDate = null;
        } else {
          _tmpStudyDate = _cursor.getString(_cursorIndexOfStudyDate);
        }
        final int _tmpStudyDuration;
        _tmpStudyDuration = _cursor.getInt(_cursorIndexOfStudyDuration);
        final String _tmpWname;
        if (_cursor.isNull(_cursorIndexOfWname)) {
          _tmpWname = null;
        } else {
          _tmpWname = _cursor.getString(_cursorIndexOfWname);
        }
        final String _tmpTodayStudyDuration;
        if (_cursor.isNull(_cursorIndexOfTodayStudyDuration)) {
          _tmpTodayStudyDuration = null;
        } else {
          _tmpTodayStudyDuration = _cursor.getString(_cursorIndexOfTodayStudyDuration);
        }
        final String _tmpTodayStudyVideoCount;
        if (_cursor.isNull(_cursorIndexOfTodayStudyVideoCount)) {
          _tmpTodayStudyVideoCount = null;
        } else {
          _tmpTodayStudyVideoCount = _cursor.getString(_cursorIndexOfTodayStudyVideoCount);
        }
        // Argument order must match the CalenderInfo constructor: id, dakaFlag, studyDate,
        // studyDuration, wname, todayStudyDuration, todayStudyVideoCount.
        final CalenderInfo _item = new CalenderInfo(_tmpId,_tmpDakaFlag,_tmpStudyDate,_tmpStudyDuration,_tmpWname,_tmpTodayStudyDuration,_tmpTodayStudyVideoCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled query even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CalenderInfo queryLastCalenderInfo() {
    final String _sql = "SELECT * FROM calender_info order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDakaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dakaFlag");
      final int _cursorIndexOfStudyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "studyDate");
      final int _cursorIndexOfStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "studyDuration");
      final int _cursorIndexOfWname = CursorUtil.getColumnIndexOrThrow(_cursor, "wname");
      final int _cursorIndexOfTodayStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "todayStudyDuration");
      final int _cursorIndexOfTodayStudyVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "todayStudyVideoCount");
      final CalenderInfo _result;
      // moveToFirst is false on an empty result, which leads to the null branch; at most one row
      // exists because of LIMIT 1.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpDakaFlag;
        _tmpDakaFlag = _cursor.getInt(_cursorIndexOfDakaFlag);
        final String _tmpStudyDate;
        if (_cursor.isNull(_cursorIndexOfStudyDate)) {
          _tmpStudyDate = null;
        } else {
          _tmpStudyDate = _cursor.getString(_cursorIndexOfStudyDate);
        }
        final int _tmpStudyDuration;
        _tmpStudyDuration = _cursor.getInt(_cursorIndexOfStudyDuration);
        final String _tmpWname;
        if (_cursor.isNull(_cursorIndexOfWname)) {
          _tmpWname = null;
        } else {
          _tmpWname = _cursor.getString(_cursorIndexOfWname);
        }
        final String _tmpTodayStudyDuration;
        if (_cursor.isNull(_cursorIndexOfTodayStudyDuration)) {
          _tmpTodayStudyDuration = null;
        } else {
          _tmpTodayStudyDuration = _cursor.getString(_cursorIndexOfTodayStudyDuration);
        }
        final String _tmpTodayStudyVideoCount;
        if (_cursor.isNull(_cursorIndexOfTodayStudyVideoCount)) {
          _tmpTodayStudyVideoCount = null;
        } else {
          _tmpTodayStudyVideoCount = _cursor.getString(_cursorIndexOfTodayStudyVideoCount);
        }
        _result = new CalenderInfo(_tmpId,_tmpDakaFlag,_tmpStudyDate,_tmpStudyDuration,_tmpWname,_tmpTodayStudyDuration,_tmpTodayStudyVideoCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CalenderInfo queryCalenderInfoByDate(final String date) {
    final String _sql = "SELECT * FROM calender_info where studyDate=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The query has one placeholder, so only index 1 is bound.
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDakaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dakaFlag");
      final int _cursorIndexOfStudyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "studyDate");
      final int _cursorIndexOfStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "studyDuration");
      final int _cursorIndexOfWname = CursorUtil.getColumnIndexOrThrow(_cursor, "wname");
      final int _cursorIndexOfTodayStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "todayStudyDuration");
      final int _cursorIndexOfTodayStudyVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "todayStudyVideoCount");
      final CalenderInfo _result;
      // An empty result leaves _result as null rather than throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpDakaFlag;
        _tmpDakaFlag = _cursor.getInt(_cursorIndexOfDakaFlag);
        final String _tmpStudyDate;
        if (_cursor.isNull(_cursorIndexOfStudyDate)) {
          _tmpStudyDate = null;
        } else {
          _tmpStudyDate = _cursor.getString(_cursorIndexOfStudyDate);
        }
        final int _tmpStudyDuration;
        _tmpStudyDuration = _cursor.getInt(_cursorIndexOfStudyDuration);
        final String _tmpWname;
        if (_cursor.isNull(_cursorIndexOfWname)) {
          _tmpWname = null;
        } else {
          _tmpWname = _cursor.getString(_cursorIndexOfWname);
        }
        final String _tmpTodayStudyDuration;
        if (_cursor.isNull(_cursorIndexOfTodayStudyDuration)) {
          _tmpTodayStudyDuration = null;
        } else {
          _tmpTodayStudyDuration = _cursor.getString(_cursorIndexOfTodayStudyDuration);
        }
        final String _tmpTodayStudyVideoCount;
        if (_cursor.isNull(_cursorIndexOfTodayStudyVideoCount)) {
          _tmpTodayStudyVideoCount = null;
        } else {
          _tmpTodayStudyVideoCount = _cursor.getString(_cursorIndexOfTodayStudyVideoCount);
        }
        _result = new CalenderInfo(_tmpId,_tmpDakaFlag,_tmpStudyDate,_tmpStudyDuration,_tmpWname,_tmpTodayStudyDuration,_tmpTodayStudyVideoCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every stored field is an int or a String, so no type converters
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
