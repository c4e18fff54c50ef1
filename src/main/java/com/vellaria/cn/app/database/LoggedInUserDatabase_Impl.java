/*
 * Implements the Room database that holds a single logged_in_user table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates that table and runs registered
 * callbacks at each lifecycle step. The invalidation tracker watches the same table.
 * clearAllTables wipes it and compacts the file. The DAO is created lazily and shared per database
 * instance.
 */
package com.vellaria.cn.app.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.LoggedInUserDao;
import dao.LoggedInUserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoggedInUserDatabase_Impl extends LoggedInUserDatabase {
  // Volatile so that the unsynchronized first read in userDao() sees a fully constructed instance
  // published by another thread.
  public volatile LoggedInUserDao _loggedInUserDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2. The two hash strings passed after the delegate let Room detect whether the
    // on-disk schema matches this entity definition.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The username column is nullable but carries a unique index, so two rows cannot share the
        // same non-null username. Rows with a null username are not constrained, since SQLite
        // treats nulls as distinct in unique indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `logged_in_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT, `mfaPromptDisplay` INTEGER NOT NULL, `requestId` TEXT, `visitorId` TEXT, `fingerprintFirstLoginDate` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_logged_in_user_username` ON `logged_in_user` (`username`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash that Room compares on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '73e566b45c56b9fa795cbfb392dbb5fd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `logged_in_user`");
        // Runs after the table is dropped during a destructive migration, so registered callbacks
        // can react to the data loss.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker must be set up before user callbacks
        // run, so that callbacks can already issue tracked queries.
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
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table description column by column. The Column arguments are name,
        // type, not-null flag, primary-key position, default value and origin. Only
        // mfaPromptDisplay is not-null, matching the CREATE statement, and only id has primary-key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsLoggedInUser = new HashMap<String, TableInfo.Column>(6);
        _columnsLoggedInUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("mfaPromptDisplay", new TableInfo.Column("mfaPromptDisplay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("visitorId", new TableInfo.Column("visitorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("fingerprintFirstLoginDate", new TableInfo.Column("fingerprintFirstLoginDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoggedInUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoggedInUser = new HashSet<TableInfo.Index>(1);
        _indicesLoggedInUser.add(new TableInfo.Index("index_logged_in_user_username", true, Arrays.asList("username"), Arrays.asList("ASC")));
        final TableInfo _infoLoggedInUser = new TableInfo("logged_in_user", _columnsLoggedInUser, _foreignKeysLoggedInUser, _indicesLoggedInUser);
        // Reads the actual table from the opened file. Any difference in columns, foreign keys or
        // indices makes validation fail, and the message prints both descriptions.
        final TableInfo _existingLoggedInUser = TableInfo.read(_db, "logged_in_user");
        if (! _infoLoggedInUser.equals(_existingLoggedInUser)) {
          return new RoomOpenHelper.ValidationResult(false, "logged_in_user(com.vellaria.cn.app.data.models.entity.LoggedInUserEntity).\n"
                  + " Expected:\n" + _infoLoggedInUser + "\n"
                  + " Found:\n" + _existingLoggedInUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "73e566b45c56b9fa795cbfb392dbb5fd", "024b3787f5e8574794a8cf87927a5e55");
    // The helper is created through the configured factory, so the file name and open behaviour
    // come from the builder configuration, not from this class.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only logged_in_user is tracked. There are no shadow (FTS) tables or views.
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "logged_in_user");
  }

  @Override
  public void clearAllTables() {
    // Clearing does blocking I/O, so calling it from the main thread is refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `logged_in_user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint moves committed pages into the main file first. VACUUM then runs only
      // outside a transaction, because SQLite rejects it inside one, for example when the caller
      // already holds a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LoggedInUserDao userDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
    // inside the lock keeps concurrent first calls from creating two instances.
    if (_loggedInUserDao != null) {
      return _loggedInUserDao;
    } else {
      synchronized(this) {
        if(_loggedInUserDao == null) {
          _loggedInUserDao = new LoggedInUserDao_Impl(this);
        }
        return _loggedInUserDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so any schema upgrade must come from manual migrations or
    // destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares the type converters the DAO needs, so Room can check that they were supplied when
    // the database was built.
    _typeConvertersMap.put(LoggedInUserDao.class, LoggedInUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
