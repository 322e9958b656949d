/*
 * Keeps the image, title and content views of a news row. findViewById must run on the inflated
 * row before the public fields are used.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.holder.BaseViewHolder;

/**
 * 资讯列表行 (model8_list_item_layout)
 */
public class NewsListHolder extends BaseViewHolder {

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
