/*
 * Keeps the image, content, source and time views of a microblog or WeChat row. findViewById fills
 * them by id, and the layout is the one WeixinListFragment's adapter inflates.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.holder.BaseViewHolder;

/**
 * 微博 / 微信列表行 (model8_list_item_layout_2): image, content, source and time.
 */
public class WeiXListHolder extends BaseViewHolder {

	public ImageView list2Image;
	public TextView list2Title;
	public TextView list2From;
	public TextView list2Time;

	@Override
	public void findViewById(View view) {
		list2Image = (ImageView) view.findViewById(R.id.list2Image);
		// The "Title" view holds the post's content text in this row.
		list2Title = (TextView) view.findViewById(R.id.list2Title);
		list2From = (TextView) view.findViewById(R.id.list2From);
		list2Time = (TextView) view.findViewById(R.id.list2Time);
	}

}
