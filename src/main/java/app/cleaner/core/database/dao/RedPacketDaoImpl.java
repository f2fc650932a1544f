/*
 * Implements the empty RedPacketDao; it only keeps the database it is given and needs no type
 * converters.
 */
package app.cleaner.core.database.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class RedPacketDaoImpl implements RedPacketDao {
  private final RoomDatabase __db;

  public RedPacketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
