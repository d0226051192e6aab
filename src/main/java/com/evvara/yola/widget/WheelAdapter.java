/*
 * Supplies a wheel view's data: the item count, the text at each position, and a maximum length.
 */
package com.evvara.yola.widget;

/**
 * wheelview数据适配器
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int position);

    int getMaximumLength();
}
