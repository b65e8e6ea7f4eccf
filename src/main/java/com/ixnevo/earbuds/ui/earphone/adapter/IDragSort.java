/*
 * Callbacks for drag reordering: one reports each position change, one ends the drag.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

/**
 * Description: 拖拽排序
 */
interface IDragSort {

    void move(int fromPosition, int toPosition);

    void dragFinish();

}
