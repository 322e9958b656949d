/*
 * Defines a generic factory contract that turns a parameter object into a menu result, and a fixed
 * catalog of menu entries. Each MenuType constant bundles a numeric id, a label string resource,
 * an icon drawable resource, a tag and the side of the label where the icon sits. The bottom-bar
 * entries put their icon on top, and the "more" entries put it on the left. Callers read these
 * values through the obtain* accessors, and obtainName needs a Context to resolve the label text.
 */
package com.priritra.view.menu.factory;

import android.content.Context;

import com.priritra.view.menu.bottombar.AppModelPageIndicator.DrawableLocation;
import com.viewpagerindicator.R;

public abstract class AbMenuFactory<Type, Result> {

    public abstract Result createMenu(Context context, Type params);


    public enum MenuType {
        /*底部菜单*/
        INDEX(0, R.string.bottom_menu_index, R.drawable.bottom_menu_home_normal, R.string.bottom_menu_index_tag,
                DrawableLocation.TOP),
        SHOPS(1, R.string.bottom_menu_shops, R.drawable.bottom_menu_shop_normal, R.string.bottom_menu_shops_tag,
                DrawableLocation.TOP),
        SEARCH(2, R.string.bottom_menu_search, R.drawable.bottom_menu_search_normal, R.string.bottom_menu_vedio_tag,
                DrawableLocation.TOP),
        MORE(3, R.string.bottom_menu_more, R.drawable.bottom_menu_more_normal, R.string.bottom_menu_more_tag,
                DrawableLocation.TOP),
        /**
         * BOMB passes 0 as its label resource, so obtainName returns an empty string for it
         * instead of calling getString.
         */
        BOMB(4, 0, R.drawable.bottom_menu_bomb_normal, R.string.bottom_menu_bomb_tag,
                DrawableLocation.TOP),

        /*更多菜单*/
        MORE_ORDER(34, R.string.more_menu_order, R.drawable.icon_order, R.string.more_menu_order_tag,
                DrawableLocation.LEFT),
        MORE_RECOMMEND(35, R.string.more_menu_recommend, R.drawable.icon_recommend, R.string.more_menu_recommend_tag,
                DrawableLocation.LEFT),
        MORE_ABOUT_US(39, R.string.more_menu_about_us, R.drawable.icon_aboutus, R.string.more_menu_about_us_tag,
                DrawableLocation.LEFT),
        MORE_SHOP_CART(40, R.string.shoppingcart, R.drawable.more_drawable_shop_cart, R.string.more_menu_shop_tag,
                DrawableLocation.LEFT),
        MORE_VIDEO(36, R.string.more_menu_video, R.drawable.icon_video, R.string.more_menu_video_tag,
                DrawableLocation.LEFT),
        MORE_SCAN(37, R.string.more_menu_scan, R.drawable.icon_scan, R.string.more_menu_scan_tag,
                DrawableLocation.LEFT);
        /**
         * Holds the R.string id passed to the constructor, boxed as an Integer rather than
         * resolved to text, so callers must resolve it themselves if they need the string.
         */
        private Object tag;
        private int id;
        private int resId;
        private int drawableId;
        private DrawableLocation location;

        private MenuType(int id, int resId, int drawableId, Object tag, DrawableLocation location) {
            this.id = id;
            this.resId = resId;
            this.drawableId = drawableId;
            this.tag = tag;
            this.location = location;
        }

        public int obtainDrawableId() {
            return drawableId;
        }

        public DrawableLocation obtainDrawableLocation() {
            return location;
        }

        public int obtainId() {
            return this.id;
        }

        /**
         * A resId of 0 means the entry has no label, which avoids a getString call on an invalid
         * resource.
         */
        public String obtainName(Context context) {
            return resId == 0 ? "" : context.getString(resId);
        }

        public Object obtainTag() {
            return tag;
        }
    }
}
