/*
 * Holds the SQL behind EqDataBase for the eq_settings table, keyed by name. Each plain method runs
 * on the calling thread. The LiveData read is run by Room off that thread and repeated after every
 * write to the table.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.eq;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface EqSettingDao {

    /**
     * REPLACE makes a save under an existing name overwrite that curve instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEqSetting(EqSetting eqSetting);

    @Delete
    void deleteEqSetting(EqSetting eqSetting);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateEqSetting(EqSetting eqSetting);

    @Query("DELETE FROM eq_settings WHERE name = :name")
    void deleteEqSetting(String name);

    @Query("DELETE FROM eq_settings")
    void deleteAll();

    @Query("UPDATE eq_settings SET gains = :gains WHERE name = :name")
    int updateEqSetting(String name, byte[] gains);

    /**
     * Returns null when no row has that name.
     */
    @Query("SELECT * FROM eq_settings WHERE name = :name")
    EqSetting getEqSetting(String name);

    @Query("SELECT * FROM eq_settings")
    List<EqSetting> getEqSettings();

    @Query("SELECT * FROM eq_settings")
    LiveData<List<EqSetting>> getEqSettingsLiveData();
}
