/*
 * Stores and reads bitmaps as files under one images folder on external storage, keyed by name.
 * Every file method builds its path through getPicturePath, so a picture written by
 * compressPicture is the one that pictureIsExist and getPicture find under the same name.
 * drawCornersToBitmap stands apart and works only in memory.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.DeviceStorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：图片以名称保存在SD卡的图片目录
 */
public class BitmapUtils {

	private static String getPicturePath(String name) {
		// The storage directory is joined straight onto the folder and name with no separator
		// added, e.g. directory D and name a.png give D + Priritra/Images/a.png.
		return DeviceStorageManager.newInstance().getDirectory(
				DeviceStorageManager.DirectoryType.SDCARD_DIRECTORY)
				+ "Priritra/Images/" + name;
	}

	public static boolean pictureIsExist(String name) {
		return new File(getPicturePath(name)).exists();
	}

	/**
	 * 读取保存的图片，不存在时为null
	 */
	public static Bitmap getPicture(String name) {
		return BitmapFactory.decodeFile(getPicturePath(name));
	}

	/**
	 * 按格式和质量压缩保存图片；bitmap为null时不保存，返回false
	 */
	public static boolean compressPicture(Bitmap bitmap, String name,
			CompressFormat format, int quality) throws IOException {
		if (bitmap == null) {
			return false;
		}
		File file = new File(getPicturePath(name));
		// Creates missing folders so the first save can open its file; the result of mkdirs isn't
		// checked, and a failure surfaces as the stream's exception.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			return bitmap.compress(format, quality, out);
		} finally {
			// Closed in finally, so the file handle is released even when compress throws.
			out.close();
		}
	}

	/**
	 * 圆角图片；bitmap为null时返回null
	 */
	public static Bitmap drawCornersToBitmap(Bitmap bitmap, float radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(rect, radius, radius, paint);
		// SRC_IN keeps the source pixels only where the rounded rectangle was drawn, so the
		// corners outside it stay transparent; a radius of 0 gives a plain copy.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

}
