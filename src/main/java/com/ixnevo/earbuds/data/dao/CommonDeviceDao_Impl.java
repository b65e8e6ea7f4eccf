/*
 * Carries out CommonDeviceDao's operations on a RoomDatabase. The constructor prepares an
 * insert-or-replace adapter, a delete-by-address adapter and two reusable DELETE statements. Each
 * write runs in its own transaction, and getDeviceByAddress reads one row at once on the calling
 * thread. getCommonDevices returns LiveData that re-reads the whole table whenever common_device
 * is invalidated. Rows are built into CommonDevice through its five-argument constructor, in
 * column order.
 */
package com.ixnevo.earbuds.data.dao;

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

import com.ixnevo.earbuds.data.entity.CommonDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDeviceDao_Impl implements CommonDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommonDevice> __insertionAdapterOfCommonDevice;

  private final EntityDeletionOrUpdateAdapter<CommonDevice> __deletionAdapterOfCommonDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceByAddress;

  public CommonDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding positions 1 to 5 follow the column list in the query; a change to either one must be
    // made in both.
    this.__insertionAdapterOfCommonDevice = new EntityInsertionAdapter<CommonDevice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `common_device` (`address`,`devType`,`name`,`pid`,`vid`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonDevice value) {
        // Null strings must be bound as SQL NULL explicitly, because bindString does not accept
        // null.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // devType, pid and vid are primitive ints and are bound directly, so they are never NULL.
        stmt.bindLong(2, value.getDevType());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getPid());
        stmt.bindLong(5, value.getVid());
      }
    };
    // Only the address is bound, so an entity with the same address but other fields still deletes
    // the stored row.
    this.__deletionAdapterOfCommonDevice = new EntityDeletionOrUpdateAdapter<CommonDevice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `common_device` WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonDevice value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
      }
    };
    // A shared statement compiles its SQL once and hands it out through acquire and release, so
    // repeated deletes reuse it.
    this.__preparedStmtOfDeleteDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM common_device WHERE address = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceByAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM common_device WHERE address = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertDevice(final CommonDevice device) {
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful is reached; if the insert throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonDevice.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDevice(final CommonDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCommonDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDevice(final String address) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder here and must be given back in the finally
    // block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevice.acquire();
    int _argIndex = 1;
    // A null address binds NULL, and "address = NULL" matches no row in SQL, so nothing is
    // deleted.
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing inside finally returns the statement even when the delete throws, so later calls
      // can acquire it again.
      __preparedStmtOfDeleteDevice.release(_stmt);
    }
  }

  @Override
  public void deleteDeviceByAddress(final String address) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceByAddress.acquire();
    int _argIndex = 1;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceByAddress.release(_stmt);
    }
  }

  @Override
  public CommonDevice getDeviceByAddress(final String address) {
    final String _sql = "SELECT * FROM common_device WHERE address = ?";
    // Takes a pooled query with one argument slot; it is returned at the end of the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    // Runs at once on the caller's thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking indexes up by name makes a missing column throw instead of reading the wrong data.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDevType = CursorUtil.getColumnIndexOrThrow(_cursor, "devType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final CommonDevice _result;
      // Only the first row is read; when no row matches, the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpDevType;
        // Primitive columns are read without a null check, so a stored NULL comes back as 0.
        _tmpDevType = _cursor.getInt(_cursorIndexOfDevType);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        final int _tmpVid;
        _tmpVid = _cursor.getInt(_cursorIndexOfVid);
        // The arguments follow the constructor's order: address, devType, name, pid, vid.
        _result = new CommonDevice(_tmpAddress,_tmpDevType,_tmpName,_tmpPid,_tmpVid);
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
  public LiveData<List<CommonDevice>> getCommonDevices() {
    final String _sql = "SELECT * FROM common_device";
    // Acquired once, outside the callable, so the same query object serves every re-run for as
    // long as the LiveData exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which table triggers a re-query; false means
    // the read does not run in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"common_device"}, false, new Callable<List<CommonDevice>>() {
      @Override
      public List<CommonDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDevType = CursorUtil.getColumnIndexOrThrow(_cursor, "devType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          // The list is sized to the row count up front; an empty table gives an empty list, not
          // null.
          final List<CommonDevice> _result = new ArrayList<CommonDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CommonDevice _item;
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final int _tmpDevType;
            _tmpDevType = _cursor.getInt(_cursorIndexOfDevType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpPid;
            _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            final int _tmpVid;
            _tmpVid = _cursor.getInt(_cursorIndexOfVid);
            _item = new CommonDevice(_tmpAddress,_tmpDevType,_tmpName,_tmpPid,_tmpVid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the callable is garbage-collected, since each
        // re-run of the LiveData needs it.
        _statement.release();
      }
    });
  }

  // Returns an empty list because these queries need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
