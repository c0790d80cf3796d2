package app.ads2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Plain int fields that start at zero until a caller assigns them.
 */
@Entity(tableName = "DataFileProgress")
public final class AdCounters {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int count1;
    @ColumnInfo(name = "status")
    public int count2;
    @ColumnInfo(name = "fileId")
    public int count3;
}
