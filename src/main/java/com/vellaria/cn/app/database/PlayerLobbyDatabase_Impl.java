/*
 * Room database implementation holding four tables: lobby levels, lobby games, player promotions
 * and promotion categories. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * opens and validates those tables, and hands it to the configured SQLite helper factory. The
 * delegate's callbacks run only when the helper actually opens the file. The two DAOs are built
 * lazily and cached in volatile fields under the instance lock, and both share this database
 * object. clearAllTables empties all four tables in one transaction and then checkpoints and
 * compacts the file.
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

import app.database.LobbyDaoImpl;
import app.database.PlayerLobbyGameDao;
import app.database.PlayerPromotionsDao;
import app.database.PromotionDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of PlayerLobbyDatabase that supplies the schema, the invalidation tracker,
 * converter requirements and the two DAO accessors.
 */
public final class PlayerLobbyDatabase_Impl extends PlayerLobbyDatabase {
  /**
   * Cached DAO built on first call to lobbyDao(). It is volatile so the unlocked read in that
   * method sees a fully published instance.
   */
  public volatile PlayerLobbyGameDao lobbyDao;

  /**
   * Cached DAO built on first call to playerDao(), guarded the same way as lobbyDao.
   */
  public volatile PlayerPromotionsDao promotionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 13 given to the delegate is the schema version that RoomOpenHelper weighs against the
    // version stored in the file to choose create, migrate or validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Here id is the primary key without AUTOINCREMENT, so callers supply ids. An insert with
        // an existing id conflicts rather than adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player_lobby_level` (`id` INTEGER, `parentid` INTEGER, `name` TEXT, `leveltype` INTEGER, PRIMARY KEY(`id`))");
        // Unlike the level table, this id uses AUTOINCREMENT, so SQLite assigns ids and never
        // reuses ones from deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player_lobby_game` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `gameid` INTEGER, `externalid` TEXT, `tag` TEXT, `productsupplierid` INTEGER, `productid` INTEGER, `productname` TEXT, `name` TEXT, `categoryname` TEXT, `demoplayrestricted` INTEGER, `realplayrestricted` INTEGER, `maintenancemodeenabled` INTEGER, `progressivejackpotsids` TEXT, `highestprogressivejackpotvalue` TEXT, `increasepersecond` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player_promotions` (`promotionId` INTEGER, `subtext1` TEXT, `image` TEXT, `heroBannerImage` TEXT, `promoBadge` TEXT, `descriptionUrl` TEXT, `isRebate` INTEGER, `optOutEnabled` INTEGER, `categories` TEXT, `promotionName` TEXT, `friendlyName` TEXT, `promotionFriendlyName` TEXT, `description` TEXT, `optInCode` TEXT, `promotionTypeId` TEXT, `priority` INTEGER, `recommended` INTEGER, `recommendedPriority` INTEGER, `iCoreAggregatedBonusStatus` INTEGER, `promotionStatus` INTEGER, `bonusCategoryId` INTEGER, `productTypeId` INTEGER, `bonusExpirationDate` TEXT, `couponEventTime` TEXT, `promotionActive` INTEGER, `daysLeft` INTEGER, `promotionCategory` TEXT, `countDownTimer` TEXT, `promotionCategoryTitle` INTEGER, `filterTag` INTEGER, `couponEventId` INTEGER, `disabled` INTEGER, `showDate` INTEGER, PRIMARY KEY(`promotionId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player_promotions_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `displayName` TEXT, `backgroundColor` TEXT, `textColor` TEXT)");
        // The master table stores one row whose hash RoomOpenHelper later compares with the
        // identity hash passed at the end of this constructor call.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id even if this runs again. The
        // string must equal the first hash argument below or opening fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3ac5b78fe1e2124ae8599cbef48947b')");
      }

      // Called by Room when it rebuilds the schema destructively. Every table is dropped, then
      // each registered callback is told, so row data does not survive.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `player_lobby_level`");
        _db.execSQL("DROP TABLE IF EXISTS `player_lobby_game`");
        _db.execSQL("DROP TABLE IF EXISTS `player_promotions`");
        _db.execSQL("DROP TABLE IF EXISTS `player_promotions_category`");
        // mCallbacks may be null when no callbacks were registered, so every loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards the event to registered
      // callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after any create or migrate step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored and the invalidation tracker started before the callbacks
        // run. Otherwise a callback that queries through this object would find no open database
        // or untracked tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes FTS sync triggers before migrations alter tables, so a migration does not fire
      // triggers that target changed tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No step follows a migration here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected shape of each table and compares it with the one SQLite reports. The
      // first mismatching table ends the check with a failed result naming both shapes, and later
      // tables are not examined.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, primary-key position, default value
        // and origin. Here id has position 1 as the sole key column; every other column has 0, is
        // nullable and has no default.
        final HashMap<String, TableInfo.Column> _columnsPlayerLobbyLevel = new HashMap<String, TableInfo.Column>(4);
        _columnsPlayerLobbyLevel.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyLevel.put("parentid", new TableInfo.Column("parentid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyLevel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyLevel.put("leveltype", new TableInfo.Column("leveltype", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerLobbyLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerLobbyLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerLobbyLevel = new TableInfo("player_lobby_level", _columnsPlayerLobbyLevel, _foreignKeysPlayerLobbyLevel, _indicesPlayerLobbyLevel);
        final TableInfo _existingPlayerLobbyLevel = TableInfo.read(_db, "player_lobby_level");
        // TableInfo equality covers the columns, foreign keys and indices. An extra column or a
        // changed type in the file makes this fail even when the entity is unchanged.
        if (!_infoPlayerLobbyLevel.equals(_existingPlayerLobbyLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "player_lobby_level(com.vellaria.cn.app.data.models.entity.LevelEntity).\n"
                  + " Expected:\n" + _infoPlayerLobbyLevel + "\n"
                  + " Found:\n" + _existingPlayerLobbyLevel);
        }
        // Fifteen columns are expected, matching the CREATE statement for player_lobby_game.
        // Adding a column to one without the other makes validation fail on the next open.
        final HashMap<String, TableInfo.Column> _columnsPlayerLobbyGame = new HashMap<String, TableInfo.Column>(15);
        _columnsPlayerLobbyGame.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("gameid", new TableInfo.Column("gameid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("externalid", new TableInfo.Column("externalid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("productsupplierid", new TableInfo.Column("productsupplierid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("productid", new TableInfo.Column("productid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("productname", new TableInfo.Column("productname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("categoryname", new TableInfo.Column("categoryname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("demoplayrestricted", new TableInfo.Column("demoplayrestricted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("realplayrestricted", new TableInfo.Column("realplayrestricted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("maintenancemodeenabled", new TableInfo.Column("maintenancemodeenabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("progressivejackpotsids", new TableInfo.Column("progressivejackpotsids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("highestprogressivejackpotvalue", new TableInfo.Column("highestprogressivejackpotvalue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLobbyGame.put("increasepersecond", new TableInfo.Column("increasepersecond", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerLobbyGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerLobbyGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerLobbyGame = new TableInfo("player_lobby_game", _columnsPlayerLobbyGame, _foreignKeysPlayerLobbyGame, _indicesPlayerLobbyGame);
        final TableInfo _existingPlayerLobbyGame = TableInfo.read(_db, "player_lobby_game");
        if (!_infoPlayerLobbyGame.equals(_existingPlayerLobbyGame)) {
          return new RoomOpenHelper.ValidationResult(false, "player_lobby_game(com.vellaria.cn.app.data.models.entity.GameEntity).\n"
                  + " Expected:\n" + _infoPlayerLobbyGame + "\n"
                  + " Found:\n" + _existingPlayerLobbyGame);
        }
        // The capacity of 33 equals the column count of player_promotions, with promotionId as key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsPlayerPromotions = new HashMap<String, TableInfo.Column>(33);
        _columnsPlayerPromotions.put("promotionId", new TableInfo.Column("promotionId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("subtext1", new TableInfo.Column("subtext1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("heroBannerImage", new TableInfo.Column("heroBannerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("promoBadge", new TableInfo.Column("promoBadge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("descriptionUrl", new TableInfo.Column("descriptionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("isRebate", new TableInfo.Column("isRebate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("optOutEnabled", new TableInfo.Column("optOutEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("promotionName", new TableInfo.Column("promotionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("friendlyName", new TableInfo.Column("friendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("promotionFriendlyName", new TableInfo.Column("promotionFriendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("optInCode", new TableInfo.Column("optInCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("promotionTypeId", new TableInfo.Column("promotionTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("recommended", new TableInfo.Column("recommended", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("recommendedPriority", new TableInfo.Column("recommendedPriority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("iCoreAggregatedBonusStatus", new TableInfo.Column("iCoreAggregatedBonusStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("promotionStatus", new TableInfo.Column("promotionStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("bonusCategoryId", new TableInfo.Column("bonusCategoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("productTypeId", new TableInfo.Column("productTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("bonusExpirationDate", new TableInfo.Column("bonusExpirationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("couponEventTime", new TableInfo.Column("couponEventTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("promotionActive", new TableInfo.Column("promotionActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("daysLeft", new TableInfo.Column("daysLeft", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("promotionCategory", new TableInfo.Column("promotionCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("countDownTimer", new TableInfo.Column("countDownTimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("promotionCategoryTitle", new TableInfo.Column("promotionCategoryTitle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("filterTag", new TableInfo.Column("filterTag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("couponEventId", new TableInfo.Column("couponEventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("disabled", new TableInfo.Column("disabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotions.put("showDate", new TableInfo.Column("showDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerPromotions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerPromotions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerPromotions = new TableInfo("player_promotions", _columnsPlayerPromotions, _foreignKeysPlayerPromotions, _indicesPlayerPromotions);
        final TableInfo _existingPlayerPromotions = TableInfo.read(_db, "player_promotions");
        if (!_infoPlayerPromotions.equals(_existingPlayerPromotions)) {
          return new RoomOpenHelper.ValidationResult(false, "player_promotions(com.vellaria.cn.app.data.models.entity.PlayerPromotionsEntity).\n"
                  + " Expected:\n" + _infoPlayerPromotions + "\n"
                  + " Found:\n" + _existingPlayerPromotions);
        }
        // The category table has five columns, with the auto-incremented id as key position 1.
        final HashMap<String, TableInfo.Column> _columnsPlayerPromotionsCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsPlayerPromotionsCategory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotionsCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotionsCategory.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotionsCategory.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerPromotionsCategory.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerPromotionsCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerPromotionsCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerPromotionsCategory = new TableInfo("player_promotions_category", _columnsPlayerPromotionsCategory, _foreignKeysPlayerPromotionsCategory, _indicesPlayerPromotionsCategory);
        final TableInfo _existingPlayerPromotionsCategory = TableInfo.read(_db, "player_promotions_category");
        if (!_infoPlayerPromotionsCategory.equals(_existingPlayerPromotionsCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "player_promotions_category(com.vellaria.cn.app.data.models.entity.PlayerPromotionsCategoryEntity).\n"
                  + " Expected:\n" + _infoPlayerPromotionsCategory + "\n"
                  + " Found:\n" + _existingPlayerPromotionsCategory);
        }
        // Reached only when all four tables matched, so opening continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b3ac5b78fe1e2124ae8599cbef48947b", "7fa82198e9138b4cbc329355c93231df");
    // The open helper receives the context, the file name and the callback above. The callback
    // drives create, upgrade, validation and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper comes from whatever factory the configuration carries. Nothing is opened here;
    // the callbacks run on first access to the database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tracks changes to the four tables so observers re-query after writes. The shadow-table and
   * view maps are empty because the schema declares no FTS tables or views.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables in createAllTables. A table left out here would change
    // without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "player_lobby_level","player_lobby_game","player_promotions","player_promotions_category");
  }

  /**
   * No automatic migrations are declared, so version changes depend on migrations supplied in the
   * configuration or on destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Returns an empty set, so callers need to provide no AutoMigrationSpec instances.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO type to the converter classes its implementation reports. Room checks these
   * against the converters given to the builder before the DAOs are used.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The lists come from static methods, so no DAO instance is created to build this map.
    _typeConvertersMap.put(PlayerLobbyGameDao.class, LobbyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlayerPromotionsDao.class, PromotionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. The fast path reads the volatile field without locking; on a
   * miss the lock is taken and the field is checked again, so concurrent first callers still share
   * one LobbyDaoImpl.
   */
  @Override
  public PlayerLobbyGameDao lobbyDao() {
    if (lobbyDao != null) {
      return lobbyDao;
    } else {
      synchronized(this) {
        // The second check is needed because another thread may have set the field between the
        // first check and acquiring the lock.
        if(lobbyDao == null) {
          lobbyDao = new LobbyDaoImpl(this);
        }
        return lobbyDao;
      }
    }
  }

  /**
   * Returns the promotion DAO under the name playerDao, using the same double-checked pattern as
   * lobbyDao and the same lock, this.
   */
  @Override
  public PlayerPromotionsDao playerDao() {
    if (promotionDao != null) {
      return promotionDao;
    } else {
      synchronized(this) {
        if(promotionDao == null) {
          promotionDao = new PromotionDaoImpl(this);
        }
        return promotionDao;
      }
    }
  }

  /**
   * Deletes every row from all four tables without dropping them, so the schema and the
   * master-table hash stay intact.
   */
  @Override
  public void clearAllTables() {
    // Blocks main-thread use because the deletes, checkpoint and VACUUM run synchronously on the
    // calling thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and ending the transaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `player_lobby_level`");
      _db.execSQL("DELETE FROM `player_lobby_game`");
      _db.execSQL("DELETE FROM `player_promotions`");
      _db.execSQL("DELETE FROM `player_promotions_category`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction. The checkpoint and VACUUM below therefore
      // run after a rollback too.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in a
      // caller's still-open outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
