/*
 * Implements FileInfoDao over a RoomDatabase. Inserts go through an insertion adapter that binds
 * each FileInfo field to a prepared INSERT. Deletes reuse one shared prepared DELETE statement,
 * and reads map a cursor back to new FileInfo objects. Each write runs in its own transaction and
 * is committed only when setTransactionSuccessful is reached, so a failure midway leaves the table
 * as it was.
 */
package app.cleaner.core.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cleaner.core.database.entity.FileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileInfoDaoImpl implements FileInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileInfo> __insertionAdapterOfFileInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCleanType;

  public FileInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileInfo = new EntityInsertionAdapter<FileInfo>(__db) {
      @Override
      protected String createQuery() {
        // A bound id of 0 becomes NULL through nullif, so SQLite assigns a new rowid; a nonzero id
        // is inserted as given, and with OR ABORT a clash with an existing row fails the
        // statement.
        return "INSERT OR ABORT INTO `FileInfo` (`id`,`name`,`path`,`size`,`last_modified`,`file_type`,`clean_type`,`update_data_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FileInfo value) {
        // Parameters are bound by position and must follow the column order written in the INSERT
        // text; the two string columns are bound as NULL when their field is null.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.path == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.path);
        }
        stmt.bindLong(4, value.size);
        stmt.bindLong(5, value.lastModified);
        stmt.bindLong(6, value.fileType);
        stmt.bindLong(7, value.cleanType);
        stmt.bindLong(8, value.updateDataTime);
      }
    };
    // One statement object shared across calls: acquire hands it out and release must follow, as
    // deleteByCleanType does in its outer finally.
    this.__preparedStmtOfDeleteByCleanType = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM FileInfo WHERE clean_type = ?";
      }
    };
  }

  @Override
  public void insertAll(final List<FileInfo> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so if any row fails, endTransaction without
      // setTransactionSuccessful rolls back every row of the batch.
      __insertionAdapterOfFileInfo.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCleanType(final int cleanType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCleanType.acquire();
    _stmt.bindLong(1, cleanType);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the shared statement even when the delete throws.
      __preparedStmtOfDeleteByCleanType.release(_stmt);
    }
  }

  @Override
  public List<FileInfo> getFilesByCleanType(final int cleanType) {
    // The query takes one argument, the clean type; the RoomSQLiteQuery is taken from a pool and
    // goes back through release in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FileInfo WHERE clean_type = ?", 1);
    _statement.bindLong(1, cleanType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfCleanType = CursorUtil.getColumnIndexOrThrow(_cursor, "clean_type");
      final int _cursorIndexOfUpdateDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_data_time");
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileInfo _item = new FileInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // Only name and path are kept as null; the other columns are read straight as numbers.
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.path = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.cleanType = _cursor.getInt(_cursorIndexOfCleanType);
        _item.updateDataTime = _cursor.getLong(_cursorIndexOfUpdateDataTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every FileInfo field is a String or a primitive.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
