/*
 * Shows an order's goods grouped by store. setMapData stores the map, removes the current children
 * and rebuilds. For each store key it inflates a block showing the store name, total quantity,
 * total price with postage and a postage label. It fills the block's inner container with one row
 * per goods item (image, name, unit price, quantity) and appends the block to this layout. Small
 * dividers separate rows inside a block and larger ones separate blocks, with none after the last
 * of either.
 */
package com.priritra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.NewOrderInfo;
import com.viewpagerindicator.R;

import java.util.List;
import java.util.Map;

/**
 * 用于订单详情的自定义view
 */
public class GoodsDetailView extends LinearLayout {

	private Context context;
	public GoodsDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}
	public GoodsDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	public GoodsDetailView(Context context) {
		super(context);
		this.context=context;
		
	}
	/**
	 * Maps a store name to its goods. The blocks follow the map's own key order.
	 */
	private Map<String, List<NewOrderInfo>> goodsmp;

	/**
	 * Every list in the map must be non-null because get(storename) is iterated directly. An empty
	 * list gives x0, a total of 0.0, the zero-postage label and no rows.
	 */
	private void initView(Context context){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		int index=0;
		
		for(String storename:goodsmp.keySet()){
			
			View layout=View.inflate(context, R.layout.order_listview, null);
			layout.setLayoutParams(params);
			
			
			Holder holder=new Holder();
			
			holder.storename=(TextView)layout.findViewById(R.id.tv_order_storename);
			holder.lv_item=(LinearLayout)layout.findViewById(R.id.ln_order_shopcart);
			holder.count=(TextView)layout.findViewById(R.id.tv_order_count);
			holder.money=(TextView)layout.findViewById(R.id.tv_money_order_item);
			holder.posttag=(TextView)layout.findViewById(R.id.tv_order_posttage);
			holder.rl_item=(RelativeLayout)layout.findViewById(R.id.rl_item_buttom);
			holder.rl_item.setVisibility(GONE);

			holder.storename.setText("店铺："+storename);
			
			int i=0;
			// Unit price is multiplied by quantity, while postage is added once per item. Example:
			// items (10, qty 2, postage 3) and (5, qty 1, postage 0) give count x3, money 25,
			// posttage 3 and a total shown as ￥28.0, since doubles print with a decimal part.
			double money=0;
			double posttage=0;
			for(NewOrderInfo goods:goodsmp.get(storename)){
				i+=goods.getGoods_num();
				money+=goods.getGoods_preferential()*goods.getGoods_num();
				posttage+=goods.getGoods_postage();
			}
			holder.count.setText("x"+i);
			holder.money.setText("￥"+(money+posttage));
			// Exact double comparison, so only a postage sum of exactly zero selects the first
			// label.
			if(posttage==0){
				holder.posttag.setText("快递  免邮");
			}else{
				holder.posttag.setText("快递  ￥"+posttage);
			}
				
			int j=0;
			for (final NewOrderInfo goods : goodsmp.get(storename)) {
				
					View item=View.inflate(context, R.layout.order_item, null);
					ItemHolder item_vh=new ItemHolder();
					item_vh.logo=(ImageView)item.findViewById(R.id.iv_icon_order_model8);
					item_vh.goodsname=(TextView)item.findViewById(R.id.tv_title_order_model8);
					item_vh.price=(TextView)item.findViewById(R.id.tv_price_order_model8);
					item_vh.number=(TextView)item.findViewById(R.id.tv_number_order_model8);
					item_vh.number.setVisibility(VISIBLE);
					
					// The same placeholder is used while loading and when the URL is empty.
					Globals.imageLoader.build(context)	
					.setUseCache(true)
					.setLoadImageUrl(goods.getGoods_picture())
					.setDefaultDrawable(R.drawable.default_list_item_image)
					.setEmptySetDrawable(R.drawable.default_list_item_image)
					.displayImage(item_vh.logo);
					item_vh.goodsname.setText(goods.getGoods_name());
					item_vh.price.setText("￥"+goods.getGoods_preferential());
					item_vh.number.setText("x"+goods.getGoods_num());
					
					// The row index j finds the last row, so the small divider follows every row
					// except that one.
					if(j==goodsmp.get(storename).size()-1){
						holder.lv_item.addView(item);
					}else{
						View divider=View.inflate(context, R.layout.divider_item_small, null);
						
						holder.lv_item.addView(item);
						holder.lv_item.addView(divider);
					}
					
					
					j++;
			}
			// Like the inner loop, this uses index to leave out the block divider after the final
			// store.
			if(index==goodsmp.size()-1){
				addView(layout);
			}else{
				View divider=View.inflate(context, R.layout.divider_item, null);
				divider.setLayoutParams(params);
				
				addView(layout);
				addView(divider);
			}
			
			index++;
		}
		
	}
	
	public void setMapData(Map<String, List<NewOrderInfo>> goodsmp){
		this.goodsmp=goodsmp;
		// Clearing first means repeated calls replace the content instead of stacking it. The map
		// must not be null, since its size is read right after.
		removeAllViews();
		System.out.println("goodsmp::"+this.goodsmp.size());
		initView(context);
	}
	/**
	 * Holds the lookups for one store block. The bottom area rl_item is found only to be hidden.
	 */
	private class Holder{
		TextView storename;
		LinearLayout lv_item;
		TextView count;
		TextView money;
		TextView posttag;
		RelativeLayout rl_item;
	}
	private class ItemHolder{
		ImageView logo;
		TextView goodsname;
		TextView price;
		TextView number;
		
	}

}
