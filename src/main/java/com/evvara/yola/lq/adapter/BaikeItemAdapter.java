/*
 * Binds each category to a title and a nested three-column grid of its children. The nested
 * RecyclerView is set up once per view holder and keeps its BaikeChildAdapter, so later binds only
 * swap the child data. Tapping a child with a non-empty URL opens WebActivity with that URL under
 * "key".
 */
package com.evvara.yola.lq.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;
import com.evvara.yola.activity.WebActivity;
import com.evvara.yola.lq.bean.BaikeItem;
import com.evvara.yola.widget.GridItemDecoration;

public class BaikeItemAdapter extends BaseQuickAdapter<BaikeItem.DataBean, BaseViewHolder> {
    /**
     * 10 dp converted to pixels with the system display metrics, e.g. 30 px at density 3.0. It is
     * used for both the grid gap and the outer margin.
     */
    private int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, Resources.getSystem().getDisplayMetrics());

    public BaikeItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaikeItem.DataBean item) {
        helper.setText(R.id.name_tv, item.getBaike_name());

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A missing layout manager marks a fresh holder. Setting up only then keeps item
        // decorations from being added again on each rebind, which would stack the spacing.
        if (recyclerView.getLayoutManager() == null) {
            // Nested scrolling is off so the inner grid does not scroll separately inside the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.addItemDecoration(new GridItemDecoration.Builder(getContext())
                    .size(space)
                    .margin(space, space)
                    .build());
            // Starts empty and is filled by replaceData on each bind.
            BaikeChildAdapter adapter = new BaikeChildAdapter(null);
            recyclerView.setAdapter(adapter);
            // Reads adapter.getData() at tap time, so it sees the children of whatever item the
            // row currently shows.
            adapter.setOnItemClickListener((ad, v, position) -> {
                BaikeItem.DataBean.ChildrenBean childrenBean = adapter.getData().get(position);
                if (!TextUtils.isEmpty(childrenBean.getBaike_url())) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("key", childrenBean.getBaike_url());
                    getContext().startActivity(intent);
                }
            });
        }
        // Swaps in the children of the item being bound, reusing the adapter created for this
        // holder.
        if (recyclerView.getAdapter() != null) {
            ((BaikeChildAdapter) recyclerView.getAdapter()).replaceData(item.getChildren());
        }
    }
}
