/*
 * Binds each symptom to a row that shows its name and reflects its checked flag.
 */
package com.evvara.yola.lq.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;
import com.evvara.yola.lq.bean.SymptomWord;

/**
 * @description 症状adapter
 */
public class SymptomWordAdapter extends BaseQuickAdapter<SymptomWord, BaseViewHolder> {
    public SymptomWordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymptomWord item) {
        helper.setText(R.id.name_tv, item.getSymptom());
        ConstraintLayout container = helper.getView(R.id.container);
        // Selected state and text colour are both set on every bind, so a recycled row never keeps
        // a previous item's look; checked rows get white text and others 0xff6e6e6e.
        container.setSelected(item.isChecked());
        helper.setTextColor(R.id.name_tv, item.isChecked() ? 0xffffffff : 0xff6e6e6e);
    }
}
