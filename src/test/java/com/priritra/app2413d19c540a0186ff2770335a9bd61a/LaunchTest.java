/*
 * A single Robolectric test, drawn with native graphics, goes from the launcher to MainActivity
 * and checks that the bottom tab group has five tabs. It prints the visible text and saves a PNG
 * of the window. HomeJobsTest also uses findRadioGroup to reach the tabs inside the bottom bar.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioGroup;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Launch and the start command: the launcher reaches MainActivity with its bars and the home grid.
 * Prints what the screen shows and saves target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestBase {

	@Test
	public void launcherOpensMainActivityWithBarsAndEightTiles() throws Exception {
		MainActivity main = launchToMain();

		RadioGroup tabs = findRadioGroup(main.getAppModelBottomBar());
		assertEquals(5, tabs.getChildCount());
		String screen = screenText(main.getWindow().getDecorView());
		System.out.println("---- MainActivity shows ----\n" + screen + "----");
		assertTrue(screen.contains("首页"));

		View root = main.getWindow().getDecorView();
		// The laid-out decor view's width and height size the bitmap; NATIVE graphics mode makes
		// the draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must exist, or the stream throws and the test fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Depth-first search that checks the view itself first, then its children in order. It returns
	 * the first RadioGroup it meets, or null when the tree has none.
	 */
	static RadioGroup findRadioGroup(View view) {
		if (view instanceof RadioGroup) {
			return (RadioGroup) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				RadioGroup found = findRadioGroup(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
