/*
 * Room entity for table DataFileProgress: each row pairs a fileId with an integer status.
 */
package app.ads2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DataFileProgress")
public final class FileProgress {
    /**
     * Room generates the id on insert while the field is still 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;
    @ColumnInfo(name = "status")
    public int status;
    @ColumnInfo(name = "fileId")
    public int fileId;
}
