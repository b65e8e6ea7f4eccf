package com.ixnevo.earbuds.utils;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData that every holder may post to: a new observer gets the current value, later ones
 * each value posted.
 */
public class UnFlowLiveData<T> extends MutableLiveData<T> {
}
