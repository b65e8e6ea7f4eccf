/*
 * Round-trips a custom EQ through EqDataBase: insert, read back through its LiveData list, delete.
 * The executor delegate runs disk and main-thread work inline, so getValue is current right after
 * each call, with no looper or wait needed.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.eq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EqDataBaseTest {

    @Before
    public void runArchTasksInline() {
        // isMainThread returning true lets LiveData accept values set from the test thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    @After
    public void restoreArchTasks() {
        // Puts back the default executor so later tests don't inherit the inline one.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void customEqSavedFromTheScreenIsListedAndCanBeDeleted() {
        EqDataBase eqDataBase = EqDataBase.getDatabase((Application) RuntimeEnvironment.getApplication());
        LiveData<List<EqSetting>> settings = eqDataBase.getEqSettingsLiveData();
        // A no-op observer keeps the LiveData active. An inactive LiveData is not required to
        // refresh, and getValue could stay stale.
        settings.observeForever(list -> { });

        // Ten gains, with negatives and a 12, so that sign and range survive storage. The whole
        // array is compared.
        byte[] gains = {3, 1, 0, -2, -4, -4, -2, 0, 1, 12};
        eqDataBase.insertEqSetting(new CustomEqSetting("My EQ", gains));

        EqSetting setting = find(settings.getValue(), "My EQ");
        assertNotNull(setting);
        assertArrayEquals(gains, setting.getGains());
        assertTrue(setting.isCustom());

        eqDataBase.deleteEqSetting(setting);
        assertNull(find(settings.getValue(), "My EQ"));
    }

    /**
     * Linear search by name that returns null when absent. It throws if the list itself is null.
     */
    private static EqSetting find(List<EqSetting> settings, String name) {
        for (EqSetting setting : settings) {
            if (name.equals(setting.getName())) {
                return setting;
            }
        }
        return null;
    }
}
