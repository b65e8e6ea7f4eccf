/*
 * Stores named equalizer settings in the SQLite table eq_settings through Room, each row holding a
 * name string and a gains blob. Writes go through one of two paths: entity adapters that take a
 * whole EqSetting, or shared statements that take a name and gains directly. Each write runs
 * inside its own transaction on the RoomDatabase passed to the constructor. Reads map every row's
 * two columns back into new EqSetting objects, either once or, for the LiveData query, again
 * whenever the table is invalidated.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.eq;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EqSettingDao_Impl implements EqSettingDao {
  // Database that every adapter, statement and query in this class runs against; it owns the
  // transactions and the invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EqSetting> __insertionAdapterOfEqSetting;

  private final EntityDeletionOrUpdateAdapter<EqSetting> __deletionAdapterOfEqSetting;

  private final EntityDeletionOrUpdateAdapter<EqSetting> __updateAdapterOfEqSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEqSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEqSetting;

  public EqSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means inserting a setting whose name already exists overwrites that row's
    // gains instead of failing, since name is the key the delete and update adapters match on.
    this.__insertionAdapterOfEqSetting = new EntityInsertionAdapter<EqSetting>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `eq_settings` (`name`,`gains`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqSetting value) {
        // The typed bind calls are only ever given non-null values, so each nullable field is
        // bound with bindNull instead. Parameter numbers follow the placeholder order in the SQL,
        // starting at 1.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getGains() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getGains());
        }
      }
    };
    // Room matches entity deletes and updates on the primary key, and this one matches on name, so
    // two EqSetting objects with equal names address the same row.
    this.__deletionAdapterOfEqSetting = new EntityDeletionOrUpdateAdapter<EqSetting>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `eq_settings` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqSetting value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__updateAdapterOfEqSetting = new EntityDeletionOrUpdateAdapter<EqSetting>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `eq_settings` SET `name` = ?,`gains` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqSetting value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getGains() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getGains());
        }
        // Name is bound again as parameter 3 for the WHERE clause, so the row keeps its name and
        // only its gains change; SET name = ? rewrites the same value.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    // The three shared statements are compiled once and handed out by acquire. Every caller
    // returns its statement with release in a finally block so the next call can reuse it.
    this.__preparedStmtOfDeleteEqSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM eq_settings WHERE name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM eq_settings";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEqSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE eq_settings SET gains = ? WHERE name = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertEqSetting(final EqSetting eqSetting) {
    // setTransactionSuccessful is reached only if insert returns normally; if insert throws,
    // endTransaction rolls back instead of committing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEqSetting.insert(eqSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEqSetting(final EqSetting eqSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEqSetting.handle(eqSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEqSetting(final EqSetting eqSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEqSetting.handle(eqSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEqSetting(final String name) {
    __db.assertNotSuspendingTransaction();
    // A null name binds NULL, and name = NULL is never true in SQL, so such a call deletes no rows
    // rather than all of them.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEqSetting.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside the finally block, so the statement goes back for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteEqSetting.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Binds gains first and name second because SET precedes WHERE in the SQL. The result is the
  // number of rows changed: 0 when no row has that name, 1 when one does.
  @Override
  public int updateEqSetting(final String name, final byte[] gains) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEqSetting.acquire();
    int _argIndex = 1;
    if (gains == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, gains);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEqSetting.release(_stmt);
    }
  }

  @Override
  public EqSetting getEqSetting(final String name) {
    final String _sql = "SELECT * FROM eq_settings WHERE name = ?";
    // The second argument is the number of bind parameters. The pooled query object is released in
    // finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the result lacks the column, instead of handing back -1
      // for later reads to fail on.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGains = CursorUtil.getColumnIndexOrThrow(_cursor, "gains");
      final EqSetting _result;
      // Only the first row is read. With no match the method returns null rather than throwing, so
      // callers must check for it.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final byte[] _tmpGains;
        if (_cursor.isNull(_cursorIndexOfGains)) {
          _tmpGains = null;
        } else {
          _tmpGains = _cursor.getBlob(_cursorIndexOfGains);
        }
        _result = new EqSetting(_tmpName,_tmpGains);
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
  public List<EqSetting> getEqSettings() {
    final String _sql = "SELECT * FROM eq_settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGains = CursorUtil.getColumnIndexOrThrow(_cursor, "gains");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<EqSetting> _result = new ArrayList<EqSetting>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EqSetting _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final byte[] _tmpGains;
        if (_cursor.isNull(_cursorIndexOfGains)) {
          _tmpGains = null;
        } else {
          _tmpGains = _cursor.getBlob(_cursorIndexOfGains);
        }
        _item = new EqSetting(_tmpName,_tmpGains);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<EqSetting>> getEqSettingsLiveData() {
    final String _sql = "SELECT * FROM eq_settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing eq_settings to the invalidation tracker makes the LiveData rerun call whenever that
    // table is written. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"eq_settings"}, false, new Callable<List<EqSetting>>() {
      @Override
      public List<EqSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGains = CursorUtil.getColumnIndexOrThrow(_cursor, "gains");
          final List<EqSetting> _result = new ArrayList<EqSetting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EqSetting _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final byte[] _tmpGains;
            if (_cursor.isNull(_cursorIndexOfGains)) {
              _tmpGains = null;
            } else {
              _tmpGains = _cursor.getBlob(_cursorIndexOfGains);
            }
            _item = new EqSetting(_tmpName,_tmpGains);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is reused on every rerun of call, so it cannot be released in call's
      // finally block like the one-shot queries. It is released only when this callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because both columns map directly to SQLite types, a String and a byte array, with no
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
