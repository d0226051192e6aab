/*
 * Focusable popup with a drop-down list of id and name pairs, wrapped in a rounded white
 * background with a shadow. The constructor inflates the content, installs a RecyclerView with an
 * adapter that starts empty, and wires row clicks. setData replaces the adapter's rows. A row
 * click reads the Item at that position from the adapter, passes its position, id and name to the
 * Listener if one is set, and dismisses the popup.
 */
package com.evvara.lib_common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.lib_common.R;

import java.util.List;

public class PopUpWindowList extends PopupWindow {

    private Listener mListener;
    private Adapter mAdapter;

    public PopUpWindowList(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being outside-touchable and focusable lets a touch outside the popup, or the back key,
        // dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_list, null);
        ConstraintLayout popLayout = view.findViewById(R.id.layout);
        ShadowHelper.setShadowBgForView(popLayout, new ShadowConfig.Builder()
                .setColor(0xFFFFFFFF)
                .setShadowColor(0x55000000)
                .setRadius(10)
                .setShadowRadius(5)
                .setOffsetX(0)
                .setOffsetY(0));
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new Adapter(R.layout.adapter_pop_list);
        recyclerView.setAdapter(mAdapter);
        setContentView(view);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The Item is read from the adapter's current data, so the callback reflects the
                // latest setData list.
                Item item = mAdapter.getData().get(position);
                if (mListener != null) {
                    mListener.onItemClick(position, item.getId(), item.getName());
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces the adapter's data with the given list and refreshes the rows, whether the popup is
     * showing or not.
     */
    public void setData(List<Item> data) {
        mAdapter.replaceData(data);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    private class Adapter extends BaseQuickAdapter<Item, BaseViewHolder> {
        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Item item) {
            helper.setText(R.id.name_tv, item.getName());
        }
    }

    public static class Item {
        public Item(int id, String name) {
            this.id = id;
            this.name = name;
        }

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Receives the row position together with the id and name of that row's Item.
     */
    public interface Listener {
        void onItemClick(int position, int id, String name);
    }
}
