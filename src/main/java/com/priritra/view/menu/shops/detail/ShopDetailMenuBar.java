/*
 * Shows shop detail entries in an AMListView inside a BaseMenuBar. createShopDetailMenus builds
 * one entry from a drawable id, a title and a centering flag through ShopDetailMenuParams, and
 * logs the params. addShopDetailMenus installs a new adapter over a list of such entries. bindView
 * must have run first to find the list and register the bar for item clicks, and the adapter
 * renders each entry as one TextView row.
 */
package com.priritra.view.menu.shops.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.AMListView;
import com.priritra.view.menu.base.BaseMenuBar;
import com.viewpagerindicator.R;

import java.util.List;

public class ShopDetailMenuBar extends BaseMenuBar {

    public static final String TAG = "ShopDetailMenuBar";

    private ShopDetailMenuAdapter mShopDetailMenuAdapter;

    private AMListView mShopDetailMenuList;

    public ShopDetailMenuBar(Context context) {
        super(context, R.layout.model8_shops_detail_menu_layout);
    }

    public ShopDetailMenuBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.layout.model8_shops_detail_menu_layout);
    }

    public void addShopDetailMenus(List<ShopDetailMenu> shopDetailMenuList) {
        mShopDetailMenuAdapter = new ShopDetailMenuAdapter(getContext(), shopDetailMenuList,
                R.layout.model8_shops_detail_menu_item);
        mShopDetailMenuList.setAdapter(mShopDetailMenuAdapter);
    }

    @Override
    public View bindView(View baseView) {
        // Without this lookup, addShopDetailMenus would hit a null list.
        mShopDetailMenuList = (AMListView)baseView.findViewById(R.id.shopDetailMenuList);
        mShopDetailMenuList.setOnItemClickListener(this);
        return baseView;
    }

    /**
     * For example, createShopDetailMenus(0, "Info", true) yields a row that is centered with no
     * icon, because the adapter skips drawable id 0.
     */
    public ShopDetailMenu createShopDetailMenus(int drawableId, String title, boolean isCenter) {
        ShopDetailMenuParams params = ShopDetailMenuParams.create(getContext());
        params.setDrawableId(drawableId);
        params.setName(title);
        params.setCenter(isCenter);
        Log.i(TAG, params.toString());
        return ShopDetailMenu.create(params);
    }

    public static class ShopDetailMenuAdapter extends BaseViewAdapter<List<ShopDetailMenu>, ShopDetailMenu> {

        /**
         * Reassigned on every bound row, so it only refers to the latest one.
         */
        private TextView mShopDetailMenuText;

        public ShopDetailMenuAdapter(Context context, List<ShopDetailMenu> list, int resource) {
            super(context, list, resource);
        }

        @Override
        public void onLoadInflaterData(View itemView, ShopDetailMenu data, int position) {
            mShopDetailMenuText = (TextView) itemView.findViewById(R.id.shopDetailMenuItem);
            ShopDetailMenuParams params = data.getParams();
            // Gravity is set only for centered entries; other entries keep whatever gravity the
            // item layout gives the TextView.
            if (params.isCenter()) {
                mShopDetailMenuText.setGravity(Gravity.CENTER);
            }
            // A drawable id of 0 means no icon; any other id is drawn in the left slot at its
            // intrinsic size.
            if (params.getDrawableId() != 0) {
                mShopDetailMenuText.setCompoundDrawablesWithIntrinsicBounds(CommonUtils.obtainDrawable(
                        getActivityContext(), params.getDrawableId()), null, null, null);
            }
            // The name is set last and is independent of the icon and gravity branches.
            mShopDetailMenuText.setText(params.getName());
        }
    }
}
