/*
 * Declares the Room database holding the common_device and sound_record tables at schema version
 * 1, with one abstract DAO accessor per table that AppDataBase_Impl implements.
 */
package com.ixnevo.earbuds.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ixnevo.earbuds.data.dao.CommonDeviceDao;
import com.ixnevo.earbuds.data.dao.SoundRecordDao;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.data.entity.SoundRecord;

@Database(entities = {CommonDevice.class, SoundRecord.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    public abstract CommonDeviceDao commonDeviceDao();

    public abstract SoundRecordDao soundRecordDao();
}
