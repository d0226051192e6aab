/*
 * Screen for picking symptoms from a word list held in app settings and returning the picked ones.
 * initData splits the caller's "symptoms" string into defaultList before asking the view model for
 * the "symptom_words" setting, so the choices are ready for the observer. When bean emits,
 * startObserve builds one SymptomTypeBean per word and pre-checks those already in defaultList.
 * Tapping a cell flips its flag, and save returns every checked bean as a parcelable list under
 * "list".
 */
package com.evvara.yola.module_menses.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alvorio.lib_base.base.BaseVMActivity
import com.evvara.yola.lib_common.bean.SymptomTypeBean
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.databinding.ActivitySymptomAddBinding
import com.evvara.yola.module_menses.model.SymptomAddModel
import com.evvara.yola.module_menses.ui.adapter.SymptomAdapter
import kotlinx.android.synthetic.main.activity_symptom_add.*

class SymptomAddActivity : BaseVMActivity<SymptomAddModel, ActivitySymptomAddBinding>() {

    private val adapter: SymptomAdapter by lazy { SymptomAdapter() }
    // Retry runs initData again and appends the same words a second time; only contains is used on
    // it, so repeats change nothing.
    private val defaultList: ArrayList<String> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_symptom_add

    override fun initVM() = SymptomAddModel()

    override fun initView() {
        // Three symptoms per row.
        recycler_view.layoutManager = GridLayoutManager(this, 3)
        recycler_view.adapter = adapter
    }

    override fun startObserve(model: SymptomAddModel) {
        model.bean.observe(this, Observer {
            // The setting is comma-separated: "cramps,headache" with defaultList holding
            // "headache" gives cramps unchecked and headache checked.
            val words = it.symptom_words.split(",")
            val list = ArrayList<SymptomTypeBean>()
            words.forEach {
                val exist = defaultList.contains(it)
                list.add(SymptomTypeBean(it, exist))
            }
            adapter.setList(list)
        })
    }

    override fun setListener() {
        super.setListener()
        status_view.setOnRetryOnClickListener {
            initData()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            // The bean is changed in place, then the whole list redraws so SymptomAdapter repaints
            // its colors.
            bean.checked = !bean.checked
            adapter.notifyDataSetChanged()
        }
        save_tv.setOnClickListener {
            val list = ArrayList<SymptomTypeBean>()
            val result = ArrayList<SymptomTypeBean>()
            // Picked beans keep the order of the adapter, which is the order of the setting's
            // words.
            for (bean in adapter.data) {
                if (bean.checked) result.add(bean)
            }
            result.forEach {
                list.add(it)
            }
            val intent = Intent()
            intent.putParcelableArrayListExtra("list", list)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
        val symptoms = intent.getStringExtra("symptoms")
        symptoms?.let {
            // The caller's string uses "、" as separator, unlike the commas in the setting, so each
            // source is split on its own mark.
            val result = it.split("、")
            result.forEach {
                defaultList.add(it)
            }
        }
        mViewModel.getAppSetting("symptom_words")
    }

    companion object {
        fun start(activity: Activity, requestCode: Int, symptoms: String?) {
            val intent = Intent(activity, SymptomAddActivity::class.java)
            intent.putExtra("symptoms", symptoms)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
