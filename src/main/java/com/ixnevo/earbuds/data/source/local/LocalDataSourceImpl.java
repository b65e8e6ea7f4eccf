/*
 * A single shared LocalDataSource with no state of its own; getInstance uses volatile
 * double-checked locking so racing first calls create one object.
 */
package com.ixnevo.earbuds.data.source.local;

import com.ixnevo.earbuds.data.source.LocalDataSource;

/**
 * 本地数据源
 */
public class LocalDataSourceImpl implements LocalDataSource {

    private volatile static LocalDataSourceImpl INSTANCE = null;

    public static LocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    private LocalDataSourceImpl() {
    }
}
