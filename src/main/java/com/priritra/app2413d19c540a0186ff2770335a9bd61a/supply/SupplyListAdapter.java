/*
 * Binds each supply item to a list row. It loads the item's logo asynchronously through the shared
 * image loader and swaps the loaded bitmap for a rounded-corner copy. It also sizes the image view
 * for the screen density and fills the title and introduction text.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.supply;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder.SupplyViewHolder;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ViewAdapterManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.SupplyResult;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.BitmapUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.List;

public class SupplyListAdapter extends BaseViewAdapter<List<SupplyResult>,SupplyResult> {

	public SupplyListAdapter(Context activityContext, List<SupplyResult> dataSources, int layoutId) {
	    super(activityContext, dataSources, layoutId);
    }

	@Override
    public void onLoadInflaterData(View view, SupplyResult item, int position) {
	    // A fresh holder is created and its views looked up on every bind.
	    SupplyViewHolder viewHolder = new SupplyViewHolder();
	    viewHolder.findViewById(view);
	    Globals.extraImageLoader.displayImage(item.getGq_logo(), viewHolder.listImage,new SimpleImageLoadingListener(){
	    	@Override
	    	public void onLoadingComplete(String imageUri, View view,
	    			Bitmap loadedImage) {
	    		// Rounds the corners with a radius of 10 and sets the result as the image view's
	    		// drawable, in place of the plain bitmap.
	    		Bitmap roundedImage = BitmapUtils.drawCornersToBitmap(loadedImage, 10f);
	    		Drawable background = CommonUtils.obtainDrawable(getActivityContext(), roundedImage);
	    		((ImageView)view).setImageDrawable(background);
	    	}
	    });
	    // Scales the image view from the default list item width and height resources to the
	    // device density.
	    ViewAdapterManager.newInstance(getActivityContext()).adapteToDensityDpi(viewHolder.listImage, R.dimen.default_list_item_width, R.dimen.default_list_item_height);
	    viewHolder.listTitle.setText(item.getGq_title());
	    viewHolder.listContent.setText(item.getGq_introduction());
    }

}
