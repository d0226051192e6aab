/*
 * Orders JPush IM conversations newest first by comparing getLastMsgDate values, so sorting a list
 * puts the latest chat at index 0.
 */
package com.evvara.yola.tools;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

/**
 * Cause: 会话列表时间排序
 */

public class SortConvList implements Comparator<Conversation> {

    @Override
    public int compare(Conversation o1, Conversation o2) {
        // A later date returns -1 so it sorts first; equal dates give 0 and keep their order under
        // a stable sort.
        if (o1.getLastMsgDate() > o2.getLastMsgDate()) {
            return -1;
        } else if (o1.getLastMsgDate() < o2.getLastMsgDate()) {
            return 1;
        } else {
            return 0;
        }
    }
}
