package com.ixnevo.earbuds.network.base;

import java.util.List;

/**
 * One page of a list; pages count from 1.
 */
public class BasePageResponseData<T> {

    private int currentPage;
    private List<T> items;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<T> getItems() {
        return items;
    }
}
