/*
 * A Room DAO for the RedPackets table that declares no queries.
 */
package app.cleaner.core.database.dao;

import androidx.room.Dao;

@Dao
public interface RedPacketDao {
}
