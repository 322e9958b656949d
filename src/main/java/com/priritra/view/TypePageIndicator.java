package com.priritra.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Keeps a ViewPager reference and a row of text radio buttons built from labels. addIndicator
 * builds the buttons, while setOnPageChangeListener and notifyChangedState forward to the pager
 * only once one is set. currentPosition is a plain value that callers store and read.
 */
public class TypePageIndicator extends LinearLayout {
	private ViewPager mViewPager;
	
	private int currentPosition;
	
	public TypePageIndicator(Context context) {
		super(context);
	}
	public TypePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	public TypePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	/**
	 * A null argument is ignored, so any pager set earlier stays in use.
	 */
	public void setViewPager(ViewPager mViewPager){
		if(mViewPager==null)return;
		this.mViewPager=mViewPager;
	}
	/**
	 * Inflates one RadioButton per label from the resid layout into a new horizontal group that
	 * fills this view. It returns this so calls can be chained. No check listener is attached
	 * here.
	 */
	public TypePageIndicator addIndicator(List<String> indicators,int resid){
		RadioButton rb=null;
		RadioGroup indicatorGroup=new RadioGroup(getContext());
		indicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater mInflater=(LayoutInflater)  getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		for (int i = 0; i < indicators.size(); i++) {
			rb=(RadioButton) mInflater.inflate(resid,indicatorGroup,false);
			rb.setText(indicators.get(i));
			indicatorGroup.addView(rb);
		}
		addView(indicatorGroup,new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		return this;
	}
	
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener){
		if(mViewPager!=null){
			mViewPager.setOnPageChangeListener(listener);
		}
	}
	
	/**
	 * The pager must already have an adapter, since getAdapter's result is used directly.
	 */
	public void notifyChangedState(){
		if(mViewPager!=null){
			mViewPager.getAdapter().notifyDataSetChanged();
		}
	}
	public int getCurrentPosition() {
		return currentPosition;
	}
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}
}
