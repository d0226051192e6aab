/*
 * Wraps one PeriodHome.DataBean reference. The constructor stores it and getDataBean returns that
 * same reference, with no copy made.
 */
package com.evvara.yola.event;

import com.evvara.yola.lq.bean.PeriodHome;

public class PeriodHomeDataEvent {

    private PeriodHome.DataBean mDataBean;

    public PeriodHomeDataEvent(PeriodHome.DataBean dataBean) {
        mDataBean = dataBean;
    }

    public PeriodHome.DataBean getDataBean() {
        return mDataBean;
    }
}
