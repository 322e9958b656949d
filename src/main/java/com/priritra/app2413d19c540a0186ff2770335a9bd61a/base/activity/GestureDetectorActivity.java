/*
 * Adds horizontal swipe detection to an activity. When detectTouch is on, every touch event the
 * activity dispatches is also fed to a GestureDetector. The detector's fling listener turns a
 * mostly horizontal, fast enough fling into onFlingL2R or onFlingR2L. By default both hooks finish
 * the scene through ActivitySceneManager with the matching pop direction, and subclasses may
 * override either hook. The detector is only created in onCreate.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;

public abstract class GestureDetectorActivity extends BaseFragmentActivity {
	public static final String TAG = "GestureDetectorActivity";
	/** 滑动时X轴默认偏移量 */
	private static final int DEFAULT_DISTANCE_X = 50;
	/** 滑动时Y轴默认偏移量 */
	private static final int DEFAULT_DISTANCE_Y = 50;
	
	/** 滑动时X轴默认速度 */
	private static final int DEFAULT_VELOCITY = 50;
	
	private GestureDetector detector;
	private boolean detectTouch = false;
	private GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			
			// The down event can be null, and then the fling goes to the default handler.
			if (e1 != null && e2 != null) {
				float _distanceX = Math.abs(e2.getX() - e1.getX());
				float _distanceY = Math.abs(e2.getY() - e1.getY());
				
				// A fling counts only if it moved more than 50 px along X and less than 50 px
				// along Y. For example, dx 120 and dy 20 passes, but dx 120 and dy 60 does not.
				if (_distanceX > DEFAULT_DISTANCE_X && _distanceY < DEFAULT_DISTANCE_Y && _distanceX > _distanceY) {
					
					// A positive velocityX means the finger moved left to right. Speeds between
					// -50 and 50 fall through to the default handler.
					if (velocityX > DEFAULT_VELOCITY) {
						onFlingL2R();
						return true;
					} else if (velocityX < -DEFAULT_VELOCITY) {
						onFlingR2L();
						return true;
					}
				}
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	};
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		boolean r = super.dispatchTouchEvent(ev);
		
		if ( detectTouch ) {
			// While detection is on, the detector's result replaces the result of normal dispatch,
			// so the return value reflects only the gesture detector.
			r = detector.onTouchEvent(ev);
		}
		
		return r;
	}
	
	public boolean isDetectTouch() {
		return detectTouch;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detector = new GestureDetector(this, mSimpleOnGestureListener);
	}
	
	protected void onFlingL2R() {
		ActivitySceneManager.sceneToFinish(getAppModelHelper(), ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);
	}
	
	protected void onFlingR2L() {
		ActivitySceneManager.sceneToFinish(getAppModelHelper(), ActivitySceneManager.PopDirection.RIGHT_TO_LEFT);
	}
	
	public void setDetectTouch(boolean detectTouch) {
		this.detectTouch = detectTouch;
	}
}
