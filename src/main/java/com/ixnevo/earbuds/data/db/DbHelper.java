/*
 * Keeps one Room database per process, built on the first getInstance call from the application
 * instance, and hands out its two DAOs. Every caller shares the same AppDataBase and the same DAO
 * objects.
 */
package com.ixnevo.earbuds.data.db;

import androidx.room.Room;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.data.dao.CommonDeviceDao;
import com.ixnevo.earbuds.data.dao.SoundRecordDao;

/**
 * Holds the app's database. Screens read and write it straight from the main thread.
 */
public class DbHelper {

    private static final String DB_NAME = "earbuds.db";

    private static volatile DbHelper instance;

    private final AppDataBase mDataBase;

    private DbHelper() {
        // allowMainThreadQueries stops Room's thread check from throwing, which calls such as
        // clearAllTables would otherwise do on the main thread.
        mDataBase = Room.databaseBuilder(AppApplication.getInstance(), AppDataBase.class, DB_NAME)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Volatile double-checked locking, so racing first calls build only one database.
     */
    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper();
                }
            }
        }
        return instance;
    }

    public CommonDeviceDao getCommonDeviceDao() {
        return mDataBase.commonDeviceDao();
    }

    public SoundRecordDao getSoundRecordDao() {
        return mDataBase.soundRecordDao();
    }
}
