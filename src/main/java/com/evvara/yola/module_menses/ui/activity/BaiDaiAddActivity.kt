/*
 * Lets the user pick at most one baidai type from a list loaded as an app setting, then returns
 * that pick to the calling screen. start puts a preselected type in the Intent. initData reads it
 * and asks the view model for the "baidai_type" setting, and the observer checks the matching
 * entry before filling the adapter. Taps toggle one entry and clear the others, and save sends the
 * checked entry back as the "bean" extra with RESULT_OK.
 */
package com.evvara.yola.module_menses.ui.activity

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMActivity
import com.evvara.yola.lib_common.bean.AppSettingInfoBean
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.databinding.ActivityBaidaiAddBinding
import com.evvara.yola.module_menses.model.BaiDaiAddModel
import com.evvara.yola.module_menses.ui.adapter.BaiDaiAdapter
import kotlinx.android.synthetic.main.activity_baidai_add.*

class BaiDaiAddActivity : BaseVMActivity<BaiDaiAddModel, ActivityBaidaiAddBinding>() {

    private val adapter: BaiDaiAdapter by lazy {
        BaiDaiAdapter()
    }
    // Read from the "type" extra in initData, before the setting is requested, so the observer can
    // match against it.
    private var defaultType: String? = null

    override fun getLayoutId() = R.layout.activity_baidai_add

    override fun initVM() = BaiDaiAddModel()

    override fun initView() {
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    override fun startObserve(model: BaiDaiAddModel) {
        model.bean.observe(this, Observer<AppSettingInfoBean> {

            //查找当前类型
            val find = it.baidai_type.find { type -> type.type == defaultType }
            // Only the first entry whose type matches is checked. If none match, the list shows
            // with nothing checked.
            find?.checked = true

            adapter.setList(it.baidai_type)

        })
    }

    override fun setListener() {
        super.setListener()

        // Retrying reruns initData, which rereads the type and requests the setting again.
        status_view.setOnRetryOnClickListener {
            initData()
        }

        knowledge_layout.setOnClickListener {
            ARouter.getInstance()
                .build("/common/activity/web")
                .withString("url", "http://knowledge.example/page/course?share=1")
                .greenChannel()
                .navigation()
        }

        adapter.setOnItemClickListener { _, _, i ->
            val bean = adapter.data[i]
            // Tapping the checked entry unchecks it, which leaves no selection.
            bean.checked = !bean.checked

            // Others are cleared by type, so entries that share the tapped type keep their state.
            adapter.data
                .filter { it -> it.type != bean.type }
                .forEach { it -> it.checked = false }

            adapter.notifyDataSetChanged()

        }
        save_tv.setOnClickListener {
            val intent = Intent()
            // With nothing checked, bean is null, and the result is still RESULT_OK with a null
            // "bean" extra.
            val bean = adapter.data.find { it.checked }
            intent.putExtra("bean", bean)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        fun start(activity: Activity, requestCode: Int, type: String? = null) {
            val newIntent = Intent(activity, BaiDaiAddActivity::class.java)
            newIntent.putExtra("type", type)
            activity.startActivityForResult(newIntent, requestCode)
        }
    }

    override fun initData() {
        defaultType = intent.getStringExtra("type")

        // The reply arrives through model.bean, which startObserve watches.
        mViewModel.getAppSetting("baidai_type")
    }

}
