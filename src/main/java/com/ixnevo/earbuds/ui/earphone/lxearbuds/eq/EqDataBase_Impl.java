/*
 * Builds and opens the SQLite file behind EqDataBase. createOpenHelper hands RoomOpenHelper the
 * steps to create, drop, open and check the eq_settings table. createInvalidationTracker watches
 * that one table so LiveData queries re-run after writes. eqSettingDao lazily makes a single
 * EqSettingDao_Impl for every caller. On a new file the helper creates the tables; on an existing
 * file it checks the schema against the expected shape before onOpen stores the connection.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.eq;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EqDataBase_Impl extends EqDataBase {
  private volatile EqSettingDao _eqSettingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // This is the delegate for schema version 1. The two strings passed after it identify the
    // schema, and the first is also written into room_master_table so a later open can compare the
    // file against it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // name is the primary key, so two curves can never share a name; gains may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eq_settings` (`name` TEXT NOT NULL, `gains` BLOB, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c32639585b8cdab894c465f67461ad3d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a destructive migration: the table and all saved curves are lost, then
        // each registered callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `eq_settings`");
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
        // The connection is stored and the invalidation tracker set up before any callback runs,
        // so the callbacks already see an open, tracked database.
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

      // Builds the expected table and compares it with the one read from disk. name is TEXT, not
      // null, key position 1; gains is a nullable BLOB outside the key; there are no foreign keys
      // or indices. Any difference fails the open, and the message shows both shapes.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEqSettings = new HashMap<String, TableInfo.Column>(2);
        _columnsEqSettings.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqSettings.put("gains", new TableInfo.Column("gains", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEqSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEqSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEqSettings = new TableInfo("eq_settings", _columnsEqSettings, _foreignKeysEqSettings, _indicesEqSettings);
        final TableInfo _existingEqSettings = TableInfo.read(_db, "eq_settings");
        if (! _infoEqSettings.equals(_existingEqSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "eq_settings(com.ixnevo.earbuds.ui.earphone.lxearbuds.eq.EqSetting).\n"
                  + " Expected:\n" + _infoEqSettings + "\n"
                  + " Found:\n" + _existingEqSettings);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c32639585b8cdab894c465f67461ad3d", "75567d928957bc8dc73ece1e22864509");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "eq_settings");
  }

  // Empties eq_settings in one transaction and throws if called on the main thread. Afterwards it
  // checkpoints the write-ahead log and, when no outer transaction is still open, runs VACUUM to
  // shrink the file.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `eq_settings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EqSettingDao.class, EqSettingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Once the volatile field is set, callers return without locking. The lock stops two threads
  // that arrive together from creating two DAOs.
  @Override
  public EqSettingDao eqSettingDao() {
    if (_eqSettingDao != null) {
      return _eqSettingDao;
    } else {
      synchronized(this) {
        if(_eqSettingDao == null) {
          _eqSettingDao = new EqSettingDao_Impl(this);
        }
        return _eqSettingDao;
      }
    }
  }
}
