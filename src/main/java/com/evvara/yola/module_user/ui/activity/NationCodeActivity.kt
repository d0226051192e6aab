/*
 * Shows a list of grouped international dialing codes and hands the one the user taps back to the
 * caller. initData asks the model to load the codes, and startObserve pushes each groupBean update
 * into the adapter. The adapter's selection callback puts the chosen bean into a result intent and
 * finishes the screen. Callers read that result back through getResultBean.
 */
package com.evvara.yola.module_user.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.lib_base.base.BaseVMActivity
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.bean.NationCodeBean
import com.evvara.yola.module_user.databinding.ActivityNationCodeBinding
import com.evvara.yola.module_user.model.NationCodeModel
import com.evvara.yola.module_user.ui.adapter.NationCodeGroupAdapter

/**
 * 描述：国际区号
 */

class NationCodeActivity : BaseVMActivity<NationCodeModel, ActivityNationCodeBinding>() {

    companion object{

        /**
         * Reads the parcelable stored under "bean", the same key setListener writes, and returns
         * null when the intent is null or has no such extra.
         */
        fun getResultBean(data: Intent?): NationCodeBean? {
            return data?.getParcelableExtra("bean")
        }
    }

    private val adapter: NationCodeGroupAdapter by lazy {
        NationCodeGroupAdapter()
    }
    override fun getLayoutId() = R.layout.activity_nation_code

    override fun initVM() = NationCodeModel()

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun startObserve(model: NationCodeModel) {
        model.groupBean.observe(this){
            adapter.setList(it)
        }
    }

    override fun setListener() {
        super.setListener()
        // A tap sets RESULT_OK and closes the screen, so at most one code is returned per visit.
        adapter.setNationCodeListener {
            val intent = Intent()
            intent.putExtra("bean", it)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
        mViewModel.getNationCode()
    }

}
