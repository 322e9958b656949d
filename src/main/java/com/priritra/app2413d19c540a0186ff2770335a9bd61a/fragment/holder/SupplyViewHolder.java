/*
 * Keeps the image, title and content views of a supply row. findViewById fills them by id from the
 * inflated row before binding.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.holder.BaseViewHolder;

/**
 * 供求列表行 (model10_supply_list_item)
 */
public class SupplyViewHolder extends BaseViewHolder {

	/**
	 * These ids carry the same names as the news row ids but are looked up in the supply row's
	 * layout.
	 */
	public ImageView listImage;
	public TextView listTitle;
	public TextView listContent;

	@Override
	public void findViewById(View view) {
		listImage = (ImageView) view.findViewById(R.id.listImage);
		listTitle = (TextView) view.findViewById(R.id.listTitle);
		listContent = (TextView) view.findViewById(R.id.listContent);
	}

}
