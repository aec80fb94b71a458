/*
 * Room access to the video history table; inserting a file path already stored replaces that row.
 */
package history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface VideoHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(video: VideoHistoryEntity)
}
