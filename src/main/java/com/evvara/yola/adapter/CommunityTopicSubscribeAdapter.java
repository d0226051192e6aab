/*
 * Binds each subscribed topic to a row by setting only its name into topic_tv. No click ids are
 * registered, so any tap handling comes from the item click listener.
 */
package com.evvara.yola.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;
import com.evvara.yola.model.CommunityTopicMine;

public class CommunityTopicSubscribeAdapter extends BaseQuickAdapter<CommunityTopicMine.DataBean.TopicsBean, BaseViewHolder> {
    public CommunityTopicSubscribeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityTopicMine.DataBean.TopicsBean item) {
        helper.setText(R.id.topic_tv, item.getTopic_name());
    }
}
