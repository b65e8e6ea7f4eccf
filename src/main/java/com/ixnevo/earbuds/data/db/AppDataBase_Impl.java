/*
 * Implements AppDataBase for Room. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and checks the two tables and forwards lifecycle events to registered callbacks.
 * createInvalidationTracker lists the same tables for change observers, and clearAllTables empties
 * them. Each DAO getter creates its DAO once, on the first call. The table shape appears three
 * times: in the CREATE statements, in the onValidateSchema expectations and in the tracker's table
 * list. An entity change must be matched in all three places, or opening an existing file fails
 * validation.
 */
package com.ixnevo.earbuds.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixnevo.earbuds.data.dao.CommonDeviceDao;
import com.ixnevo.earbuds.data.dao.CommonDeviceDao_Impl;
import com.ixnevo.earbuds.data.dao.SoundRecordDao;
import com.ixnevo.earbuds.data.dao.SoundRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Cached DAOs, created lazily under the database's lock; volatile lets the getters' unlocked
  // first check see a fully built object.
  private volatile CommonDeviceDao _commonDeviceDao;

  private volatile SoundRecordDao _soundRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. RoomOpenHelper uses it, with the hash
    // strings passed after the delegate, to decide on open whether to create, migrate or only
    // validate the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primitive fields become NOT NULL INTEGER columns and the @NonNull address is the TEXT
        // primary key, so two device rows cannot share an address; name stays nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_device` (`address` TEXT NOT NULL, `devType` INTEGER NOT NULL, `name` TEXT, `pid` INTEGER NOT NULL, `vid` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        // Keyed by time alone, so two recordings with an equal time value cannot both be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sound_record` (`time` INTEGER NOT NULL, `title` TEXT, `filePath` TEXT, `content` TEXT, `groupId` TEXT, `duration` INTEGER NOT NULL, `location` TEXT, PRIMARY KEY(`time`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id even if this runs again,
        // overwriting the stored identity hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5e4c732c22188fa15b08c60655da4f5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped; room_master_table stays, and createAllTables later
        // overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `common_device`");
        _db.execSQL("DROP TABLE IF EXISTS `sound_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set before user callbacks run, so a
        // callback's onOpen can already query.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, not-null flag, primary-key position and default.
        // For example, address is TEXT, not null, position 1, while name is TEXT, nullable,
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsCommonDevice = new HashMap<String, TableInfo.Column>(5);
        _columnsCommonDevice.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonDevice.put("devType", new TableInfo.Column("devType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonDevice.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonDevice.put("vid", new TableInfo.Column("vid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonDevice = new TableInfo("common_device", _columnsCommonDevice, _foreignKeysCommonDevice, _indicesCommonDevice);
        // TableInfo.read loads the live table's columns, keys and indices. Any difference returns
        // an invalid result printing both shapes, and RoomOpenHelper turns that result into an
        // exception on open.
        final TableInfo _existingCommonDevice = TableInfo.read(_db, "common_device");
        if (! _infoCommonDevice.equals(_existingCommonDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "common_device(com.ixnevo.earbuds.data.entity.CommonDevice).\n"
                  + " Expected:\n" + _infoCommonDevice + "\n"
                  + " Found:\n" + _existingCommonDevice);
        }
        // Checked only after common_device matches, so the message names the first mismatching
        // table; time is the sole key column.
        final HashMap<String, TableInfo.Column> _columnsSoundRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsSoundRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoundRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoundRecord = new TableInfo("sound_record", _columnsSoundRecord, _foreignKeysSoundRecord, _indicesSoundRecord);
        final TableInfo _existingSoundRecord = TableInfo.read(_db, "sound_record");
        if (! _infoSoundRecord.equals(_existingSoundRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "sound_record(com.ixnevo.earbuds.data.entity.SoundRecord).\n"
                  + " Expected:\n" + _infoSoundRecord + "\n"
                  + " Found:\n" + _existingSoundRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f5e4c732c22188fa15b08c60655da4f5", "80267b6b34dc792027c23aabe47a7870");
    // The file name comes from the builder configuration: earbuds.db when built through DbHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables or views exist, so observers are notified only by writes to
    // common_device and sound_record.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "common_device","sound_record");
  }

  @Override
  public void clearAllTables() {
    // Room's thread check runs before the writable database is opened; it does not throw when
    // main-thread queries were allowed on the builder, as DbHelper does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so on failure both tables keep their rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `common_device`");
      _db.execSQL("DELETE FROM `sound_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs even when a delete throws. The WAL checkpoint's cursor is closed at
      // once. VACUUM, which SQLite refuses inside a transaction, is skipped while an outer
      // transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, which Room
    // compares with the converters supplied on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CommonDeviceDao.class, CommonDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SoundRecordDao.class, SoundRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public CommonDeviceDao commonDeviceDao() {
    // Unlocked fast path; on a miss the null check repeats under the lock, so concurrent first
    // calls share one CommonDeviceDao_Impl.
    if (_commonDeviceDao != null) {
      return _commonDeviceDao;
    } else {
      synchronized(this) {
        if(_commonDeviceDao == null) {
          _commonDeviceDao = new CommonDeviceDao_Impl(this);
        }
        return _commonDeviceDao;
      }
    }
  }

  @Override
  public SoundRecordDao soundRecordDao() {
    if (_soundRecordDao != null) {
      return _soundRecordDao;
    } else {
      synchronized(this) {
        if(_soundRecordDao == null) {
          _soundRecordDao = new SoundRecordDao_Impl(this);
        }
        return _soundRecordDao;
      }
    }
  }
}
