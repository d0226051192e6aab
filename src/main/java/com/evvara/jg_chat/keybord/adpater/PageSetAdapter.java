/*
 * Holds the emoji panel's pages; addEmojiPageSetEntity calls add once per page. instantiateItem
 * builds a fresh GridView of text cells, the page's emoji followed by the delete key. A tap on
 * index page.size() is reported as delete with a null bean, and any other tap as that EmojiBean.
 * The grid itself is both the page view and its key, which is what isViewFromObject compares and
 * destroyItem removes.
 */
package com.evvara.jg_chat.keybord.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evvara.jg_chat.emoji.EmojiBean;
import com.evvara.jg_chat.util.SimpleCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the emoji panel: each page is a grid of its emoji followed by the delete key.
 */
public class PageSetAdapter extends PagerAdapter {

    /**
     * Label of the last cell, appended after every page's emoji.
     */
    private static final String DELETE_KEY = "\u232B";

    private final List<List<EmojiBean>> mPages = new ArrayList<>();
    private int mColumn;
    private SimpleCommonUtils.EmoticonClickListener mListener;

    /**
     * Column count and listener are shared by all pages, so the values of the latest call hold for
     * every page; notifyDataSetChanged makes the pager recount.
     */
    public void add(List<EmojiBean> page, int column, SimpleCommonUtils.EmoticonClickListener listener) {
        mPages.add(page);
        mColumn = column;
        mListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        List<EmojiBean> page = mPages.get(position);
        List<String> cells = new ArrayList<>();
        for (EmojiBean bean : page) {
            cells.add(bean.emoji);
        }
        // The delete cell's index equals page.size(): with 20 emoji (3 x 7 - 1), it is index 20,
        // the 21st cell.
        cells.add(DELETE_KEY);
        GridView grid = new GridView(container.getContext());
        grid.setNumColumns(mColumn);
        // simple_list_item_1 shows each string in one text view.
        grid.setAdapter(new ArrayAdapter<>(container.getContext(), android.R.layout.simple_list_item_1, cells));
        grid.setOnItemClickListener((parent, view, i, id) -> {
            // Only the delete cell has an index equal to page.size().
            boolean isDelete = i == page.size();
            // The position passed on is the cell's index within this page.
            mListener.onEmoticonClick(isDelete ? null : page.get(i), i, isDelete);
        });
        container.addView(grid);
        // The returned grid is the key object the pager later passes to isViewFromObject and
        // destroyItem.
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
