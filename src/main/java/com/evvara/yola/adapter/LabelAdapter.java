/*
 * Feeds a list of label strings to an AdapterView as TextView rows. getCount and getItem read the
 * list directly, and the item id is just the position. getView reuses a passed-in row or inflates
 * item_label. The constructor stores the list reference itself, so later changes to it appear once
 * the view is notified.
 */
package com.evvara.yola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvara.yola.R;

import java.util.List;

/** The labels of a hospital or a doctor (its comma-separated tags or skills), one per grid cell. */
public class LabelAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> labels;

    public LabelAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public String getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs item_label's root to be a TextView; a recycled convertView comes from
        // this adapter, so it is one as well.
        TextView label = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_label, parent, false);
        label.setText(getItem(position));
        return label;
    }
}
