/*
 * Lists MoreMenu entries in a ListView inside a BaseMenuBar. bindView finds the list and registers
 * the bar as its item-click listener, and addMoreMenus then installs a new MoreMenuAdapter over
 * the given list. Each row is a single TextView whose text, view id, tag and left icon all come
 * from the entry's params.
 */
package com.priritra.view.menu.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.menu.base.BaseMenuBar;
import com.viewpagerindicator.R;

import java.util.List;

public class MoreMenuBar extends BaseMenuBar {
    private ListView mMoreMenuList;

    private MoreMenuAdapter mMoreMenuAdapter;

    public MoreMenuBar(Context context) {
        super(context, R.layout.model8_more_menu_bar);
    }

    public MoreMenuBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.layout.model8_more_menu_bar);
    }

    public void addMoreMenus(List<MoreMenu> moreMenus) {
        // Depends on bindView having set mMoreMenuList, and each call replaces the previous
        // adapter.
        mMoreMenuAdapter = new MoreMenuAdapter(getContext(), moreMenus, R.layout.model8_more_menu_item);
        mMoreMenuList.setAdapter(mMoreMenuAdapter);
    }

    @Override
    public View bindView(View rootView) {
        mMoreMenuList = (ListView)rootView.findViewById(R.id.moreMenuList);
        mMoreMenuList.setOnItemClickListener(this);
        return rootView;
    }

    @SuppressLint("NewApi")
    public static class MoreMenuAdapter extends BaseViewAdapter<List<MoreMenu>, MoreMenu> {

        /**
         * Reassigned on every bound row, so it only refers to the latest row.
         */
        private TextView mMoreItem;

        public MoreMenuAdapter(Context context, List<MoreMenu> list, int resource) {
            super(context, list, resource);
        }

        @Override
        public void onLoadInflaterData(View itemView, MoreMenu data, int position) {
            mMoreItem = (TextView)itemView.findViewById(R.id.moreMenuItem);
            mMoreItem.setText(data.getParams().getName());
            // The view id and tag of the row are overwritten with the menu's own id and tag, which
            // carries them on the row view.
            mMoreItem.setId(data.getParams().getId());
            mMoreItem.setTag(data.getParams().getTag());
            // The icon goes in the left slot only, sized to its intrinsic bounds, and the other
            // three slots are cleared.
            mMoreItem.setCompoundDrawablesWithIntrinsicBounds(CommonUtils.obtainDrawable(getActivityContext(), data.getParams().getDrawableId()), null, null, null);
        }
    }
}
