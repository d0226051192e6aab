/*
 * Binds a list of country entries to list rows that show the country name and its dialling code as
 * "+code", with a letter header above each group. Sections are character codes:
 * getSectionForPosition reads a row's first letter, and getPositionForSection finds the first row
 * with that letter, so only that row shows the header. Tapping a row hands the chosen entry back
 * to the hosting activity and finishes it. updateListView swaps in a new list and redraws.
 */
package com.evvara.yola.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evvara.yola.R;
import com.evvara.yola.model.CountryBean;

import java.util.List;

/**
 * 国家列表适配器
 */
public class CountryListAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext;
    private Activity mActivity;

    /**
     * getCount calls size() on this with no null check, so the constructor and updateListView must
     * be given a non-null list.
     */
    private List<CountryBean.CountryChildrenBean> list = null;

    private OnClickAttention mAttention;

    public CountryListAdapter(Context mContext, Activity mActivity, List<CountryBean.CountryChildrenBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.mActivity = mActivity;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<CountryBean.CountryChildrenBean> list) {
        // The list reference is replaced, not copied, so later changes to the caller's list also
        // show up here on the next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public CountryBean.CountryChildrenBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // An IndexOutOfBoundsException here is only logged, and the current convertView is
        // returned as is. A row whose letter string is empty is bound without a letter header.
        try {
            ViewHolder viewHolder;
            final CountryBean.CountryChildrenBean item = getItem(position);
            if (convertView == null) {
                // Inflating with a null parent means the root layout params in the row XML are not
                // applied against the ListView.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_country_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Using -1 for an empty letter also avoids charAt(0) on an empty string in
            // getSectionForPosition. With letters "A","A","B", position 1 gives section 65,
            // getPositionForSection(65) returns 0, and the header stays hidden; position 0 shows
            // "A".
            int section = item.letter.isEmpty() ? -1 : getSectionForPosition(position);

            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(item.letter);
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }
            viewHolder.tvTitle.setText(item.nation_name);
            viewHolder.tvPhone.setText("+" + item.nation_code);
            viewHolder.itemCountryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("result", item);
                    // The caller gets result code 10, with the entry stored under the "result"
                    // extra.
                    mActivity.setResult(10, intent);
                    mActivity.finish();
                }
            });
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return convertView;

    }


    final static class ViewHolder {
        TextView tvTitle;
        TextView tvPhone;
        RelativeLayout itemCountryLayout;
        TextView tvLetter;

        public ViewHolder(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.title_country_tv);
            tvPhone = (TextView) convertView.findViewById(R.id.phone_country_tv);
            tvLetter = (TextView) convertView.findViewById(R.id.catalog_tv);
            itemCountryLayout = (RelativeLayout) convertView.findViewById(R.id.item_country_layout);
        }
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first character of letter, upper-cased the same way
        // as in getPositionForSection. For example, "A" gives 65.
        return list.get(position).letter.toUpperCase().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan that runs once per bound row, so each getView costs O(n).
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).letter;
            if (sortStr.isEmpty()) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            // Here a char is compared with an int, and a char is never negative, so a section of
            // -1 never matches and the method returns -1.
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    public interface OnClickAttention {
        void Attention(View v, CountryBean item);
    }

    public void setOnClickListenerAttention(OnClickAttention mAttention) {
        this.mAttention = mAttention;
    }


}
