/*
 * Room access to the common_device table. Rows are matched by address, which the deletes use as
 * their key, and the full list is watched as LiveData.
 */
package com.ixnevo.earbuds.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixnevo.earbuds.data.entity.CommonDevice;

import java.util.List;

@Dao
public interface CommonDeviceDao {

    @Query("SELECT * FROM common_device WHERE address = :address")
    CommonDevice getDeviceByAddress(String address);

    /**
     * Inserting a device with an address already stored replaces the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDevice(CommonDevice device);

    @Delete
    void deleteDevice(CommonDevice device);

    /**
     * Runs the same DELETE by address as deleteDeviceByAddress below.
     */
    @Query("DELETE FROM common_device WHERE address = :address")
    void deleteDevice(String address);

    @Query("DELETE FROM common_device WHERE address = :address")
    void deleteDeviceByAddress(String address);

    /**
     * Room re-runs the query and emits a new list each time common_device changes while the
     * LiveData is observed.
     */
    @Query("SELECT * FROM common_device")
    LiveData<List<CommonDevice>> getCommonDevices();
}
