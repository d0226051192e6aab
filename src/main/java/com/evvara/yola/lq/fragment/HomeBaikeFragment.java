/*
 * An encyclopedia screen with a category list and a second list holding the items of the selected
 * category. getCategory loads the categories, marks the first one selected and calls getItems for
 * it. A tap on a category, or a pull past the top or bottom of the item list, goes through
 * categorySelect, which moves mPosition and reloads the items. After items load, setHeadAndFooter
 * reads mPosition to allow pulling down only when a previous category exists and pulling up only
 * when a next one exists, and it labels the header and footer with those neighbours' names. Each
 * list has its own MultipleStatusView for loading, empty, error and no-network states.
 */
package com.evvara.yola.lq.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.adapter.BaikeCategoryAdapter;
import com.evvara.yola.lq.adapter.BaikeItemAdapter;
import com.evvara.yola.lq.bean.BaikeCategory;
import com.evvara.yola.lq.bean.BaikeItem;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.module_course.ui.view.KnowledgeRefreshFooter;
import com.evvara.yola.module_course.ui.view.KnowledgeRefreshHeader;
import com.evvara.yola.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class HomeBaikeFragment extends Fragment {

    private MultipleStatusView mStatusView;
    private RecyclerView mCategoryRecyclerView;
    private BaikeCategoryAdapter mCategoryAdapter;
    private RecyclerView mItemRecyclerView;
    private BaikeItemAdapter mItemAdapter;
    private MultipleStatusView mItemStatusView;
    private SmartRefreshLayout mRefreshLayout;
    private KnowledgeRefreshHeader mRefreshHead;
    private KnowledgeRefreshFooter mRefreshFooter;
    /**
     * Index of the selected category in mCategoryAdapter; it starts at 0 to match the first
     * category, which getCategory marks as selected.
     */
    private int mPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_baike, container, false);
        initView(view);
        setListener();
        getCategory();
        return view;
    }

    private void initView(View view) {
        mStatusView = view.findViewById(R.id.status_view);
        mItemStatusView = view.findViewById(R.id.content_status_view);
        mCategoryRecyclerView = view.findViewById(R.id.category_recycler_view);
        mItemRecyclerView = view.findViewById(R.id.content_recycler_view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);

        mCategoryAdapter = new BaikeCategoryAdapter(R.layout.adapter_home_baike_category);
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCategoryRecyclerView.setAdapter(mCategoryAdapter);

        mItemAdapter = new BaikeItemAdapter(R.layout.adapter_home_baike);
        mItemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 30dp of space is added only below the last item.
        final int space = DensityUtil.dip2px(getContext(), 30);
        mItemRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewLayoutPosition();
                int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                if (position == count - 1) {
                    outRect.bottom = space;
                }
            }
        });
        mItemRecyclerView.setAdapter(mItemAdapter);

        mRefreshHead = new KnowledgeRefreshHeader(getContext());
        mRefreshFooter = new KnowledgeRefreshFooter(getContext());
        // This starting setup fits index 0: no pull-down, pull-up enabled, and auto load-more off
        // so moving to the next category needs a deliberate pull.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshHeader(mRefreshHead);
        mRefreshLayout.setRefreshFooter(mRefreshFooter);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // Releasing the pulled header closes the refresh at once and goes to the previous
                // category; at index 0 the request for -1 is ignored by categorySelect.
                mRefreshLayout.finishRefresh();
                int position = mPosition - 1;
                categorySelect(position);
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {
                // Pull-up goes to the next category; a request past the last index is ignored.
                mRefreshLayout.finishLoadMore();
                int position = mPosition + 1;
                categorySelect(position);
            }
        });
    }

    private void setListener() {
        mStatusView.setOnRetryClickListener(v -> getCategory());
        // Retry reloads the current category's items, so it relies on the category list already
        // being loaded.
        mItemStatusView.setOnRetryClickListener(v -> getItems(mCategoryAdapter.getData().get(mPosition).getBaike_id()));
        mCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                categorySelect(position);
            }
        });
    }

    private void categorySelect(int position) {
        // Repeats and out-of-range indices are ignored: with 5 categories and mPosition 4, a
        // footer release asks for 5 and returns here, and tapping the current category does not
        // reload it.
        if (mPosition == position || position < 0 || position > mCategoryAdapter.getData().size() - 1) {
            return;
        }
        mPosition = position;
        BaikeCategory.DataBean dataBean = mCategoryAdapter.getData().get(mPosition);
        // Single selection: all flags are cleared, then the chosen one is set and the list
        // redrawn.
        for (BaikeCategory.DataBean bean : mCategoryAdapter.getData()) {
            bean.setSelected(false);
        }
        dataBean.setSelected(true);
        mCategoryAdapter.notifyDataSetChanged();
        // Scrolls the category list so the new selection is visible even when it was reached by
        // pulling.
        mCategoryRecyclerView.smoothScrollToPosition(mPosition);
        getItems(dataBean.getBaike_id());
    }

    private void setHeadAndFooter(int position) {
        // With only one category it returns, leaving the initView setup in place; a pull-up then
        // asks for index 1, which categorySelect ignores.
        if (position < 0 || position > mCategoryAdapter.getData().size() - 1 || mCategoryAdapter.getData().size() == 1) {
            return;
        }
        // Example with 3 categories at index 1: both pulls are enabled, the header shows category
        // 0's name and the footer shows category 2's.
        if (position == 0) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshFooter.setTipText(mCategoryAdapter.getData().get(position + 1).getBaike_name());
        } else if (position == mCategoryAdapter.getData().size() - 1) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshHead.setTipText(mCategoryAdapter.getData().get(position - 1).getBaike_name());
        } else {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshHead.setTipText(mCategoryAdapter.getData().get(position - 1).getBaike_name());
            mRefreshFooter.setTipText(mCategoryAdapter.getData().get(position + 1).getBaike_name());
        }
    }

    private void getCategory() {
        mStatusView.showLoading();

        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sign", HttpUrlConstance.getSignToken(params));
        String url = HttpUrlConstance.getComptleUrl("baike/category");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                BaikeCategory category = GsonUtil.getGson().fromJson(result, BaikeCategory.class);
                // An empty category list counts as empty, so getItems is only called when index 0
                // exists.
                if (category.getStatus() == 0 && category.getData() != null && !category.getData().isEmpty()) {
                    category.getData().get(0).setSelected(true);
                    mCategoryAdapter.replaceData(category.getData());
                    getItems(category.getData().get(0).getBaike_id());
                    if (mCategoryAdapter.getData().size() > 1) {
                        // Labels the footer with the second category before any items arrive;
                        // setHeadAndFooter sets it again once the first items load.
                        mRefreshFooter.setTipText(mCategoryAdapter.getData().get(1).getBaike_name());
                    }
                    if (mStatusView.getViewStatus() != 0) {
                        mStatusView.showContent();
                    }
                } else {
                    mStatusView.showEmpty();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mStatusView.showError();
            }

            @Override
            public void requestNoNet(String url, String message) {
                mStatusView.showNoNetwork();
            }
        });
    }

    private void getItems(String baike_id) {
        // Every category switch puts the item pane into loading, so the previous items are hidden
        // while the request runs.
        mItemStatusView.showLoading();

        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("baike_id", baike_id);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        String url = HttpUrlConstance.getComptleUrl("baike/items");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                BaikeItem categoryItem = GsonUtil.getGson().fromJson(result, BaikeItem.class);
                if (categoryItem.getStatus() == 0 && categoryItem.getData() != null && !categoryItem.getData().isEmpty()) {
                    mItemAdapter.replaceData(categoryItem.getData());
                    // Returns to the top so a new category does not open at the old scroll offset.
                    mItemRecyclerView.scrollToPosition(0);
                    // Header and footer are updated only on success; after an empty or failed load
                    // they keep the state from the previous category.
                    setHeadAndFooter(mPosition);
                    if (mItemStatusView.getViewStatus() != 0) {
                        mItemStatusView.showContent();
                    }
                } else {
                    // The old category's items are cleared so they do not remain behind the empty
                    // screen.
                    mItemAdapter.setNewData(null);
                    mItemStatusView.showEmpty();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mItemStatusView.showError();
            }

            @Override
            public void requestNoNet(String url, String message) {
                mItemStatusView.showNoNetwork();
            }
        });
    }
}
