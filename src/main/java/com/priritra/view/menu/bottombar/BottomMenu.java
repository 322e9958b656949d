/*
 * Wraps one Params object describing a bottom-bar item; AppModelPageIndicator.addBottomMenu turns
 * each one into a radio button from its id, tag, name, icon and icon position.
 */
package com.priritra.view.menu.bottombar;

import com.priritra.view.menu.bottombar.AppModelPageIndicator.DrawableLocation;

/**
 * 底部菜单项
 */
public class BottomMenu {

	private Params params;

	public BottomMenu(Params params) {
		this.params = params;
	}

	public Params getParams() {
		return params;
	}

	/**
	 * 底部菜单项的参数：id、名称、标签、图标及图标位置
	 */
	public static class Params {
		private int id;
		private String name;
		private Object tag;
		private int drawableId;
		/**
		 * Read by the switch in addBottomMenu, where null is not allowed.
		 */
		private DrawableLocation location;

		public Params(int id, String name, Object tag, int drawableId, DrawableLocation location) {
			this.id = id;
			this.name = name;
			this.tag = tag;
			this.drawableId = drawableId;
			this.location = location;
		}

		public int getDrawableId() {
			return drawableId;
		}

		public int getId() {
			return id;
		}

		public DrawableLocation getLocation() {
			return location;
		}

		public String getName() {
			return name;
		}

		public Object getTag() {
			return tag;
		}

		/**
		 * The name is the only value that can change after construction.
		 */
		public void setName(String name) {
			this.name = name;
		}
	}
}
