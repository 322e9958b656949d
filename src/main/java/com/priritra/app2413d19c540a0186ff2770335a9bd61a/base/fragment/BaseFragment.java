/*
 * Base fragment that inflates one layout resource, then loads its data and hands both to the
 * subclass. onCreateView calls createView with layoutRes. createView inflates the layout, stores
 * onLoadData's result in the data field, and then calls onLoadFragmentChildren with the view and
 * that data, so the data is ready before the children are set up. Each lifecycle callback logs its
 * name. onDetach also hides the back button on the host's top bar, so the host must be a
 * BaseContentActivity.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.interfaces.IContextGetter;

public abstract class BaseFragment<T> extends Fragment implements IContextGetter<BaseContentActivity> {

	public static final String TAG = "BaseFragment";
	/** Fragment布局ID */
	private int layoutRes;
	/** Fragment 数据实体 */
	private T data;
	
	/**
	 * With this constructor layoutRes stays 0, so setLayoutRes must give it a real layout before
	 * onCreateView runs.
	 */
	public BaseFragment() {
		super();
	}

	public BaseFragment(int layoutRes) {
		this.layoutRes = layoutRes;
	}
	
	public View createView(int layoutRes, LayoutInflater inflater, ViewGroup container) {
		
		View view = inflater.inflate(layoutRes, container, false);
		// The loaded data replaces anything stored earlier through setData, even when onLoadData
		// returns null.
		data = onLoadData();
		onLoadFragmentChildren(view, inflater, data);
		return view;
	}
	/**
	 * 获取当前的上下文
	 */
	@Override
	public BaseContentActivity getActivityContext() { 
		// The cast throws ClassCastException if the host activity is not a BaseContentActivity.
		return (BaseContentActivity) getActivity();
	}
	
	public T getData() {
		return data;
	}
	
	public int getLayoutRes() {
		return layoutRes;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.i(TAG, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		Log.i(TAG, "onAttach");
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		return createView(layoutRes, inflater, container);
	}
	
	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		Log.i(TAG, "onDestroyView");
		super.onDestroyView();
	}
	
	@Override
	public void onDetach() {
		// The top bar is reached before super.onDetach, while the host activity is still attached.
		Log.i(TAG, "onDetach");
		// false 表示不显示返回键
		getActivityContext().getAppModelTopBar().setBackButtonVisible(false);
		super.onDetach();
	}
	
	/**
	 * 加载数据给Fragment界面
	 */
	public abstract T onLoadData();
	
	public abstract void onLoadFragmentChildren(View view, LayoutInflater inflater, T data);
	
	@Override
	public void onPause() {
		Log.i(TAG, "onPause");
		super.onPause();
	}
	
	@Override
	public void onResume() {
		Log.i(TAG, "onResume");
		super.onResume();
	}
	
	@Override
	public void onStart() {
		Log.i(TAG, "onStart");
		super.onStart();
	}
	
	@Override
	public void onStop() {
		Log.i(TAG, "onStop");
		super.onStop();
	}
	
	public void setData(T data) {
		this.data = data;
	}
	
	public void setLayoutRes(int layoutRes) {
		this.layoutRes = layoutRes;
	}
	
}
