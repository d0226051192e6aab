/*
 * Shows a two-column grid of topic beans handed in through the fragment arguments, and opens a
 * topic's detail screen when its cell is tapped. newInstance stores the list under "beans" and
 * initView reads it back once the view is created; nothing is loaded from the network.
 */
package com.evvara.yola.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evvara.yola.R;
import com.evvara.yola.adapter.CommunityTopicSubscribeAdapter;
import com.evvara.yola.model.CommunityTopicMine;

import java.util.ArrayList;

/**
 * 说明：我的社区-话题fragment
 */
public class CommunityTopicFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private CommunityTopicSubscribeAdapter mAdapter;

    /**
     * The list is stored as a parcelable array list in the arguments, so it travels with the
     * fragment's arguments bundle.
     */
    public static Fragment newInstance(ArrayList<CommunityTopicMine.DataBean.TopicsBean> beans) {

        Fragment fragment = new CommunityTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("beans", beans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_topic, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        mRecyclerView = view.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new CommunityTopicSubscribeAdapter(R.layout.item_community_topic_subscribe);
        mRecyclerView.setAdapter(mAdapter);

        // With no arguments or no list under "beans", the grid stays empty.
        if (getArguments() != null) {
            ArrayList<CommunityTopicMine.DataBean.TopicsBean> list = getArguments().getParcelableArrayList("beans");
            if (list != null) {
                mAdapter.addData(list);
            }
        }

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean from the adapter's data at the tapped position and passes its
                // topic_id to the detail screen.
                CommunityTopicMine.DataBean.TopicsBean bean = mAdapter.getData().get(position);
                CommunityTopicDetailActivity.toActivity(getContext(), bean.getTopic_id());
            }
        });
    }
}
