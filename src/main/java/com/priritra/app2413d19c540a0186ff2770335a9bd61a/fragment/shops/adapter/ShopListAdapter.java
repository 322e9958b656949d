/*
 * Binds one Shop to one list row. onLoadInflaterData receives the row view, its Shop and its
 * position. It looks up the row's views through a fresh ShopListHolder and starts an asynchronous
 * logo load through the shared image loader. It then sizes the logo for the screen density and
 * fills in the name and introduction text.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder.ShopListHolder;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ViewAdapterManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Shop;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.BitmapUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.List;

public class ShopListAdapter extends BaseViewAdapter<List<Shop>, Shop> {

	public ShopListAdapter(Context activityContext, List<Shop> shops, int shopsListResId) {
		super(activityContext, shops, shopsListResId);
	}

	@Override
	public void onLoadInflaterData(View view, Shop shop, int position) {
		// A new holder is built on every call, so the row's views are looked up again each time
		// instead of being cached on the row.
		ShopListHolder shopsListHodler = new ShopListHolder();
		shopsListHodler.findViewById(view);
		Globals.extraImageLoader.displayImage(shop.getShop_logo(),
				shopsListHodler.shopLogo, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// When the download finishes, the bitmap gets rounded corners of radius
						// 10. It then replaces the image on the view passed back, which is the
						// logo ImageView handed to displayImage above.
						loadedImage = BitmapUtils.drawCornersToBitmap(
								loadedImage, 10.0f);
						((ImageView) view).setImageDrawable(CommonUtils
								.obtainDrawable(getActivityContext(),
										loadedImage));
					}
				});
		// FIT_XY stretches the logo to fill the view, whose size is set just below from the
		// default list item width and height dimensions.
		shopsListHodler.shopLogo.setScaleType(ImageView.ScaleType.FIT_XY);
		ViewAdapterManager viewAdapterManager=ViewAdapterManager.newInstance(
				getActivityContext());
		viewAdapterManager.adapteToDensityDpi(shopsListHodler.shopLogo,
				R.dimen.default_list_item_width,R.dimen.default_list_item_height);
		shopsListHodler.shopName.setText(shop.getShop_name());
		shopsListHodler.shopIntroduction.setText(shop.getIntroduction());
	}

}
