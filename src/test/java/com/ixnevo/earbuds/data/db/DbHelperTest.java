/*
 * Exercises the DAO from DbHelper with the Architecture Components executors replaced by one that
 * runs every task at once on the calling thread. LiveData therefore holds fresh values right after
 * each insert, with no looper to drain. It checks that an inserted device shows in
 * getCommonDevices, and that inserting a renamed copy updates the one entry.
 */
package com.ixnevo.earbuds.data.db;

import static org.junit.Assert.assertEquals;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;

import com.ixnevo.earbuds.data.dao.CommonDeviceDao;
import com.ixnevo.earbuds.data.entity.CommonDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Before
    public void runArchTasksInline() {
        // setDelegate changes the process-wide ArchTaskExecutor singleton. The @After method
        // restores the default so later tests are unaffected.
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
                // Reporting the main thread lets observeForever and LiveData updates run from the
                // test thread.
                return true;
            }
        });
    }

    @After
    public void restoreArchTasks() {
        // Passing null restores the default delegate.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void connectedDeviceShowsInTheHistoryListAndKeepsItsNewName() {
        LiveData<List<CommonDevice>> history = DbHelper.getInstance().getCommonDeviceDao().getCommonDevices();
        // LiveData from the DAO only updates while it has an active observer. This empty observer
        // keeps it active so getValue is filled.
        history.observeForever(list -> { });

        CommonDeviceDao deviceDao = DbHelper.getInstance().getCommonDeviceDao();
        deviceDao.insertDevice(new CommonDevice("12:34:56:78:9A:BC", 2, "Z1 Pro", 17, 5));

        CommonDevice device = onlyEntry(history.getValue(), "12:34:56:78:9A:BC");
        assertEquals(2, device.getDevType());
        assertEquals("Z1 Pro", device.getName());
        assertEquals(17, device.getPid());
        assertEquals(5, device.getVid());

        CommonDevice renamed = deviceDao.getDeviceByAddress("12:34:56:78:9A:BC");
        renamed.setName("Office buds");
        // Inserting the same address again must leave one entry with the new name, which needs an
        // insert that replaces on conflict.
        deviceDao.insertDevice(renamed);

        assertEquals("Office buds", onlyEntry(history.getValue(), "12:34:56:78:9A:BC").getName());
    }

    private static CommonDevice onlyEntry(List<CommonDevice> devices, String address) {
        List<CommonDevice> found = new ArrayList<>();
        for (CommonDevice device : devices) {
            if (address.equals(device.getAddress())) {
                found.add(device);
            }
        }
        // Fails on a missing entry as well as on a duplicate row for one address.
        assertEquals(1, found.size());
        return found.get(0);
    }
}
