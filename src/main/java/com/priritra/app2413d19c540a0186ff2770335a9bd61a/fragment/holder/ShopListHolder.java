/*
 * Keeps a shop row's logo, name and introduction views. They are found through the generic
 * listImage, listTitle and listContent ids, so a change to those ids affects this holder and
 * NewsListHolder alike.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.holder.BaseViewHolder;

/**
 * 商家列表行: shares model8_list_item_layout with the news rows (logo, name, introduction).
 */
public class ShopListHolder extends BaseViewHolder {

	public ImageView shopLogo;
	public TextView shopName;
	public TextView shopIntroduction;

	@Override
	public void findViewById(View view) {
		// The shop-specific field names map onto the shared list-row ids.
		shopLogo = (ImageView) view.findViewById(R.id.listImage);
		shopName = (TextView) view.findViewById(R.id.listTitle);
		shopIntroduction = (TextView) view.findViewById(R.id.listContent);
	}

}
