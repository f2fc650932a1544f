package com.obleria.cleananimlibrary.database;

import app.cleaner.core.database.dao.FileInfoDao;
import app.cleaner.core.database.dao.RedPacketDao;
import app.cleaner.core.database.entity.FileInfo;
import app.cleaner.core.database.entity.RedPacket;

import d.a0.d1;
import d.a0.o2;

/**
 * Version 3 is compared against the version stored in the database file, so any change to either
 * entity's columns or indices needs this number raised.
 */
@d1(entities = {RedPacket.class, FileInfo.class}, version = 3)
public abstract class AppRoomDatabase extends o2 {


    /**
     * 获取文件信息Dao层
     */
    public abstract FileInfoDao getFileInfoDao();

    /**
     * 获取红包信息Dao层
     */
    public abstract RedPacketDao getRedPacketDao();

}
