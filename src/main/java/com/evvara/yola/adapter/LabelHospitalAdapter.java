package com.evvara.yola.adapter;

import android.content.Context;

import java.util.List;

/** The labels on the hospital information screen. */
public class LabelHospitalAdapter extends LabelAdapter {

    public LabelHospitalAdapter(Context context, List<String> labels) {
        super(context, labels);
    }
}
