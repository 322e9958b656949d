/*
 * Builds a row of radio buttons used as page dots and reports which one gets checked.
 * builderIndicator creates a horizontal RadioGroup, inflates the requested number of buttons
 * through the hosting activity's helper, sets the indicator selector as each button's left
 * drawable, records the buttons in a list and adds the group to this layout. The view registers
 * itself as the group's check listener and forwards the checked child's index to the
 * OnIndicatorChangedListener, if one is set. When the count is positive the context must be a
 * BaseFragmentActivity, because inflation goes through getActivityContext.
 */
package com.priritra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.interfaces.IContextGetter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.viewpagerindicator.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class AMPagerIndicator extends LinearLayout implements RadioGroup.OnCheckedChangeListener, IContextGetter<BaseFragmentActivity>{
	/**
	 * Holds the count from the last builderIndicator call. Zero or a negative value builds an
	 * empty group, and that group is still added to this layout.
	 */
	private int indicatorCount = 0;
	/**
	 * Holds the group created by builderIndicator, so getIndicatorGroup returns null until the
	 * first build.
	 */
	private RadioGroup mIndicatorGroup;
	/**
	 * Holds the buttons in creation order. A button's index in this list matches its position in
	 * its group, which is the index the listener receives, as long as only one build has run,
	 * since each build appends without clearing.
	 */
	private List<RadioButton> indicatorButtons = new ArrayList<RadioButton>();
	private OnIndicatorChangedListener mOnIndicatorChangedListener;
	public interface OnIndicatorChangedListener {
		public void onIndicatorChanged(AMPagerIndicator pagerIndicator,int currentIndex);
	}

	public AMPagerIndicator(Context context) {
		super(context);
		init();
	}

	public AMPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AMPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Each call creates a new RadioGroup and adds it after any existing children, so a second call
	 * shows a second row. The listener is attached before any button exists. Buttons go into the
	 * group, not directly into this view, each with wrap-content params.
	 */
	public void builderIndicator(int indicatorCount) {
		setIndicatorCount(indicatorCount);
		setIndicatorGroup(new RadioGroup(getContext()));
		getIndicatorGroup().setOnCheckedChangeListener(this);
		getIndicatorGroup().setOrientation(LinearLayout.HORIZONTAL);
		if (this.indicatorCount > 0) {
			for (int i = 0; i < this.indicatorCount; i++) {
				RadioButton rb = (RadioButton) getActivityContext()
						.getAppModelHelper().inflateView(
								R.layout.model8_radio_button, this, false);
				rb.setCompoundDrawablesWithIntrinsicBounds(CommonUtils
						.obtainDrawable(getContext(),
								R.drawable.selector_indicator), null, null,
						null);
				getIndicatorButtons().add(rb);
				getIndicatorGroup().addView(rb,
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		addView(getIndicatorGroup(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The cast throws ClassCastException when the context is not a BaseFragmentActivity.
	 * builderIndicator reaches this once per button.
	 */
	@Override
	public BaseFragmentActivity getActivityContext() {
		return (BaseFragmentActivity) getContext();
	}

	public List<RadioButton> getIndicatorButtons() {
		return indicatorButtons;
	}

	public int getIndicatorCount() {
		return indicatorCount;
	}

	public RadioGroup getIndicatorGroup() {
		return mIndicatorGroup;
	}

	public OnIndicatorChangedListener getmOnIndicatorChangedListener() {
		return mOnIndicatorChangedListener;
	}

	public void init() {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// currentIndex receives the checked button's position in its group, or -1 when the check
		// is cleared. Without a listener the change is dropped.
		if (getmOnIndicatorChangedListener() != null) {
			getmOnIndicatorChangedListener().onIndicatorChanged(this,
					group.indexOfChild(group.findViewById(checkedId)));
		}
	}

	/**
	 * Replaces only the list that builderIndicator appends to. Buttons already placed in the group
	 * stay there.
	 */
	public void setIndicatorButtons(List<RadioButton> indicatorButtons) {
		this.indicatorButtons = indicatorButtons;
	}

	public void setIndicatorCount(int indicatorCount) {
		this.indicatorCount = indicatorCount;
	}

	public void setIndicatorGroup(RadioGroup indicatorGroup) {
		this.mIndicatorGroup = indicatorGroup;
	}

	public void setmOnIndicatorChangedListener(
			OnIndicatorChangedListener mOnIndicatorChangedListener) {
		this.mOnIndicatorChangedListener = mOnIndicatorChangedListener;
	}
}
