/*
 * Renders topic rows in three cases keyed on topic_id. An empty id or "0" shows "#name#" with the
 * "新话题" label. An id of "-1" shows the bare name and keeps the size view's space while hiding it.
 * Any other id shows "#name#" with its post count, for example 12 gives "12篇".
 */
package com.evvara.yola.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;
import com.evvara.yola.model.CommunityTopic;

public class CommunityTopicAdapter extends BaseQuickAdapter<CommunityTopic.DataBean, BaseViewHolder> {
    public CommunityTopicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityTopic.DataBean item) {
        TextView sizeTv = helper.getView(R.id.size_tv);

        if(TextUtils.isEmpty(item.getTopic_id()) || "0".equals(item.getTopic_id())){
            helper.setText(R.id.name_tv, "#" + item.getTopic_name() + "#");
            sizeTv.setVisibility(View.VISIBLE);
            sizeTv.setText("新话题");
        }else{
            if("-1".equals(item.getTopic_id())){
                helper.setText(R.id.name_tv, item.getTopic_name());
                // INVISIBLE rather than GONE, so the name keeps the same position as in the other
                // cases.
                sizeTv.setVisibility(View.INVISIBLE);
            }else{
                helper.setText(R.id.name_tv, "#" + item.getTopic_name() + "#");
                sizeTv.setVisibility(View.VISIBLE);
                sizeTv.setText(item.getPosts_count() + "篇");
            }

        }
    }
}
