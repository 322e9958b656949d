/*
 * Collects display settings in fields through chained setters that each return this, and turns
 * them into loader options only when displayImage runs. The fields persist between calls, so build
 * has to start each use or the previous image's settings carry over.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载：链式设置后displayImage，交给Globals配置好的Universal Image Loader加载
 */
public class ImageLoader {

	private boolean useCache;
	private String loadImageUrl;
	private int defaultDrawable;
	private int emptySetDrawable;

	/**
	 * 开始一次新的设置，清除上一次的设置
	 */
	public ImageLoader build(Context context) {
		useCache = false;
		loadImageUrl = null;
		defaultDrawable = 0;
		emptySetDrawable = 0;
		return this;
	}

	public ImageLoader setUseCache(boolean useCache) {
		this.useCache = useCache;
		return this;
	}

	public ImageLoader setLoadImageUrl(String loadImageUrl) {
		this.loadImageUrl = loadImageUrl;
		return this;
	}

	/**
	 * 加载中及加载失败时显示
	 */
	public ImageLoader setDefaultDrawable(int defaultDrawable) {
		this.defaultDrawable = defaultDrawable;
		return this;
	}

	/**
	 * 地址为空时显示
	 */
	public ImageLoader setEmptySetDrawable(int emptySetDrawable) {
		this.emptySetDrawable = emptySetDrawable;
		return this;
	}

	public void displayImage(ImageView imageView) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(useCache).cacheOnDisc(useCache)
				.showStubImage(defaultDrawable)
				.showImageOnFail(defaultDrawable)
				.showImageForEmptyUri(emptySetDrawable).build();
		// Goes through the library's shared instance, which must already be initialised when this
		// runs.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance()
				.displayImage(loadImageUrl, imageView, options);
	}

}
