// Stand-in for BannerViewPager com.zhpan.bannerview (not served by any registry): only the members this app calls.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the banner's pages. With more than one item the pages repeat without end, so adapter
 * positions are mapped back to item positions (position % item count).
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    final List<T> data = new ArrayList<>();
    BannerViewPager.OnPageClickListener pageClickListener;

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    boolean isLooping() {
        return data.size() > 1;
    }

    int getRealPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        final int realPosition = getRealPosition(position);
        bindData(holder, data.get(realPosition), realPosition, data.size());
        holder.itemView.setOnClickListener(view -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(view, realPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return isLooping() ? Integer.MAX_VALUE : data.size();
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);
}
