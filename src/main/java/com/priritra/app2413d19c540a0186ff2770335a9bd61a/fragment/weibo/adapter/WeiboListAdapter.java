/*
 * Fills one list row from a Weibo. It maps the numeric source to a label and formats the add time.
 * It loads the image asynchronously, rounds its corners before showing it, and sizes the image
 * view to the list item dimensions for the screen density.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weibo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder.WeiXListHolder;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ViewAdapterManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Weibo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.BitmapUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.List;

public class WeiboListAdapter extends
		BaseViewAdapter<List<Weibo>, Weibo> {

	public WeiboListAdapter(Context context, List<Weibo> list, int itemLayout) {
		super(context, list, itemLayout);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLoadInflaterData(View childView, Weibo weibo, int position) {
		// A new holder is created, and its views are looked up again, each time a row is filled.
		WeiXListHolder holder = new WeiXListHolder();
		holder.findViewById(childView);
		String from = "";
		int from_id = Integer.valueOf(weibo.getWeiBoSource());
		String image = weibo.getWeiBoImage();
		String content = weibo.getWeiBoContent();
		// HH is the 24-hour clock, so 14:05 and 02:05 stay apart.
		String date = CommonUtils.dateFormat("yyyy-MM-dd HH:mm", weibo.getWeiBoAddTime());
		// Source 0 shows Sina Weibo and 1 shows Tencent Weibo; any other value, such as 5, falls
		// to "other".
		switch (from_id) {
		case 0:
			from = "新浪微博";
			break;
		case 1:
			from = "腾讯微博";
			break;
		default:
			from = "其他";
			break;
		}
		// The loaded bitmap is not shown as it is. The listener passes it through
		// drawCornersToBitmap with a radius of 10 and sets the result on the view.
		Globals.extraImageLoader.displayImage(image, holder.list2Image,
				new SimpleImageLoadingListener() {
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// 截图
						Bitmap bitmap = BitmapUtils.drawCornersToBitmap(
								loadedImage, 10);
						((ImageView) view).setImageDrawable(CommonUtils
								.obtainDrawable(getActivityContext(), bitmap));
					};
				});
		// 控制分辩率
		ViewAdapterManager.newInstance(getActivityContext()).adapteToDensityDpi(
				holder.list2Image, R.dimen.default_list_item_width,
				R.dimen.default_list_item_height);

		// The row title shows the post's content text, not a separate title field.
		holder.list2Title.setText(content);
		holder.list2From.setText(from);
		holder.list2Time.setText(date);
	}

}
