/*
 * Shows the app's main menu as a grid built from Globals.mainMenus, after Globals.loadMain has run
 * in onLoadFragmentChildren. Each cell first shows a bundled drawable chosen by its position. A
 * DownLoadTask then fetches the cell's image from a file cache or its URL, rounds the corners and
 * flips it in place of the drawable. onItemClick chooses a screen by grid position, and positions
 * 4 and 7 check login first. Login and account screens opened with REQUEST_CODE report back to
 * onActivityResult, which relabels the cell at loginButtonPosition.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.AccountInfoActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.LoginActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.news.NewsListActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.type.fragment.TypeTwoPageActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weibo.WeiboListActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weixin.WeixinListActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AppTenIndexModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.CustomTypeMenu;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.supply.SupplyActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.AlgorithmUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.BitmapUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.AMGridView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MainFragment extends BaseFragment<AppTenIndexModel> implements AdapterView.OnItemClickListener {

	public static final String TAG = "MainFragment";
	private AMGridView customMenus;
	private CustomTypeMenuAdapter customTypeMenuAdapter;
	/**
	 * Grid position of the login/account cell, matching case 7 in onItemClick; onActivityResult
	 * uses it both as the child index of the grid and as the index into Globals.mainMenus for the
	 * default label.
	 */
	private static int loginButtonPosition = 7;
	public MainFragment() {
		super(R.layout.custom_type_menus);
	}

	@Override
	public void onLoadFragmentChildren(View contentView, LayoutInflater mInflater, AppTenIndexModel result) {
		Globals.loadMain(getActivityContext().getAppModelHelper());
		initMainMenu(contentView);
	}

	@Override
	public AppTenIndexModel onLoadData() {
		return Globals.appTenIndexModel;
	}
	/**
	 * Must run after Globals.loadMain, because the adapter is built straight from
	 * Globals.mainMenus; the fragment itself receives the grid's item clicks.
	 */
	private void initMainMenu(View contentView) {
		customMenus = (AMGridView) contentView.findViewById(R.id.customMenus);
		customTypeMenuAdapter = new CustomTypeMenuAdapter(getActivity(), Globals.mainMenus);
		customMenus.setAdapter(customTypeMenuAdapter);
		customMenus.setOnItemClickListener(this);
	}

	/**
	 * Binds one CustomTypeMenu per cell; the three view fields are reassigned on every bind, so
	 * each bind hands its own pair of views to a new DownLoadTask.
	 */
	class CustomTypeMenuAdapter extends BaseViewAdapter<List<CustomTypeMenu>, CustomTypeMenu> {

		private ImageView menuImage01;
		private ImageView menuImage02;
		private TextView menuText;

		public CustomTypeMenuAdapter(Context context, List<CustomTypeMenu> data) {
			super(context, data, R.layout.custom_type_menu_layout);
		}

		@Override
		public void onLoadInflaterData(View view, CustomTypeMenu custom, int position) {
			menuImage01 = (ImageView) view.findViewById(R.id.menuImage01);
			menuImage02 = (ImageView) view.findViewById(R.id.menuImage02);
			// Turning the second image edge-on (-90 degrees) hides it, so only the default
			// drawable shows until the flip animation brings it round.
			menuImage02.setRotationY(-90);
			menuText = (TextView) view.findViewById(R.id.menuText);
			// Indexed by position, so DEFAULT_DRAWABLES needs at least as many entries as there
			// are menus.
			menuImage01.setImageResource(Globals.DEFAULT_DRAWABLES[position]);
			menuText.setText(custom.getTypeName());
			DownLoadTask downLoadTask = new DownLoadTask(menuImage01, menuImage02);
			downLoadTask.execute(custom.getTypeImg());
		}
	}

	/**
	 * Loads one menu image in the background and flips it into the cell on the UI thread;
	 * params[0] is the image URL.
	 */
	class DownLoadTask extends AsyncTask<String, Void, Bitmap> {
		private ImageView flip01;
		private ImageView flip02;

		public DownLoadTask(ImageView flip01, ImageView flip02) {
			this.flip01 = flip01;
			this.flip02 = flip02;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap tempBitmap = null;
			try {
				// The cache key is the MD5 of the URL. On a miss the image is downloaded, decoded
				// and saved as PNG, a lossless format for which Bitmap.compress ignores the
				// quality of 80. On a hit the stored picture is read back.
				if (!BitmapUtils.pictureIsExist(AlgorithmUtils.encodeMd5(params[0]))) {
					URL url = new URL(params[0]);
					try (InputStream in = url.openStream()) {
						tempBitmap = BitmapFactory.decodeStream(in);
					}
					// 保存图片
					BitmapUtils.compressPicture(tempBitmap, AlgorithmUtils.encodeMd5(params[0]), Bitmap.CompressFormat.PNG, 80);
				} else {
					tempBitmap = BitmapUtils.getPicture(AlgorithmUtils.encodeMd5(params[0]));
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Rounds the corners with a radius of 10 pixels before the bitmap is handed to
			// onPostExecute.
			return BitmapUtils.drawCornersToBitmap(tempBitmap, 10.0F);
		}

		@Override
		protected void onPostExecute(final Bitmap result) {
			// A null result leaves the default drawable showing and runs no animation.
			if (result != null) {
				int aniTime = 500;
				// First half of the flip: the default image turns from 0 to 90 degrees in 500 ms
				// and ends edge-on. The listener is added after start(), but it still receives the
				// end event because the animation plays over later frames on this same thread.
				ObjectAnimator bottomToTopAnimation = ObjectAnimator.ofFloat(flip01, "rotationY", 0.0f, 90f);
				bottomToTopAnimation.setDuration(aniTime);
				bottomToTopAnimation.setInterpolator(new AccelerateInterpolator());
				bottomToTopAnimation.start();
				bottomToTopAnimation.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// 设置ImageView显示的图片
						flip02.setImageBitmap(result);
						// Second half: the loaded bitmap turns from -90 to 0, so the whole flip
						// takes 1000 ms.
						ObjectAnimator bottomToTopAnimation = ObjectAnimator.ofFloat(flip02, "rotationY", -90f, 0);
						bottomToTopAnimation.setDuration(500);
						bottomToTopAnimation.setInterpolator(new AccelerateInterpolator());
						bottomToTopAnimation.start();
					}
				});
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Set for every position, including unmatched ones, before any screen is opened.
		BaseContentActivity.titleStr = Globals.mainMenus.get(position).getTypeName();
		// Positions 0 to 2 open the same TypeTwoPageActivity, each with the typeOneID of its own
		// menu entry.
		switch (position) {
		case 0:
			switchTypeTwoFragment(position);
			break;
		case 1:
			switchTypeTwoFragment(position);
			break;
		case 2:
			switchTypeTwoFragment(position);
			break;
		case 3:
			ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), WeixinListActivity.class,
					ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
			break;
		case 4: 
			// Supply needs a login. Without one, the login screen opens with REQUEST_CODE, so a
			// successful login relabels cell 7 even though cell 4 was tapped.
			if(!CommonUtils.isLogin()){
				ActivitySceneManager.sceneToForResult(getActivityContext().getAppModelHelper() , LoginActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT,
						null,null,false, REQUEST_CODE);
			}else{
				ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), SupplyActivity.class,
						ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
			}
			break;
		case 5:
			ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), NewsListActivity.class,
					ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
			break;
		case 6:
			ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), WeiboListActivity.class,
					ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
			break;
		//判断登入
		case 7:
			// Both branches open for a result, so a logout from AccountInfoActivity also comes
			// back to onActivityResult.
			if(!CommonUtils.isLogin()){
				ActivitySceneManager.sceneToForResult(getActivityContext().getAppModelHelper() , LoginActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT,
						null,null,false, REQUEST_CODE);
			}else{
				ActivitySceneManager.sceneToForResult(getActivityContext().getAppModelHelper() , AccountInfoActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT,
						null,null,false, REQUEST_CODE);
			}
			break;
		default:
			break;
		}
	}

	/** 登录成功结果码 */
	public static final int RESULT_LOGIN_OK = 1200;
	/**
	 * Same values as MoreListFragment's constants; LoginFragment returns
	 * MoreListFragment.RESULT_LOGIN_OK, so the two pairs must stay equal for this fragment to see
	 * a login.
	 */
	public static final int REQUEST_CODE = 1300;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQUEST_CODE){
			// Looks up the grid child at index 7 and the menuText inside it; any other result code
			// leaves the label unchanged.
			RelativeLayout view =  (RelativeLayout) customMenus.getChildAt(loginButtonPosition);
			TextView bottomMenuTxt =  (TextView) view.findViewById(R.id.menuText);
			if(resultCode == RESULT_LOGIN_OK){
				// "user_name" is the extra that LoginFragment puts into the result intent.
				bottomMenuTxt.setText(data.getStringExtra("user_name"));
			}else if(resultCode == AccountInfoActivity.RESULT_LOGOUT){
				// On logout the cell goes back to its original menu name.
				bottomMenuTxt.setText(Globals.mainMenus.get(loginButtonPosition).getTypeName());
			}
		}
	}
	
	/**
	 * Passes the selected menu's typeOneID as an int bundle under the key "typeOneID".
	 */
	public void switchTypeTwoFragment(int position) {
		ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), TypeTwoPageActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT,
				getActivityContext().getAppModelHelper().obtainIntBundle("typeOneID", Globals.mainMenus.get(position).getTypeOneID()), false);
	}
}
