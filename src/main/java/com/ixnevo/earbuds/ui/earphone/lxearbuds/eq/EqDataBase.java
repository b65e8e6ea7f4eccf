/*
 * Holds one Room database for the eq_settings table, shared by the whole process. getDatabase
 * builds it on first use. Each instance method passes straight through to eqSettingDao, so callers
 * never handle the DAO themselves.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.eq;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.List;

/**
 * The user's own EQ curves. Reads and writes come from the EQ screen on the main thread.
 */
@Database(entities = {EqSetting.class}, version = 1, exportSchema = false)
public abstract class EqDataBase extends RoomDatabase {

    private static volatile EqDataBase INSTANCE;

    public abstract EqSettingDao eqSettingDao();

    // Uses double-checked locking on the volatile INSTANCE. The first call builds the file
    // "eq_settings.db"; later calls return that same instance and ignore their application
    // argument.
    public static EqDataBase getDatabase(Application application) {
        if (INSTANCE == null) {
            synchronized (EqDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(application, EqDataBase.class, "eq_settings.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public void insertEqSetting(EqSetting eqSetting) {
        eqSettingDao().insertEqSetting(eqSetting);
    }

    public void updateEqSetting(EqSetting eqSetting) {
        eqSettingDao().updateEqSetting(eqSetting);
    }

    // Changes only the gains of the row with this name and returns how many rows changed. A result
    // of 0 means no curve has that name, and no row is inserted.
    public int updateEqSetting(String name, byte[] gains) {
        return eqSettingDao().updateEqSetting(name, gains);
    }

    public void deleteEqSetting(EqSetting eqSetting) {
        eqSettingDao().deleteEqSetting(eqSetting);
    }

    public void deleteEqSetting(String name) {
        eqSettingDao().deleteEqSetting(name);
    }

    public List<EqSetting> getEqSettings() {
        return eqSettingDao().getEqSettings();
    }

    public LiveData<List<EqSetting>> getEqSettingsLiveData() {
        return eqSettingDao().getEqSettingsLiveData();
    }
}
