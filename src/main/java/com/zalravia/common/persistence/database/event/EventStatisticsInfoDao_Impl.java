/*
 * Runs the three DAO operations against the shared RoomDatabase: inserts go through a prepared
 * insertion adapter, reads map each cursor row to an EventStatisticsInfo, and deletes reuse one
 * shared statement. Each write runs in its own transaction, committed only once
 * setTransactionSuccessful is reached, so a failing statement leaves the table unchanged.
 */
package com.zalravia.common.persistence.database.event;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** Room DAO implementation for EventStatisticsInfoDao, written by hand like the other _Impl classes. */
@SuppressWarnings("unchecked")
public final class EventStatisticsInfoDao_Impl implements EventStatisticsInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventStatisticsInfo> __insertionAdapterOfEventStatisticsInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEventStatisticsInfo;

  public EventStatisticsInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventStatisticsInfo = new EntityInsertionAdapter<EventStatisticsInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT id; any other
        // id is inserted as given, and OR ABORT makes a clash with an existing id fail the insert.
        // Example: a new event with id 0, after ids up to 7 have been used, is stored as 8.
        return "INSERT OR ABORT INTO `EventStatisticsInfo` (`id`,`esId`,`eventId`,`itemId`,`moduleId`,`prefix`,`timeTag`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventStatisticsInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getEsId());
        stmt.bindString(3, value.getEventId());
        stmt.bindString(4, value.getItemId());
        stmt.bindString(5, value.getModuleId());
        // prefix is the only nullable column, so it alone needs an explicit bindNull.
        if (value.getPrefix() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrefix());
        }
        stmt.bindString(7, value.getTimeTag());
      }
    };
    this.__preparedStmtOfDeleteEventStatisticsInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM EventStatisticsInfo WHERE id <= ?";
      }
    };
  }

  @Override
  public void insertEventStatisticsInfo(final EventStatisticsInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventStatisticsInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EventStatisticsInfo> getEventStatisticsInfo() {
    final String _sql = "SELECT * FROM EventStatisticsInfo ORDER BY id ASC";
    // Taken from Room's pool with zero arguments and released in the finally block together with
    // the cursor, even when mapping a row throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEsId = CursorUtil.getColumnIndexOrThrow(_cursor, "esId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfTimeTag = CursorUtil.getColumnIndexOrThrow(_cursor, "timeTag");
      final List<EventStatisticsInfo> _result = new ArrayList<EventStatisticsInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpPrefix = _cursor.isNull(_cursorIndexOfPrefix) ? null : _cursor.getString(_cursorIndexOfPrefix);
        final EventStatisticsInfo _item = new EventStatisticsInfo(
            _cursor.getInt(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfEsId),
            _cursor.getString(_cursorIndexOfEventId),
            _cursor.getString(_cursorIndexOfItemId),
            _cursor.getString(_cursorIndexOfModuleId),
            _tmpPrefix,
            _cursor.getString(_cursorIndexOfTimeTag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEventStatisticsInfo(final int lastId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventStatisticsInfo.acquire();
    // Bound before the transaction; for example, lastId 10 deletes every row with id up to 10 and
    // leaves 11 onward.
    _stmt.bindLong(1, lastId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back for the next delete, after the transaction ends whatever the
      // outcome.
      __preparedStmtOfDeleteEventStatisticsInfo.release(_stmt);
    }
  }
}
