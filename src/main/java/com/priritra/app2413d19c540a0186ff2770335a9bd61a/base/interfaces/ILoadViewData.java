/*
 * Contract for binding one list item to its row view and refreshing a page of data.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.interfaces;

import android.view.View;

import java.util.List;

/**
 * @param <T> List<V>
 */
public interface ILoadViewData<T extends List<V>, V> {

    void onLoadInflaterData(View view, V item, int position);

    boolean refreshData(int page, T data);

}
