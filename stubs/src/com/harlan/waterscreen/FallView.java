package com.harlan.waterscreen;

/**
 * Stand-in for com.harlan.waterscreen.FallView, the view of the home screen's falling-water
 * effect (a RenderScript renderer, not served by any registry). It only holds the raw resources
 * the effect is configured with.
 */
public class FallView {
	/** Raw resource id of the drop (R.raw.drop). */
	public static int dropRaw;
	/** Raw resource id of the water (R.raw.water). */
	public static int waterRaw;
}
