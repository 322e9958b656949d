/*
 * Drives the app's QR capture screen, its in-memory and gzip file caches, its preference store,
 * its quick sort and its string helpers under Robolectric. The camera test builds NV21 preview
 * frames with frame and feeds them to the shadow camera. It then follows the started activity to
 * the result screen. The cache tests walk store, read, remove and removeAll in that order,
 * checking sizes and key order between steps. The file-cache test also opens the gzip file on
 * external storage directly, so the on-disk name and format are pinned as well as the API.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.zxing.scanner.ScanResultActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.cache.FileStoreCache;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.cache.FirstLevelCache;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.cache.SecondLevelCache;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AccountModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.CustomTypeMenu;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.PreferenceUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.Sortutils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.zip.GZIPInputStream;

/** QR scan, caches and helpers. */
public class ScanAndCacheTest extends AppTestBase {

	/** An NV21 frame of the shadow camera's 640x480 preview: white, with the QR code when text is given. */
	private static byte[] frame(String text) throws Exception {
		// NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution, so
		// 640x480 needs 640*480*3/2 = 460800 bytes.
		int w = 640, h = 480;
		byte[] data = new byte[w * h * 3 / 2];
		// Luma 255 makes the whole frame white, and chroma 128 is the neutral value, so the
		// picture carries no colour.
		Arrays.fill(data, 0, w * h, (byte) 255);
		Arrays.fill(data, w * h, data.length, (byte) 128);
		if (text != null) {
			// The 300x300 matrix already includes the quiet zone around the code.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			for (int y = 0; y < code.getHeight(); y++) {
				for (int x = 0; x < code.getWidth(); x++) {
					if (code.get(x, y)) {
						// Offsets 170 and 90 centre the code: (640-300)/2 = 170 and (480-300)/2 =
						// 90. Only dark modules are written, as luma 0.
						data[(y + 90) * w + x + 170] = 0;
					}
				}
			}
		}
		return data;
	}

	@Test
	public void qrCodeSeenByCameraOpensScanResultWithItsText() throws Exception {
		CaptureActivity capture = startNext(moreItem(37), CaptureActivity.class);
		SurfaceView preview = (SurfaceView) capture.findViewById(R.id.previewView);
		// The fake surface holder does not call its callbacks itself, so surfaceCreated is sent by
		// hand to make the activity open the camera and start the preview checked below.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		// The camera is a private field, read by reflection.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		assertTrue(shadowOf(camera).isPreviewing());

		// a frame without a code: nothing opens and the scan goes on
		shadowOf(camera).invokePreviewCallback(frame(null));
		assertNull(shadowOf(capture).peekNextStartedActivity());
		assertFalse(capture.isFinishing());
		assertTrue(shadowOf(camera).isPreviewing());

		String text = "https://shop.example/goods?id=42";
		// A frame that decodes ends the scan: the capture screen finishes, releases the camera and
		// starts the result screen with the decoded text.
		shadowOf(camera).invokePreviewCallback(frame(text));
		assertTrue(capture.isFinishing());
		assertTrue(shadowOf(camera).isReleased());
		ScanResultActivity result = startNext(capture, ScanResultActivity.class);
		waitForText(result, text);
	}

	@Test
	public void memoryCachesStoreReadRemoveAndSecondLevelClearsAtCapacity() {
		FirstLevelCache<Bundle> first = new FirstLevelCache<Bundle>();
		assertTrue(first.isEmpty());
		Bundle bundle = new Bundle();
		bundle.putInt("shopID", 7);
		first.store("ShopDetailFragment", bundle);
		first.store("GoodsListFragment", new Bundle());
		// Storing an existing key replaces its value without adding an entry, so the size stays 2
		// and the keys keep first-store order.
		first.store("GoodsListFragment", new Bundle());
		assertTrue(first.isExist("ShopDetailFragment"));
		assertEquals(7, first.obtain("ShopDetailFragment").getInt("shopID"));
		assertEquals(2, first.size());
		assertEquals(Arrays.asList("ShopDetailFragment", "GoodsListFragment"), first.obtainKeys());
		first.remove("ShopDetailFragment");
		assertFalse(first.isExist("ShopDetailFragment"));
		assertNull(first.obtain("ShopDetailFragment"));
		assertEquals(Collections.singletonList("GoodsListFragment"), first.obtainKeys());
		first.removeAll();
		assertTrue(first.isEmpty());
		assertTrue(first.obtainKeys().isEmpty());

		// Ten entries fit; the store after the tenth finds the cache full.
		SecondLevelCache<String> second = new SecondLevelCache<String>();
		for (int i = 0; i < 10; i++) {
			second.store("k" + i, "v" + i);
		}
		assertEquals(10, second.size());
		assertEquals("v9", second.obtain("k9"));
		second.remove("k9");
		assertFalse(second.isExist("k9"));
		assertNull(second.obtain("k9"));
		assertEquals(9, second.obtainKeys().size());
		// Putting k9 back refills the cache to ten, so the next store sees it full.
		second.store("k9", "v9");
		// the store that finds it full clears everything first
		second.store("k10", "v10");
		assertEquals(1, second.size());
		assertFalse(second.isExist("k0"));
		assertEquals("v10", second.obtain("k10"));
		assertEquals(Collections.singletonList("k10"), second.obtainKeys());
		second.removeAll();
		assertTrue(second.isEmpty());
		assertTrue(second.obtainKeys().isEmpty());
	}

	@Test
	public void fileStoreCacheWritesGzipFilesReadsThemBackAndRemovesThem() throws Exception {
		FileStoreCache cache = new FileStoreCache();
		assertTrue(cache.isEmpty());
		String key = "news/list?page=1";
		cache.store(key, "旧的内容");
		cache.store(key, "最新新闻 list");
		cache.store("other", "x");
		// The file name is the key URL-encoded: '/' becomes %2F, '?' becomes %3F and '=' becomes
		// %3D, giving news%2Flist%3Fpage%3D1.
		File file = new File(Environment.getExternalStorageDirectory(), "Priritra/Cache/news%2Flist%3Fpage%3D1");
		// The file holds the latest value for the key as gzip-compressed UTF-8 text.
		try (InputStream in = new GZIPInputStream(new FileInputStream(file))) {
			assertEquals("最新新闻 list", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		assertFalse(cache.isEmpty());
		assertTrue(cache.isExist(key));
		assertEquals("最新新闻 list", cache.obtain(key));
		// Two entries remain, the news key and "other", because the second store replaced the
		// first.
		assertEquals(2, cache.size());
		assertEquals("x", cache.obtainAll().get("other"));

		cache.remove(key);
		// Removing a key deletes its file as well as its entry.
		assertFalse(file.exists());
		assertFalse(cache.isExist(key));
		assertNull(cache.obtain(key));
		cache.removeAll();
		assertTrue(cache.isEmpty());
		assertNull(cache.obtain("other"));
	}

	@Test
	public void preferencesRoundTripAccountAndMainMenus() {
		PreferenceUtils prefs = PreferenceUtils.newInstance(RuntimeEnvironment.getApplication());
		AccountModel account = new AccountModel();
		account.setUser_id(31);
		account.setUser_name("扫码用户");
		account.setUser_AppUserID("app-1");
		account.setUser_address("杭州");
		account.setUser_shippingName("张三");
		account.setUser_shippingPhone("13800000000");
		account.setUser_shippingCode("310000");
		account.setUser_shippingAddress("西湖路1号");
		account.setUser_createDate(1400000000000L);
		// A null head path is read back as the empty string, which is the last expected value
		// below.
		account.setUser_headPath(null);
		prefs.putAppAccount(account);
		AccountModel read = prefs.getAppAccount();
		// All fields are compared in one list, so a failure shows every value at once.
		assertEquals(Arrays.asList(31, "扫码用户", "app-1", "杭州", "张三", "13800000000", "310000", "西湖路1号", 1400000000000L, ""),
				Arrays.asList(read.getUser_id(), read.getUser_name(), read.getUser_AppUserID(), read.getUser_address(),
						read.getUser_shippingName(), read.getUser_shippingPhone(), read.getUser_shippingCode(),
						read.getUser_shippingAddress(), read.getUser_createDate(), read.getUser_headPath()));

		prefs.putMainMenus(Arrays.asList(menu(1, "新闻"), menu(2, "商家")));
		List<CustomTypeMenu> menus = prefs.getMainMenus();
		assertEquals(2, menus.size());
		CustomTypeMenu second = menus.get(1);
		// These values come from menu(2, ...): sort id 20, img2.png, create time 2000, init id
		// 200.
		assertEquals(Arrays.asList(2, 20, "商家", "img2.png", 2000L, "app-1", 200),
				Arrays.asList(second.getTypeOneID(), second.getSortId(), second.getTypeName(), second.getTypeImg(),
						second.getCreateTime(), second.getAppUserID(), second.getInitId()));
		// A second put replaces the stored list rather than appending to it.
		prefs.putMainMenus(Collections.singletonList(menu(3, "视频")));
		menus = prefs.getMainMenus();
		assertEquals(1, menus.size());
		assertEquals("视频", menus.get(0).getTypeName());
	}

	/**
	 * Every field is derived from id. For example, id 3 gives sort id 30, img3.png, 3000L and init
	 * id 300.
	 */
	private static CustomTypeMenu menu(int id, String name) {
		CustomTypeMenu menu = new CustomTypeMenu();
		menu.setTypeOneID(id);
		menu.setSortId(id * 10);
		menu.setTypeName(name);
		menu.setTypeImg("img" + id + ".png");
		menu.setCreateTime(id * 1000L);
		menu.setAppUserID("app-1");
		menu.setInitId(id * 100);
		return menu;
	}

	@Test
	public void quickSortSortsAscendingInPlace() {
		// Seed 5 makes the arrays repeatable. Values fall in -4..4, so arrays of length 1 to 40
		// hold many duplicates.
		Random random = new Random(5);
		for (int n = 1; n <= 40; n++) {
			long[] values = new long[n];
			for (int i = 0; i < n; i++) {
				values[i] = random.nextInt(9) - 4;
			}
			long[] expected = values.clone();
			Arrays.sort(expected);
			// The array is sorted in place and the same array object is returned.
			assertSame(values, Sortutils.QuickSort(values));
			assertArrayEquals(expected, values);
		}
		assertArrayEquals(new long[] {1, 2, 3}, Sortutils.QuickSort(new long[] {3, 1, 2}));
		// An empty array is expected to throw ArrayIndexOutOfBoundsException rather than return.
		try {
			Sortutils.QuickSort(new long[0]);
			fail();
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void commonUtilsChecksFollowTheirComments() {
		assertEquals(Arrays.asList(true, true, false, false, false),
				Arrays.asList(CommonUtils.isHttpUrl("http://a.example/x?y=1"), CommonUtils.isHttpUrl("https://a.example"),
						CommonUtils.isHttpUrl("www.a.example"), CommonUtils.isHttpUrl("ftp://a.example"),
						CommonUtils.isHttpUrl("<p>http://a.example</p>")));
		assertEquals(Arrays.asList(true, true, true, false, false, false),
				Arrays.asList(CommonUtils.checkMail("user_01@mail.example.com"), CommonUtils.checkMail("abc@qq.com"),
						CommonUtils.checkMail("first.last-name2024@my-mail.example.com"),
						CommonUtils.checkMail("abc@qq"), CommonUtils.checkMail("@qq.com"), CommonUtils.checkMail("a b@qq.com")));
		// A full-width question mark does not count as Chinese, and the empty string gives false.
		assertEquals(Arrays.asList(true, true, false, false),
				Arrays.asList(CommonUtils.containsChinese("abc中def"), CommonUtils.containsChinese("汉字"),
						CommonUtils.containsChinese("abc123!？"), CommonUtils.containsChinese("")));
		// Parameters are joined with '&' and nothing trailing, and an empty list gives the empty
		// string.
		assertEquals("a=1&b=2", CommonUtils.paramsToString(Arrays.asList("a=1", "b=2")));
		assertEquals("a=1", CommonUtils.paramsToString(Collections.singletonList("a=1")));
		assertEquals("", CommonUtils.paramsToString(Collections.emptyList()));
		assertEquals("http://a.example", CommonUtils.addUrlPrefix("http://", "a.example"));
		assertEquals("http://a.example", CommonUtils.addUrlPrefix("http://", "http://a.example"));
		assertEquals("http://HTTP://a.example", CommonUtils.addUrlPrefix("http://", "HTTP://a.example"));
	}
}
