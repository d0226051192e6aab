/*
 * Loads the test-paper card screen: initData asks PaperRecordCardModel for the card image, and the
 * status view's retry button runs that same request again. startObserve and initView add nothing
 * here.
 */
package com.evvara.yola.module_menses.ui.fragment

import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.databinding.FragmentPaperRecordCardBinding
import com.evvara.yola.module_menses.model.PaperRecordCardModel

class PaperRecordCardFragment :
    BaseVMFragment<PaperRecordCardModel, FragmentPaperRecordCardBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_paper_record_card
    }

    override fun initVM(): PaperRecordCardModel {
        return PaperRecordCardModel()
    }

    override fun startObserve(model: PaperRecordCardModel) {

    }

    override fun setListener() {
        // Retry calls initData, so a retried load sends the same getPaperImageCard request as the
        // first load.
        view!!.findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            initData()
        }
    }

    override fun initView() {

    }

    /**
     * 获取 试纸卡片
     */
    override fun initData() {
        mViewModel.getPaperImageCard()
    }
}
