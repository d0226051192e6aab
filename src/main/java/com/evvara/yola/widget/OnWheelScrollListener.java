package com.evvara.yola.widget;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

/**
 * 滚轮滚动的监听器
 */
public interface OnWheelScrollListener {
	/**
	 * 调用滚动启动
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 调用滚动完成
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
