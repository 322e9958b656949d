/*
 * Fills each news list row: a new NewsListHolder finds the row's views, and then the image, its
 * size, the title and the content text are set from one News. The image comes from NewsImage
 * through Globals.extraImageLoader. When NewsImage is empty, a bundled drawable is used instead.
 * Either way the image gets rounded corners with radius 10 before it is shown.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder.NewsListHolder;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ViewAdapterManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.News;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.BitmapUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.List;

public class NewsListAdapter extends
		BaseViewAdapter<List<News>, News> {

	public static final String TAG = "NewsListAdapter";

	public NewsListAdapter(Context context, List<News> datas, int itemLayoutResId) {
		super(context, datas, itemLayoutResId);
	}

	@Override
	public void onLoadInflaterData(View view,
								   final News data, int position) {
		// A fresh holder is built on every bind, so findViewById runs each time a row is filled.
		NewsListHolder holder = new NewsListHolder();
		holder.findViewById(view);

		if (!CommonUtils.isEmpty(data.NewsImage)) {
			Globals.extraImageLoader.displayImage(data.NewsImage,
					holder.listImage, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							// Runs once the download finishes and replaces what the loader set
							// with a rounded copy of the loaded bitmap.
							Bitmap bitmap = BitmapUtils.drawCornersToBitmap(
									loadedImage, 10);
							((ImageView) view)
									.setImageDrawable(CommonUtils
											.obtainDrawable(getActivityContext(),
													bitmap));
						}
					});
		} else {
			// The cast needs the chosen drawable to be a BitmapDrawable; any other drawable type
			// throws ClassCastException here.
			Bitmap bitmap = ((BitmapDrawable) CommonUtils.obtainDrawable(getActivityContext(), CommonUtils.getRandomDrawableId("news_", 40))).getBitmap();
			bitmap = BitmapUtils.drawCornersToBitmap(bitmap, 10);

			holder.listImage.setImageBitmap(bitmap);
		}
		// Sizes the image view from the two dimen resources, whichever image path was taken.
		ViewAdapterManager.newInstance(getActivityContext())
				.adapteToDensityDpi(holder.listImage,
						R.dimen.default_list_item_width,
						R.dimen.default_list_item_height);

		holder.listTitle.setText(data.NewsTitle);
		holder.listContent.setText(data.NewsContent);
	}

}
