package com.evvara.yola.widget;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

/**
 * 滚轮变化的监听器
 */
public interface OnWheelChangedListener {
	
	/**
	 * 被调用滚轮是滚动的
	 * @param wheel  滚轮改变
     * @param oldValue 旧的值
	 * @param newValue 新当前值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);

}
