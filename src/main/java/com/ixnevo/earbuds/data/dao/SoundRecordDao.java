/*
 * Room access to the sound_record table. Rows are keyed by time, which both the update and the
 * delete match on.
 */
package com.ixnevo.earbuds.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixnevo.earbuds.data.entity.SoundRecord;

import java.util.List;

@Dao
public interface SoundRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(SoundRecord record);

    /**
     * Finds the row by time; if none matches, nothing changes and no error is raised.
     */
    @Update
    void updateRecord(SoundRecord record);

    /**
     * The time is boxed, so null can be passed; it binds NULL and deletes nothing.
     */
    @Query("DELETE FROM sound_record WHERE time = :time")
    void deleteRecordByTime(Long time);

    @Query("SELECT * FROM sound_record")
    LiveData<List<SoundRecord>> getRecordList();
}
