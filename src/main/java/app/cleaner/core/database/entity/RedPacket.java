/*
 * A row of the RedPackets table, with an id that Room assigns on insert and an index on that id.
 */
package app.cleaner.core.database.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "RedPackets", indices = {@Index("id")})
public class RedPacket {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public String fromPlatform;

    public String fromUser;

    public long dateTime;
}
