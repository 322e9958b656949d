/*
 * Renders one search result per row of the product list item layout: the name, the logo image
 * loaded through the shared extra image loader and resized to the goods logo dimensions for the
 * screen density, the introduction text and the price.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ViewAdapterManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.SearchResult;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;

import java.util.List;

public class SearchListAdapter extends BaseViewAdapter<List<SearchResult>, SearchResult> {

	/**
	 * Binds the given list to the product list item layout.
	 */
	public SearchListAdapter(Context context, List<SearchResult> models) {
		super(context, models, R.layout.product_list_item);
	}

	@Override
	public void onLoadInflaterData(View convertView, SearchResult model, int position) {

		TextView nameText = (TextView) convertView.findViewById(R.id.nameText);
		ImageView image = (ImageView) convertView.findViewById(R.id.image);
		TextView descText = (TextView) convertView.findViewById(R.id.descText);
		TextView priceText = (TextView) convertView.findViewById(R.id.priceText);

		simpleSetTextView(nameText, model.name);
		// The image loader fills the view from the logo address, and the view is then scaled to
		// the goods logo width and height.
		Globals.extraImageLoader.displayImage(model.logo, image);
		ViewAdapterManager.newInstance(getActivityContext()).adapteToDensityDpi(image,
				R.dimen.model8_goods_logo_width, R.dimen.model8_goods_logo_height);
		simpleSetTextView(descText, model.Introduction);
		// A non-empty price gets the yuan sign prefix, so "12" becomes "￥12". The final call
		// writes whatever price then holds, which is the raw value when it is empty.
		String price = model.price;
		if(!CommonUtils.isEmpty(price)){
			price = "￥" + price;
			simpleSetTextView(priceText,getActivityContext().getString(R.string.format_price_text,price));
		}
		simpleSetTextView(priceText, price);
	}

}
