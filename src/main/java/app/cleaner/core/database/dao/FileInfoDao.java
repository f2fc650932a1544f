/*
 * Declares the Room queries on the FileInfo table, all tied to clean_type except the insert: add a
 * batch of rows, read one clean type's rows, and delete them.
 */
package app.cleaner.core.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.cleaner.core.database.entity.FileInfo;

import java.util.List;

@Dao
public interface FileInfoDao {

    @Insert
    void insertAll(List<FileInfo> files);

    @Query("SELECT * FROM FileInfo WHERE clean_type = :cleanType")
    List<FileInfo> getFilesByCleanType(int cleanType);

    @Query("DELETE FROM FileInfo WHERE clean_type = :cleanType")
    void deleteByCleanType(int cleanType);
}
