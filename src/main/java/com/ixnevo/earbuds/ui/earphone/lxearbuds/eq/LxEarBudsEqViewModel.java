/*
 * Gives the EQ screen access to saved equalizer settings by passing each call straight to the
 * EqDataBase obtained from the application in the constructor. Device requests and the device's
 * current setting come from LxBaseViewModel, which this class extends.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.eq;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel;

import java.util.List;

public class LxEarBudsEqViewModel extends LxBaseViewModel {
    private EqDataBase eqDataBase;

    public LxEarBudsEqViewModel(Application application, MyRepository model) {
        super(application, model);
        eqDataBase = EqDataBase.getDatabase(application);
    }

    public void insertEqSetting(EqSetting eqSetting) {
        eqDataBase.insertEqSetting(eqSetting);
    }

    public void updateEqSetting (EqSetting eqSetting) {eqDataBase.updateEqSetting(eqSetting);}

    public void updateEqSetting (String name, byte[] gains) {eqDataBase.updateEqSetting(name, gains);}

    public void deleteEqSetting(EqSetting eqSetting) { eqDataBase.deleteEqSetting(eqSetting);}

    public void deleteEqSetting(String name) { eqDataBase.deleteEqSetting(name);}

    /**
     * Returns one snapshot; the fragment observes getEqSettingsLiveData instead so that its list
     * follows later changes.
     */
    public List<EqSetting> getEqSettings() {
        return eqDataBase.getEqSettings();
    }

    public LiveData<List<EqSetting>> getEqSettingsLiveData() {
        return eqDataBase.getEqSettingsLiveData();
    }


}
