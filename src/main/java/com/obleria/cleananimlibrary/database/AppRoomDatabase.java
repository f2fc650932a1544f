/*
 * Declares the Room database over the RedPacket and FileInfo entity tables at schema version 3,
 * with one abstract accessor per DAO that AppRoomDatabase_Impl implements.
 */
package com.obleria.cleananimlibrary.database;

import app.cleaner.core.database.dao.FileInfoDao;
import app.cleaner.core.database.dao.RedPacketDao;
import app.cleaner.core.database.entity.FileInfo;
import app.cleaner.core.database.entity.RedPacket;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {RedPacket.class, FileInfo.class}, version = 3)
public abstract class AppRoomDatabase extends RoomDatabase {


    /**
     * 获取文件信息Dao层
     */
    public abstract FileInfoDao getFileInfoDao();

    /**
     * 获取红包信息Dao层
     */
    public abstract RedPacketDao getRedPacketDao();

}
