package com.obleria.cleananimlibrary.database;

import app.cleaner.core.database.dao.FileInfoDao;
import app.cleaner.core.database.dao.FileInfoDaoImpl;
import app.cleaner.core.database.dao.RedPacketDao;
import app.cleaner.core.database.dao.RedPacketDaoImpl;

import d.a0.e1;
import d.a0.g3.h_2;
import d.a0.q2;
import d.a0.x1;
import d.d0.a.c_2;
import d.d0.a.d_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  public volatile RedPacketDao _redPacketDao;

  public volatile FileInfoDao _fileInfoDao;

  @Override
  public d_2 a(e1 config) {
    // The 3 passed here is the schema version and must stay equal to the version in the annotation
    // on AppRoomDatabase.
    final q2 _openCallback = new q2(config, new q2.a(3) {
      @Override
      public void a(c_2 _db) {
        _db.b("CREATE TABLE IF NOT EXISTS `RedPackets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromPlatform` TEXT, `fromUser` TEXT, `dateTime` INTEGER NOT NULL)");
        _db.b("CREATE INDEX IF NOT EXISTS `index_RedPackets_id` ON `RedPackets` (`id`)");
        _db.b("CREATE TABLE IF NOT EXISTS `FileInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `path` TEXT, `size` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `clean_type` INTEGER NOT NULL, `update_data_time` INTEGER NOT NULL)");
        _db.b("CREATE INDEX IF NOT EXISTS `index_FileInfo_id` ON `FileInfo` (`id`)");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to q2 below; a stored hash that
        // differs from it makes the open check reject the file.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0032fedebb7cbb2cc2d098a06a0bd3ad')");
      }

      @Override
      public void b(c_2 _db) {
        // Both tables are dropped before the callbacks in h run, so those callbacks see a database
        // with no entity tables.
        _db.b("DROP TABLE IF EXISTS `RedPackets`");
        _db.b("DROP TABLE IF EXISTS `FileInfo`");
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(c_2 _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(c_2 _db) {
        // The handle is stored before the callbacks in h run, so code they trigger can already
        // reach the open database.
        a_3 = _db;
        AppRoomDatabase_Impl.this.a(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(c_2 _db) {
      }

      @Override
      public void f(c_2 _db) {
        d.a0.g3.c_2.a(_db);
      }

      // Checks that the tables on disk match the entities column by column; the first mismatch
      // returns false with both the expected and the found layout.
      @Override
      public q2.b g(c_2 _db) {
        final HashMap<String, h_2.a> _columnsRedPackets = new HashMap<String, h_2.a>(4);
        _columnsRedPackets.put("id", new h_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsRedPackets.put("fromPlatform", new h_2.a("fromPlatform", "TEXT", false, 0, null, 1));
        _columnsRedPackets.put("fromUser", new h_2.a("fromUser", "TEXT", false, 0, null, 1));
        _columnsRedPackets.put("dateTime", new h_2.a("dateTime", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysRedPackets = new HashSet<h_2.b>(0);
        final HashSet<h_2.d_2> _indicesRedPackets = new HashSet<h_2.d_2>(1);
        _indicesRedPackets.add(new h_2.d_2("index_RedPackets_id", false, Arrays.asList("id")));
        final h_2 _infoRedPackets = new h_2("RedPackets", _columnsRedPackets, _foreignKeysRedPackets, _indicesRedPackets);
        final h_2 _existingRedPackets = h_2.a(_db, "RedPackets");
        // A missing table also fails this check, because the table read from disk then has no
        // columns.
        if (! _infoRedPackets.equals(_existingRedPackets)) {
          return new q2.b(false, "RedPackets(com.obleria.cleananimlibrary.database.entity.RedPacket).\n"
                  + " Expected:\n" + _infoRedPackets + "\n"
                  + " Found:\n" + _existingRedPackets);
        }
        // The capacity of 8 matches the eight FileInfo columns, just as 4 matches the RedPackets
        // columns above.
        final HashMap<String, h_2.a> _columnsFileInfo = new HashMap<String, h_2.a>(8);
        _columnsFileInfo.put("id", new h_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsFileInfo.put("name", new h_2.a("name", "TEXT", false, 0, null, 1));
        _columnsFileInfo.put("path", new h_2.a("path", "TEXT", false, 0, null, 1));
        _columnsFileInfo.put("size", new h_2.a("size", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("last_modified", new h_2.a("last_modified", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("file_type", new h_2.a("file_type", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("clean_type", new h_2.a("clean_type", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("update_data_time", new h_2.a("update_data_time", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysFileInfo = new HashSet<h_2.b>(0);
        final HashSet<h_2.d_2> _indicesFileInfo = new HashSet<h_2.d_2>(1);
        _indicesFileInfo.add(new h_2.d_2("index_FileInfo_id", false, Arrays.asList("id")));
        final h_2 _infoFileInfo = new h_2("FileInfo", _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
        final h_2 _existingFileInfo = h_2.a(_db, "FileInfo");
        if (! _infoFileInfo.equals(_existingFileInfo)) {
          return new q2.b(false, "FileInfo(com.obleria.cleananimlibrary.database.entity.FileInfo).\n"
                  + " Expected:\n" + _infoFileInfo + "\n"
                  + " Found:\n" + _existingFileInfo);
        }
        return new q2.b(true, null);
      }
    }, "0032fedebb7cbb2cc2d098a06a0bd3ad", "0a72241f5752a6e509432874ca3a1f9c");
    final d_2.b _sqliteConfig = d_2.b.a(config.b)
        .a(config.c)
        .a(_openCallback)
        .a();
    final d_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public x1 f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new x1(this, _shadowTablesMap, _viewTables, "RedPackets","FileInfo");
  }

  @Override
  public void d() {
    // Only the two entity tables are emptied; room_master_table and its hash are kept, so the next
    // open still passes the check.
    super.a();
    final c_2 _db = super.k().getWritableDatabase();
    try {
      super.c();
      _db.b("DELETE FROM `RedPackets`");
      _db.b("DELETE FROM `FileInfo`");
      super.r();
    } finally {
      // The checkpoint and VACUUM run after the transaction ends, even if a DELETE threw, since
      // VACUUM cannot run inside a transaction.
      super.g();
      _db.d("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while any transaction is still open on this handle.
      if (!_db.L()) {
        _db.b("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> m() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RedPacketDao.class, RedPacketDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FileInfoDao.class, FileInfoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FileInfoDao getFileInfoDao() {
    // The field is volatile, so a thread that sees it non-null also sees a fully built DAO; the
    // second check inside the lock stops two threads from both creating one.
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
