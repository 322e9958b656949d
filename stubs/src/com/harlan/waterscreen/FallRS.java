package com.harlan.waterscreen;

import android.graphics.Bitmap;

/**
 * Stand-in for com.harlan.waterscreen.FallRS, the RenderScript side of the home screen's
 * falling-water effect. It only holds what the effect is configured with.
 */
public class FallRS {
	/** Raw resource id of the RenderScript script. */
	public static int scriptRawId;
	/** The bundled background image. */
	public static Bitmap mDitu;
	/** The background image loaded from the server, null until loaded. */
	public static Bitmap mBitmap;
}
