/*
 * Carries out SoundRecordDao's operations on a RoomDatabase. The constructor prepares an
 * insert-or-replace adapter, an update adapter keyed by time and a reusable delete-by-time
 * statement. Each write runs in its own transaction. getRecordList returns LiveData that re-reads
 * every row whenever sound_record is invalidated. Rows are rebuilt through the no-argument
 * constructor and setters.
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

import com.ixnevo.earbuds.data.entity.SoundRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SoundRecordDao_Impl implements SoundRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SoundRecord> __insertionAdapterOfSoundRecord;

  private final EntityDeletionOrUpdateAdapter<SoundRecord> __updateAdapterOfSoundRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordByTime;

  public SoundRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSoundRecord = new EntityInsertionAdapter<SoundRecord>(__db) {
      @Override
      public String createQuery() {
        // A record whose time is already stored replaces that row, so two records with the same
        // time cannot both be kept.
        return "INSERT OR REPLACE INTO `sound_record` (`time`,`title`,`filePath`,`content`,`groupId`,`duration`,`location`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoundRecord value) {
        // time and duration are primitives and never NULL; the five string columns are bound as
        // NULL when absent.
        stmt.bindLong(1, value.getTime());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
        stmt.bindLong(6, value.getDuration());
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation());
        }
      }
    };
    this.__updateAdapterOfSoundRecord = new EntityDeletionOrUpdateAdapter<SoundRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure undo this statement. SET time = ? writes the same
        // value that the WHERE clause matches on.
        return "UPDATE OR ABORT `sound_record` SET `time` = ?,`title` = ?,`filePath` = ?,`content` = ?,`groupId` = ?,`duration` = ?,`location` = ? WHERE `time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoundRecord value) {
        stmt.bindLong(1, value.getTime());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
        stmt.bindLong(6, value.getDuration());
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation());
        }
        // The eighth binding fills the WHERE clause with the record's own time, so the row is
        // found by its key.
        stmt.bindLong(8, value.getTime());
      }
    };
    this.__preparedStmtOfDeleteRecordByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sound_record WHERE time = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(final SoundRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSoundRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(final SoundRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is ignored; a record whose time is not stored leaves the table
      // as it was.
      __updateAdapterOfSoundRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecordByTime(final Long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByTime.acquire();
    int _argIndex = 1;
    // A null time binds NULL; "time = NULL" is never true in SQL, so no row is removed.
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, time);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even if the delete throws.
      __preparedStmtOfDeleteRecordByTime.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SoundRecord>> getRecordList() {
    final String _sql = "SELECT * FROM sound_record";
    // Held for the life of the LiveData and released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queries whenever sound_record is invalidated while the LiveData has observers; false
    // means the read runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sound_record"}, false, new Callable<List<SoundRecord>>() {
      @Override
      public List<SoundRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final List<SoundRecord> _result = new ArrayList<SoundRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SoundRecord _item;
            // Unlike CommonDevice, each record is created empty and filled field by field through
            // setters.
            _item = new SoundRecord();
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item.setFilePath(_tmpFilePath);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final int _tmpDuration;
            // duration is bound as a long but read back with getInt, so stored values beyond the
            // int range would not read back the same.
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(_tmpLocation);
            _result.add(_item);
          }
          // An empty table gives an empty list, not null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the callable is garbage-collected, because every
        // re-run of the LiveData reuses it.
        _statement.release();
      }
    });
  }

  // Returns an empty list because these queries need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
