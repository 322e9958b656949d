/*
 * Fills one list row for a Goods item. The base adapter hands onLoadInflaterData each row view
 * with its item and position. The method finds the four child views by id and writes in the item's
 * logo, name, introduction and formatted offer price. The logo is loaded through the shared image
 * loader and then sized to the goods-logo dimension resources.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ViewAdapterManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Goods;

import java.util.List;

/**
 * Binds one Goods into a row: logo, name, introduction and offer price.
 */
public class GoodsListAdapter extends BaseViewAdapter<List<Goods>, Goods> {

	/**
	 * The list passed here is the same object GoodsListFragment indexes in onItemClick, so both
	 * read the same rows.
	 */
	public GoodsListAdapter(Context activityContext, List<Goods> goods, int goodsListResId) {
		super(activityContext, goods, goodsListResId);
	}

	@Override
	public void onLoadInflaterData(View view, Goods goods, int position) {
		ImageView image = (ImageView) view.findViewById(R.id.image);
		TextView nameText = (TextView) view.findViewById(R.id.nameText);
		TextView descText = (TextView) view.findViewById(R.id.descText);
		TextView priceText = (TextView) view.findViewById(R.id.priceText);

		Globals.extraImageLoader.displayImage(goods.getGoods_logo(), image);
		ViewAdapterManager.newInstance(getActivityContext()).adapteToDensityDpi(image,
				R.dimen.model8_goods_logo_width, R.dimen.model8_goods_logo_height);
		simpleSetTextView(nameText, goods.getGoods_name());
		simpleSetTextView(descText, goods.getGoods_introduction());
		// The price goes through the format_price_text resource with the offer price as its
		// argument, so that resource's format sets how the price reads.
		simpleSetTextView(priceText, getActivityContext().getString(R.string.format_price_text,
				goods.getGoods_offerPrice()));
	}

}
