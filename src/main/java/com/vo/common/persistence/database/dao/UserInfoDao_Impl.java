/*
 * Stores UserInfo objects in the user_info table through Room and reads them back. The constructor
 * prepares three reusable statements on the given database: an insert-or-replace, an update keyed
 * by id, and a delete of every row. insertUserInfo, updateUserInfo and delete each run one of
 * these inside their own transaction. getUserInfo reads every row and rebuilds UserInfo objects
 * one column at a time. The two binders and the reader must keep the same 26 columns in the same
 * order and types, so adding a field means changing all three together.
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

import com.vo.common.bean.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserInfoDao_Impl implements UserInfoDao {
  /**
   * Every statement is compiled against this database, and every transaction below is opened on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert statement whose bind method fills positions 1 to 26 from the UserInfo getters.
   */
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  /**
   * Reusable update statement that binds 26 SET values plus the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;

  /**
   * Shared compiled delete statement, acquired and released around each delete call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is removed and the new
        // one written in its place. nullif turns a bound id of 0 into NULL, so an object still
        // holding id 0 is not written with a literal 0 key; what the column then receives depends
        // on its table definition.
        return "INSERT OR REPLACE INTO `user_info` (`id`,`score`,`headImg`,`everydayCount`,`userNo`,`nickname`,`mobile`,`vipType`,`isnew`,`bindWxFlag`,`vipDeadline`,`hasCount`,`todayCount`,`todayExtraCount`,`todayFreeCount`,`vipflag`,`userType`,`hardType`,`oneCoin`,`oneScore`,`nextOneScore`,`commend`,`stage`,`hard`,`flippedVipFlag`,`invited`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Positions follow the column list in the query text. Both int and long getters go through
        // bindLong. Each String field is checked first and bound with bindNull, because Android's
        // bindString does not accept null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getScore());
        if (value.getHeadImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeadImg());
        }
        stmt.bindLong(4, value.getEverydayCount());
        if (value.getUserNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserNo());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickname());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobile());
        }
        stmt.bindLong(8, value.getVipType());
        stmt.bindLong(9, value.getIsnew());
        stmt.bindLong(10, value.getBindWxFlag());
        stmt.bindLong(11, value.getVipDeadline());
        stmt.bindLong(12, value.getHasCount());
        stmt.bindLong(13, value.getTodayCount());
        stmt.bindLong(14, value.getTodayExtraCount());
        stmt.bindLong(15, value.getTodayFreeCount());
        stmt.bindLong(16, value.getVipflag());
        stmt.bindLong(17, value.getUserType());
        stmt.bindLong(18, value.getHardType());
        stmt.bindLong(19, value.getOneCoin());
        stmt.bindLong(20, value.getOneScore());
        stmt.bindLong(21, value.getNextOneScore());
        stmt.bindLong(22, value.getCommend());
        if (value.getStage() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStage());
        }
        if (value.getHard() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHard());
        }
        stmt.bindLong(25, value.getFlippedVipFlag());
        stmt.bindLong(26, value.getInvited());
      }
    };
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update go through even if it clashes with another row's unique key,
        // by removing that other row. Only the row whose id matches the last placeholder is
        // changed.
        return "UPDATE OR REPLACE `user_info` SET `id` = ?,`score` = ?,`headImg` = ?,`everydayCount` = ?,`userNo` = ?,`nickname` = ?,`mobile` = ?,`vipType` = ?,`isnew` = ?,`bindWxFlag` = ?,`vipDeadline` = ?,`hasCount` = ?,`todayCount` = ?,`todayExtraCount` = ?,`todayFreeCount` = ?,`vipflag` = ?,`userType` = ?,`hardType` = ?,`oneCoin` = ?,`oneScore` = ?,`nextOneScore` = ?,`commend` = ?,`stage` = ?,`hard` = ?,`flippedVipFlag` = ?,`invited` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Positions 1 to 26 repeat the insert binder's order exactly, so both adapters stay
        // aligned with the same columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getScore());
        if (value.getHeadImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeadImg());
        }
        stmt.bindLong(4, value.getEverydayCount());
        if (value.getUserNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserNo());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickname());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobile());
        }
        stmt.bindLong(8, value.getVipType());
        stmt.bindLong(9, value.getIsnew());
        stmt.bindLong(10, value.getBindWxFlag());
        stmt.bindLong(11, value.getVipDeadline());
        stmt.bindLong(12, value.getHasCount());
        stmt.bindLong(13, value.getTodayCount());
        stmt.bindLong(14, value.getTodayExtraCount());
        stmt.bindLong(15, value.getTodayFreeCount());
        stmt.bindLong(16, value.getVipflag());
        stmt.bindLong(17, value.getUserType());
        stmt.bindLong(18, value.getHardType());
        stmt.bindLong(19, value.getOneCoin());
        stmt.bindLong(20, value.getOneScore());
        stmt.bindLong(21, value.getNextOneScore());
        stmt.bindLong(22, value.getCommend());
        if (value.getStage() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStage());
        }
        if (value.getHard() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHard());
        }
        stmt.bindLong(25, value.getFlippedVipFlag());
        stmt.bindLong(26, value.getInvited());
        // The WHERE id takes the same value that position 1 wrote into the id column, so the key
        // never changes. For example, an object with id 5 rewrites row 5. If no row has that id,
        // nothing is updated and no error is raised.
        stmt.bindLong(27, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this clears every row in the table.
        final String _query = "DELETE FROM user_info";
        return _query;
      }
    };
  }

  @Override
  public void insertUserInfo(final UserInfo userInfo) {
    // Room's guard throws if this thread is inside a transaction Room opened for suspending code,
    // where this blocking call would not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert compiles the statement on first use, then binds this object and runs it.
      __insertionAdapterOfUserInfo.insert(userInfo);
      // The transaction commits only when it is marked successful before endTransaction. If insert
      // throws, the finally block ends it unmarked and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserInfo(final UserInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the update for this one object. The row count it returns is ignored,
      // so updating a missing id passes silently.
      __updateAdapterOfUserInfo.handle(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released only after it ends, so it
    // goes back for reuse even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored. An already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<UserInfo> getUserInfo() {
    final String _sql = "SELECT * FROM user_info";
    // The query takes zero bind arguments. The pooled query object must be released in the finally
    // block so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the select on __db and returns a cursor the caller must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table out of step with these names fails before any object is
      // built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "headImg");
      final int _cursorIndexOfEverydayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "everydayCount");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "vipType");
      final int _cursorIndexOfIsnew = CursorUtil.getColumnIndexOrThrow(_cursor, "isnew");
      final int _cursorIndexOfBindWxFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "bindWxFlag");
      final int _cursorIndexOfVipDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "vipDeadline");
      final int _cursorIndexOfHasCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCount");
      final int _cursorIndexOfTodayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "todayCount");
      final int _cursorIndexOfTodayExtraCount = CursorUtil.getColumnIndexOrThrow(_cursor, "todayExtraCount");
      final int _cursorIndexOfTodayFreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "todayFreeCount");
      final int _cursorIndexOfVipflag = CursorUtil.getColumnIndexOrThrow(_cursor, "vipflag");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfHardType = CursorUtil.getColumnIndexOrThrow(_cursor, "hardType");
      final int _cursorIndexOfOneCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "oneCoin");
      final int _cursorIndexOfOneScore = CursorUtil.getColumnIndexOrThrow(_cursor, "oneScore");
      final int _cursorIndexOfNextOneScore = CursorUtil.getColumnIndexOrThrow(_cursor, "nextOneScore");
      final int _cursorIndexOfCommend = CursorUtil.getColumnIndexOrThrow(_cursor, "commend");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfHard = CursorUtil.getColumnIndexOrThrow(_cursor, "hard");
      final int _cursorIndexOfFlippedVipFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flippedVipFlag");
      final int _cursorIndexOfInvited = CursorUtil.getColumnIndexOrThrow(_cursor, "invited");
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInfo _item;
        final int _tmpId;
        // id, the counters and flags are read as int. score, vipDeadline, oneScore and
        // nextOneScore are read as long, matching the widths the binders wrote.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpScore;
        _tmpScore = _cursor.getLong(_cursorIndexOfScore);
        final String _tmpHeadImg;
        // Each String column is tested for SQL NULL first, so a stored NULL comes back as Java
        // null rather than whatever getString would yield.
        if (_cursor.isNull(_cursorIndexOfHeadImg)) {
          _tmpHeadImg = null;
        } else {
          _tmpHeadImg = _cursor.getString(_cursorIndexOfHeadImg);
        }
        final int _tmpEverydayCount;
        _tmpEverydayCount = _cursor.getInt(_cursorIndexOfEverydayCount);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        final int _tmpVipType;
        _tmpVipType = _cursor.getInt(_cursorIndexOfVipType);
        final int _tmpIsnew;
        _tmpIsnew = _cursor.getInt(_cursorIndexOfIsnew);
        final int _tmpBindWxFlag;
        _tmpBindWxFlag = _cursor.getInt(_cursorIndexOfBindWxFlag);
        final long _tmpVipDeadline;
        _tmpVipDeadline = _cursor.getLong(_cursorIndexOfVipDeadline);
        final int _tmpHasCount;
        _tmpHasCount = _cursor.getInt(_cursorIndexOfHasCount);
        final int _tmpTodayCount;
        _tmpTodayCount = _cursor.getInt(_cursorIndexOfTodayCount);
        final int _tmpTodayExtraCount;
        _tmpTodayExtraCount = _cursor.getInt(_cursorIndexOfTodayExtraCount);
        final int _tmpTodayFreeCount;
        _tmpTodayFreeCount = _cursor.getInt(_cursorIndexOfTodayFreeCount);
        final int _tmpVipflag;
        _tmpVipflag = _cursor.getInt(_cursorIndexOfVipflag);
        final int _tmpUserType;
        _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        final int _tmpHardType;
        _tmpHardType = _cursor.getInt(_cursorIndexOfHardType);
        final int _tmpOneCoin;
        _tmpOneCoin = _cursor.getInt(_cursorIndexOfOneCoin);
        final long _tmpOneScore;
        _tmpOneScore = _cursor.getLong(_cursorIndexOfOneScore);
        final long _tmpNextOneScore;
        _tmpNextOneScore = _cursor.getLong(_cursorIndexOfNextOneScore);
        final int _tmpCommend;
        _tmpCommend = _cursor.getInt(_cursorIndexOfCommend);
        final String _tmpStage;
        if (_cursor.isNull(_cursorIndexOfStage)) {
          _tmpStage = null;
        } else {
          _tmpStage = _cursor.getString(_cursorIndexOfStage);
        }
        final String _tmpHard;
        if (_cursor.isNull(_cursorIndexOfHard)) {
          _tmpHard = null;
        } else {
          _tmpHard = _cursor.getString(_cursorIndexOfHard);
        }
        final int _tmpFlippedVipFlag;
        _tmpFlippedVipFlag = _cursor.getInt(_cursorIndexOfFlippedVipFlag);
        final int _tmpInvited;
        _tmpInvited = _cursor.getInt(_cursorIndexOfInvited);
        // The object is built with its no-argument constructor and filled through setters, only
        // after every column of the row has been read.
        _item = new UserInfo();
        _item.setId(_tmpId);
        _item.setScore(_tmpScore);
        _item.setHeadImg(_tmpHeadImg);
        _item.setEverydayCount(_tmpEverydayCount);
        _item.setUserNo(_tmpUserNo);
        _item.setNickname(_tmpNickname);
        _item.setMobile(_tmpMobile);
        _item.setVipType(_tmpVipType);
        _item.setIsnew(_tmpIsnew);
        _item.setBindWxFlag(_tmpBindWxFlag);
        _item.setVipDeadline(_tmpVipDeadline);
        _item.setHasCount(_tmpHasCount);
        _item.setTodayCount(_tmpTodayCount);
        _item.setTodayExtraCount(_tmpTodayExtraCount);
        _item.setTodayFreeCount(_tmpTodayFreeCount);
        _item.setVipflag(_tmpVipflag);
        _item.setUserType(_tmpUserType);
        _item.setHardType(_tmpHardType);
        _item.setOneCoin(_tmpOneCoin);
        _item.setOneScore(_tmpOneScore);
        _item.setNextOneScore(_tmpNextOneScore);
        _item.setCommend(_tmpCommend);
        _item.setStage(_tmpStage);
        _item.setHard(_tmpHard);
        _item.setFlippedVipFlag(_tmpFlippedVipFlag);
        _item.setInvited(_tmpInvited);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if reading a row throws, so neither is
      // left open or held.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps directly to an int, long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
