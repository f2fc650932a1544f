package app.cleaner.core.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A rubbish file found on the device's storage, kept in the FileInfo table.
 */
@Entity(tableName = "FileInfo", indices = {@Index("id")})
public class FileInfo {

    // An id of 0 means the row is not stored yet. The insert turns it into NULL, so SQLite picks
    // the id.
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String name;

    public String path;

    // Bytes, as File.length gave them at scan time.
    public long size;

    // As File.lastModified gives it: milliseconds, or 0 when unknown.
    @ColumnInfo(name = "last_modified")
    public long lastModified;

    /** 0 for a plain file. */
    @ColumnInfo(name = "file_type")
    public int fileType;

    /** One of CleanFileConstants' clean types. */
    @ColumnInfo(name = "clean_type")
    public int cleanType;

    // The System.currentTimeMillis value at the moment the scan found the file.
    @ColumnInfo(name = "update_data_time")
    public long updateDataTime;

    public long getSize() {
        return size;
    }
}
