/*
 * Holds the parameters of one more-menu item: an id, a display name that setName can change later,
 * a tag and an icon id. All of these except the name are fixed at construction.
 */
package com.priritra.view.menu.more;

/**
 * 更多菜单项
 */
public class MoreMenu {

	private Params params;

	public MoreMenu(Params params) {
		this.params = params;
	}

	public Params getParams() {
		return params;
	}

	/**
	 * 更多菜单项的参数：id、名称、标签和左侧图标
	 */
	public static class Params {
		private int id;
		private String name;
		private Object tag;
		private int drawableId;

		public Params(int id, String name, Object tag, int drawableId) {
			this.id = id;
			this.name = name;
			this.tag = tag;
			this.drawableId = drawableId;
		}

		public int getDrawableId() {
			return drawableId;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public Object getTag() {
			return tag;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
