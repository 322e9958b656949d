/*
 * Fills each recommended-app row from one AppRecommend. The logo loads through
 * Globals.extraImageLoader and is shown with rounded corners. The name and introduction text are
 * then set, and the download button opens the app's AndUrl with an ACTION_VIEW scene change.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.recommend.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder.AppRecommendHolder;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AppRecommend;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.BitmapUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.List;

public class AppRecommendListAdapter extends
		BaseViewAdapter<List<AppRecommend>, AppRecommend> {


	public AppRecommendListAdapter(Context context, List<AppRecommend> datas, int itemLayoutResId) {
		super(context, datas, itemLayoutResId);
	}

	@Override
	public void onLoadInflaterData(View view, final AppRecommend data, int position) {
		AppRecommendHolder holder = new AppRecommendHolder();
		// A new holder is made on every bind and finds its views again.
		holder.findViewById(view);
		Globals.extraImageLoader.displayImage(data.Logo,
				holder.recLogo, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri,
							View view, Bitmap loadedImage) {
						// Replaces what the loader set with a copy of the loaded logo rounded at
						// radius 10.
						Bitmap bitmap = BitmapUtils.drawCornersToBitmap(
								loadedImage, 10);
						((ImageView) view)
								.setImageDrawable(CommonUtils
										.obtainDrawable(getActivityContext(),
												bitmap));
					}
				});

		// Empty values set "" explicitly, so the text views never keep text they held before this
		// bind.
		if (!CommonUtils.isEmpty(data.Name)){
			holder.recTitle.setText(data.Name);
		}
		else {
			holder.recTitle.setText("");
		}
		if (!CommonUtils.isEmpty(data.Introduction)){
			holder.recIntroduction.setText(data.Introduction);
		}
		else {
			holder.recIntroduction.setText("");
		}

		// The listener captures this row's data, so each row's button opens its own AndUrl, passed
		// as is.
		holder.recDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivitySceneManager.sceneToAction(getActivityContext().getAppModelHelper(),
						Intent.ACTION_VIEW,
						ActivitySceneManager.PopDirection.RIGHT_TO_LEFT,
						data.AndUrl);
			}
		});
	}

}
