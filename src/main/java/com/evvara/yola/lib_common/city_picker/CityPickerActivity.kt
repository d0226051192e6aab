/*
 * Lets the user pick a province, then a city, and returns both names to the caller. The view model
 * loads provinces at start, on retry and on reconnection, and its province LiveData fills the left
 * list. While no cities are shown, the first province is checked and its cities requested. Tapping
 * a province moves the check, records provinceName and requests its cities, which refill the right
 * list. Tapping a city sets RESULT_OK with both names and finishes.
 */
package com.evvara.yola.lib_common.city_picker

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.R
import com.evvara.yola.lib_common.databinding.ActivityCityPickerBinding

class CityPickerActivity : BaseVMActivity<CityPickerModel, ActivityCityPickerBinding>() {

    /**
     * Assigned just before each getCity call here, so it holds a value by the time a city row can
     * be tapped.
     */
    private lateinit var provinceName: String

    private val provinceAdapter by lazy { ProvinceAdapter() }
    private val cityAdapter by lazy { CityAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_city_picker
    }


    override fun initVM(): CityPickerModel {
        return CityPickerModel()
    }

    override fun startObserve(model: CityPickerModel) {
        model.provinceBean.observe(this,
            {
                provinceAdapter.setList(it)
                // Preselect the first province until a city list has been loaded
                if (cityAdapter.data.isEmpty() && it.isNotEmpty()) {
                    it[0].isChecked = true
                    provinceName=it[0].name
                    mViewModel.getCity(it[0].code)
                }
            })
        model.cityBean.observe(this,
            {
                cityAdapter.setList(it)
            })

    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.province_recycler_view).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.province_recycler_view).adapter = provinceAdapter

        findViewById<RecyclerView>(R.id.city_recycler_view).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.city_recycler_view).adapter = cityAdapter

        // Shows the city passed through start; a missing extra leaves the label empty.
        val city = intent.getStringExtra("city")
        findViewById<TextView>(R.id.city_tv).text = city

    }

    override fun setListener() {
        super.setListener()
        findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            mViewModel.getProvince()
        }
        // Clears every check first so only the tapped province stays checked, then redraws the
        // whole list.
        provinceAdapter.setOnItemClickListener { adapter, _, position ->
            provinceAdapter.data.forEach {
                it.isChecked = false
            }
            val it = provinceAdapter.getItem(position)
            it.isChecked = true
            provinceName=it.name
            mViewModel.getCity(it.code)
            adapter.notifyDataSetChanged()
        }
        cityAdapter.setOnItemClickListener { _, _, position ->
            val it=cityAdapter.getItem(position)
            val intent = Intent()
            // The caller reads the result under the keys province_name and city_name.
            intent.putExtra("province_name", provinceName)
            intent.putExtra("city_name", it.name)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
        mViewModel.getProvince()
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        // Reload once the connection returns after a no-network state
        if (isConnect && mViewModel.statusViewGlobal.get() == MultipleStatusView.Status.StatusNoNetwork) {
            mViewModel.getProvince()
        }
    }


    companion object {
        /**
         * Passes the current city for display in city_tv; the result comes back with this request
         * code.
         */
        fun start(activity: Activity, city: String, code: Int) {
            Intent(activity, CityPickerActivity::class.java).apply {
                putExtra("city", city)
                activity.startActivityForResult(this, code)
            }
        }

        /**
         * Uses the fragment's own startActivityForResult so the result is delivered to the
         * fragment rather than its host activity.
         */
        fun start(fragment: Fragment, city: String, code: Int) {
            Intent(fragment.context, CityPickerActivity::class.java).apply {
                putExtra("city", city)
                fragment.startActivityForResult(this, code)
            }
        }
    }

}
