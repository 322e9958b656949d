/*
 * Keeps the thumbnail, title, description and creation-date views of a video row. findViewById
 * fills them by id from the inflated row before any binding.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.holder.BaseViewHolder;

/**
 * 视频列表行 (model8_list_item_layout_video)
 */
public class VideoListHolder extends BaseViewHolder {

	public ImageView videoImage;
	public TextView videoTitle;
	public TextView videoDesc;
	/**
	 * The creation date has its own TextView, so the date text is set apart from the description.
	 */
	public TextView videoCreateDate;

	@Override
	public void findViewById(View view) {
		videoImage = (ImageView) view.findViewById(R.id.videoImage);
		videoTitle = (TextView) view.findViewById(R.id.videoTitle);
		videoDesc = (TextView) view.findViewById(R.id.videoDesc);
		videoCreateDate = (TextView) view.findViewById(R.id.videoCreateDate);
	}

}
