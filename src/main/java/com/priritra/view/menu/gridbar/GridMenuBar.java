/*
 * Shows typed menu entries as a grid inside a BaseMenuBar that is inflated from
 * model8_grid_bar_layout. bindView looks up the grid and registers the bar itself as its
 * item-click listener. addGridMenus then sets the column count and fills the grid, so bindView
 * must have run first or menuGrid is null. An empty input is replaced by placeholder entries.
 */
package com.priritra.view.menu.gridbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.BaseTypeMenuModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.AMGridView;
import com.priritra.view.menu.base.BaseMenuBar;
import com.viewpagerindicator.R;

import java.util.ArrayList;
import java.util.List;

public class GridMenuBar<T extends BaseTypeMenuModel> extends BaseMenuBar {

    /**
     * Number of placeholder rows shown when no menus are given.
     */
    private static final int DEFAULT_GRID_COUNT = 2;

    private AMGridView menuGrid;

    private GridMenuAdapter adapter;

    /**
     * The backing list handed to the adapter; it is reused and refilled on every addGridMenus
     * call.
     */
    private List<BaseTypeMenuModel> mGridMenus = new ArrayList<>();

    public GridMenuBar(Context context) {
        super(context, R.layout.model8_grid_bar_layout);
    }

    public GridMenuBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.layout.model8_grid_bar_layout);
    }

    @SuppressWarnings("unchecked")
    public void addGridMenus(List<T> gridMenus, int count) {
        mGridMenus.clear();
        //设置每排列数
        menuGrid.setNumColumns(count);

        //如果没有数据，则默认显示count * DEFAULT_GRID_COUNT作为未设置广告位
        if(CommonUtils.isEmpty(gridMenus)) {
            // For example, count 4 gives 8 placeholders, each with only the "not types" name set
            // and no image.
            for (int i = 0; i< count * DEFAULT_GRID_COUNT;i++) {
                BaseTypeMenuModel menuModel = new BaseTypeMenuModel();
                menuModel.setTypeName(getContext().getString(R.string.grid_menu_not_types_name));
                mGridMenus.add(menuModel);
            }
        } else {
            // A non-empty input is copied, so the next call's clear() leaves the caller's list alone.
            mGridMenus.addAll(gridMenus);
        }

        // A new adapter is built on every call and replaces the previous one on the grid.
        adapter = new GridMenuAdapter(getContext(),mGridMenus,R.layout.model8_grid_menu_layout);

        menuGrid.setAdapter(adapter);
    }

    @Override
    public View bindView(View baseView) {
        menuGrid = (AMGridView)baseView.findViewById(R.id.menuGrid);

        menuGrid.setOnItemClickListener(this);

        return baseView;
    }
}
