/*
 * Binds one Video to a list row: a holder finds the row's views, and the text fields get the name,
 * the description and the creation time formatted as yyyy-MM-dd HH:mm. The picture is loaded by
 * the global image loader, given rounded corners and sized to the list item dimensions.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder.VideoListHolder;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ViewAdapterManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Video;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.BitmapUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.List;

public class VideoListAdapter extends BaseViewAdapter<List<Video>, Video> {

	public VideoListAdapter(Context context, List<Video> list,
			int resource) {
		super(context, list, resource);
	}

	@Override
	public void onLoadInflaterData(View convertView, Video video,
			int position) {
		// A new holder is made and its views are looked up on every bind; nothing is cached on
		// convertView.
		VideoListHolder mVideoListHolder = new VideoListHolder();
		mVideoListHolder.findViewById(convertView);
		// 填充资源.
		mVideoListHolder.videoTitle.setText(video.getVideo_name());
		mVideoListHolder.videoDesc.setText(video.getVideo_desc());
		mVideoListHolder.videoCreateDate.setText(CommonUtils
				.dateFormat("yyyy-MM-dd HH:mm", video.getVideo_createDate()));
		Globals.extraImageLoader.displayImage(video.getVideo_picture(),
				mVideoListHolder.videoImage, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// Corners are rounded with radius 10 on the loaded bitmap, so the view
						// shows the rounded drawable instead of the raw image.
						loadedImage = BitmapUtils.drawCornersToBitmap(
								loadedImage, 10.0f);
						((ImageView) view).setImageDrawable(CommonUtils
								.obtainDrawable(getActivityContext(),
										loadedImage));
					}
				});
		// Sizes the image view from the default list item width and height dimensions; this runs
		// at once, not after the image has loaded.
		ViewAdapterManager.newInstance(getActivityContext())
				.adapteToDensityDpi(mVideoListHolder.videoImage,
						R.dimen.default_list_item_width,
						R.dimen.default_list_item_height);
	}
}
