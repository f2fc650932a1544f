/*
 * Implements AppRoomDatabase on top of Room. createOpenHelper builds a RoomOpenHelper delegate
 * that creates, drops, opens and checks the RedPackets and FileInfo tables against the version-3
 * schema and its identity hashes. On open, the delegate stores the database handle and starts the
 * invalidation tracker over the two table names. Each DAO getter builds its implementation lazily,
 * once per database instance, and returns that one object to every caller. clearAllTables empties
 * both tables in one transaction and then compacts the file.
 */
package com.obleria.cleananimlibrary.database;

import app.cleaner.core.database.dao.FileInfoDao;
import app.cleaner.core.database.dao.FileInfoDaoImpl;
import app.cleaner.core.database.dao.RedPacketDao;
import app.cleaner.core.database.dao.RedPacketDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * Cached DAO, volatile so that an instance published under the lock in getRedPacketDao is
   * visible to threads that read it without locking.
   */
  public volatile RedPacketDao _redPacketDao;

  /**
   * Same lazy, lock-published cache as _redPacketDao, filled by getFileInfoDao.
   */
  public volatile FileInfoDao _fileInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The version 3 here must stay equal to the version in the @Database annotation; the two
    // strings at the end of this call are the current and the legacy identity hash of the schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The nullable TEXT columns and NOT NULL INTEGER columns here must match the notNull flags
        // in onValidateSchema column by column, or opening an existing file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RedPackets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromPlatform` TEXT, `fromUser` TEXT, `dateTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RedPackets_id` ON `RedPackets` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `path` TEXT, `size` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `clean_type` INTEGER NOT NULL, `update_data_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FileInfo_id` ON `FileInfo` (`id`)");
        // Room's bookkeeping table holds one row, id 42, whose hash records the schema the file
        // was built with.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper below; a stored hash that
        // differs from it makes the open check reject the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0032fedebb7cbb2cc2d098a06a0bd3ad')");
      }

      // CleanAnimHelp builds the database with fallbackToDestructiveMigration, so a version change
      // with no migration path drops both tables here and recreates them through createAllTables,
      // and all stored rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped before the callbacks in mCallbacks run, so those callbacks see a database
        // with no entity tables.
        _db.execSQL("DROP TABLE IF EXISTS `RedPackets`");
        _db.execSQL("DROP TABLE IF EXISTS `FileInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only the registered callbacks run here; the tables themselves are made in createAllTables.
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
        // The handle is stored before the callbacks in mCallbacks run, so code they trigger can already
        // reach the open database.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection, so observers of RedPackets and
        // FileInfo can be told about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after a migration step; the pre-migration hook above does nothing.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected layout of each table and compares it with what TableInfo.read finds in
      // the file. RedPackets is checked first, and its first mismatch returns a failure that
      // prints both layouts, so FileInfo is not examined in that case. In each Column, the third
      // and fourth arguments are the notNull flag and the primary-key position: 1 for id and 0 for
      // every other column.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRedPackets = new HashMap<String, TableInfo.Column>(4);
        _columnsRedPackets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRedPackets.put("fromPlatform", new TableInfo.Column("fromPlatform", "TEXT", false, 0, null, 1));
        _columnsRedPackets.put("fromUser", new TableInfo.Column("fromUser", "TEXT", false, 0, null, 1));
        _columnsRedPackets.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRedPackets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRedPackets = new HashSet<TableInfo.Index>(1);
        // A non-unique index on id, matching the CREATE INDEX in createAllTables.
        _indicesRedPackets.add(new TableInfo.Index("index_RedPackets_id", false, Arrays.asList("id")));
        final TableInfo _infoRedPackets = new TableInfo("RedPackets", _columnsRedPackets, _foreignKeysRedPackets, _indicesRedPackets);
        final TableInfo _existingRedPackets = TableInfo.read(_db, "RedPackets");
        if (! _infoRedPackets.equals(_existingRedPackets)) {
          return new RoomOpenHelper.ValidationResult(false, "RedPackets(com.obleria.cleananimlibrary.database.entity.RedPacket).\n"
                  + " Expected:\n" + _infoRedPackets + "\n"
                  + " Found:\n" + _existingRedPackets);
        }
        // The same check for FileInfo; its eight columns carry the same types and notNull flags as
        // the CREATE TABLE in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsFileInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsFileInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFileInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFileInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsFileInfo.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("clean_type", new TableInfo.Column("clean_type", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("update_data_time", new TableInfo.Column("update_data_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileInfo = new HashSet<TableInfo.Index>(1);
        _indicesFileInfo.add(new TableInfo.Index("index_FileInfo_id", false, Arrays.asList("id")));
        final TableInfo _infoFileInfo = new TableInfo("FileInfo", _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
        final TableInfo _existingFileInfo = TableInfo.read(_db, "FileInfo");
        if (! _infoFileInfo.equals(_existingFileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "FileInfo(com.obleria.cleananimlibrary.database.entity.FileInfo).\n"
                  + " Expected:\n" + _infoFileInfo + "\n"
                  + " Found:\n" + _existingFileInfo);
        }
        // Both tables matched, so validation passes with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0032fedebb7cbb2cc2d098a06a0bd3ad", "0a72241f5752a6e509432874ca3a1f9c");
    // The helper is opened under the database name from the configuration, with the callback
    // above; the factory from the configuration decides which concrete helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Only the two entity tables are tracked; there are no FTS shadow tables or views, so both maps
   * are empty.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RedPackets","FileInfo");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes share one transaction, so either both tables are emptied or neither is. The
    // finally block then ends the transaction and forces a full WAL checkpoint, closing its cursor
    // at once.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RedPackets`");
      _db.execSQL("DELETE FROM `FileInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when no outer transaction is still open on this connection, because
      // SQLite refuses VACUUM inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, taken from the
    // static getRequiredConverters of each implementation.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RedPacketDao.class, RedPacketDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FileInfoDao.class, FileInfoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FileInfoDao getFileInfoDao() {
    // Double-checked locking: the unlocked read returns an existing instance cheaply, and the
    // second check under the lock stops two threads from each creating a FileInfoDaoImpl.
    if (_fileInfoDao != null) {
      return _fileInfoDao;
    } else {
      synchronized(this) {
        if(_fileInfoDao == null) {
          _fileInfoDao = new FileInfoDaoImpl(this);
        }
        return _fileInfoDao;
      }
    }
  }

  @Override
  public RedPacketDao getRedPacketDao() {
    // Same double-checked pattern as getFileInfoDao, applied to _redPacketDao.
    if (_redPacketDao != null) {
      return _redPacketDao;
    } else {
      synchronized(this) {
        if(_redPacketDao == null) {
          _redPacketDao = new RedPacketDaoImpl(this);
        }
        return _redPacketDao;
      }
    }
  }
}
