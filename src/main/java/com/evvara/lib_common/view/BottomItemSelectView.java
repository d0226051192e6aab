/*
 * Bottom sheet that shows an optional title, a list of text choices and an optional cancel row.
 * Callers set it up through the chainable setters and then show it. onCreate reads those fields
 * once to inflate the layout and bind an adapter, so changes made after the first creation are not
 * reflected. A tap on a row reports its position and text to the ItemClickListener, and a tap on
 * cancel notifies the OnCancelListener. Either tap then dismisses the sheet. A key listener can
 * block key events, such as back, from closing it.
 */
package com.evvara.lib_common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evvara.lib_common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomItemSelectView extends BottomSheetDialog {

    private String mTitle;
    /**
     * Must be set through one of the setItems overloads before the dialog is created, because
     * onCreate iterates it without a null check.
     */
    private List<String> mItems;
    private ItemClickListener mItemClickListener;
    private boolean mShowTitle = true;
    private boolean mShowCancel = true;
    private OnCancelListener mOnCancelListener;

    public BottomItemSelectView(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public BottomItemSelectView(@NonNull Context context) {
        this(context, R.style.BottomSheetDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Builds the whole view hierarchy here from the current field values, which is why the
        // setters only have an effect before the first show.
        View root = getLayoutInflater().inflate(R.layout.layout_custom_bottom_item_select_view, null);
        TextView tv_title = root.findViewById(R.id.title_tv);
        TextView tv_cancel = root.findViewById(R.id.cancel_tv);
        LinearLayout cancellayout = root.findViewById(R.id.cancel_layout);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        tv_title.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
        // An empty or null title keeps whatever text the layout defines, while mShowTitle alone
        // decides visibility.
        if (!TextUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        }
        cancellayout.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        tv_cancel.setOnClickListener(v -> {
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel(this);
            }
            dismiss();
        });

        // Wraps each string in an Item for the adapter. Click callbacks still read mItems
        // directly, so positions in the two lists must stay aligned.
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            Item temp=new Item(mItems.get(i));
            items.add(temp);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setFocusable(false);
        ItemAdapter adapter = new ItemAdapter(R.layout.adapter_custom_bottom_item_select_view, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (mItemClickListener != null) {
                // The listener receives the original string at the clicked position, then the
                // sheet closes whether or not a listener was set.
                mItemClickListener.onItemClick(position, mItems.get(position));
            }
            dismiss();
        });

        // Content is installed before delegating to the superclass onCreate.
        setContentView(root);
        super.onCreate(savedInstanceState);
        //返回键事件
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key event, including back, so the sheet cannot be
                // closed by keys while mBackNotCancel is set. When false, keys fall through to the
                // dialog's default handling.
                return mBackNotCancel;
            }
        });
    }




    public BottomItemSelectView setTitle(String title) {
        mTitle = title;
        return this;
    }

    public BottomItemSelectView setItems(List<String> items) {
        mItems = items;
        return this;
    }

    public BottomItemSelectView setItems(String... items) {
        mItems = Arrays.asList(items);
        return this;
    }

    public BottomItemSelectView setShowTitle(boolean showTitle) {
        mShowTitle = showTitle;
        return this;
    }

    public BottomItemSelectView setShowCancel(boolean showCancel) {
        mShowCancel = showCancel;
        return this;
    }

    public BottomItemSelectView setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        return this;
    }

    public BottomItemSelectView setCancelListener(OnCancelListener cancelListener) {
        mOnCancelListener = cancelListener;
        return this;
    }
    /**
     * 设置是否可返回键关闭，不设置默认
     **/
    private  boolean mBackNotCancel = false;

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained. It is read each time
     * a key arrives, so it may be changed while the sheet is showing.
     */
    public  void setBackNotCancel(boolean backNotCancel) {
        mBackNotCancel = backNotCancel;
    }





    /**
     * Binds each Item's title and gives the first row a different background drawable from the
     * rows below it, which use the divider selector.
     */
    static class ItemAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

        ItemAdapter(int layoutResId, List<Item> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Item item) {
            helper.setText(R.id.title_tv, item.getTitle());
            if (helper.getAdapterPosition() == 0) {
                helper.setBackgroundResource(R.id.content, R.drawable.selector_bottom_dialog_bg);
            } else {
                helper.setBackgroundResource(R.id.content, R.drawable.selector_divider_bottom);
            }
        }
    }

    static class Item {
        public Item(String title) {
            this.title = title;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Receives the zero-based position of the tapped row and its text from the list given to
     * setItems.
     */
    public interface ItemClickListener {
        void onItemClick(int position, String text);
    }
}
