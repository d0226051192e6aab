/*
 * Shows one recommended hospital with its labels above a paged list of hospitals for a province
 * and city. initData requests the recommendation. Its observer stores hospitalId, which the
 * reserve button needs. The uiState observer feeds the list adapter. The list's area comes either
 * from the device location, fetched only when fine-location permission is granted and PROVINCE is
 * empty, or from the city picker. Both paths write provinceName and cityName into the model before
 * calling getAreaHospitals(true), while load-more and retry call it with false.
 */
package com.evvara.yola.module_hospital.ui.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.constant.PROVINCE
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.city_picker.CityPickerActivity
import com.evvara.yola.lib_common.location.getLocation
import com.evvara.yola.lib_common.util.openSobot
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.bean.HospitalBean
import com.evvara.yola.module_hospital.databinding.FragmentHospitalRecommendBinding
import com.evvara.yola.module_hospital.model.HospitalRecommendModel
import com.evvara.yola.module_hospital.ui.adapter.HospitalAdapter
import com.evvara.yola.module_hospital.util.setLabel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@Route(path = "/hospital/fragment/list")
class HospitalRecommendFragment : BaseVMFragment<HospitalRecommendModel, FragmentHospitalRecommendBinding>() {

    private val adapter by lazy { HospitalAdapter() }

    /**
     * Set only by the recommendBean observer; the reserve click checks isInitialized, so tapping
     * before the recommendation arrives does nothing.
     */
    lateinit var hospitalId: String

    override fun getLayoutId(): Int = R.layout.fragment_hospital_recommend

    override fun initVM(): HospitalRecommendModel= HospitalRecommendModel()

    override fun startObserve(model: HospitalRecommendModel) {
        // Each emission overwrites hospitalId and refills the three tag TextViews from
        // hospital_label.
        model.recommendBean.observe(this) {
            hospitalId = it.hospital_id
            setLabel(
                requireView().findViewById<TextView>(R.id.tag_tv1),
                requireView().findViewById<TextView>(R.id.tag_tv2),
                requireView().findViewById<TextView>(R.id.tag_tv3),
                it.hospital_label)
        }

        // The branches are tested in order, so a refresh that is also the last page both replaces
        // the list and marks loading as ended. A non-refresh end page appends its items and then
        // ends. A failure appends nothing. Any other page appends and re-enables load-more.
        model.uiState.observe(this) {uiState->
            if (uiState.isRefresh) {
                //刷新
                adapter.setList(uiState.isSuccess)
                if (uiState.isLoadMoreEnd) adapter.loadMoreModule.loadMoreEnd(false)
            } else if (uiState.isLoadMoreEnd) {
                uiState.isSuccess?.let {
                    adapter.addData(it)
                }
                adapter.loadMoreModule.loadMoreEnd(false)
            } else if (uiState.isLoadMoreFail) {
                //加载更多失败
                adapter.loadMoreModule.loadMoreFail()
            } else {
                uiState.isSuccess?.let {
                    adapter.addData(it)
                }
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).isFocusable =
            false
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // Request code 291 must match the check in onRequestPermissionsResult. If permission is
        // already granted but PROVINCE is not empty, nothing here starts the area list.
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED){
            if (PROVINCE.isEmpty())
                location()
        }else{
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),291)
        }
    }

    override fun setListener() {
        requireView().findViewById<LinearLayout>(R.id.report_layout).setOnClickListener {
            ARouter.getInstance().build("/hospital/report/list").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.contact_layout).setOnClickListener {
            requireContext().openSobot()
        }
        requireView().findViewById<LinearLayout>(R.id.reserve_layout).setOnClickListener {
            // Without this guard, reading the lateinit property before the recommendation loads
            // would throw.
            if (this::hospitalId.isInitialized)
                ARouter.getInstance().build("/hospital/activity/reserve")
                    .withString("hospitalId",hospitalId)
                    .navigation()
        }
        requireView().findViewById<TextView>(R.id.location_select_tv).setOnClickListener {
            // Request code 1 is the one onActivityResult accepts; the current city name is passed
            // to the picker.
            CityPickerActivity.start(this,mViewModel.cityName,1)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Paging passes false, while a new area selection passes true.
            mViewModel.getAreaHospitals(false)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bean:HospitalBean= adapter.getItem(position) as HospitalBean
            ARouter.getInstance().build("/hospital/activity/detail")
                .withString("hospitalId",bean.hospital_id)
                .navigation()
        }
        // The two status views retry different requests: this one retries the recommendation, the
        // list one retries the area hospitals.
        requireView().findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            mViewModel.getRecommendHospital(false)
        }
        requireView().findViewById<MultipleStatusView>(R.id.status_view_list).setOnRetryOnClickListener {
            mViewModel.getAreaHospitals(false)
        }

        // Pull-to-refresh reloads only the recommendation, with true; the area list is not
        // re-requested here.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener {
                mViewModel.getRecommendHospital(true)
            }
    }

    override fun initData() {
        mViewModel.getRecommendHospital(false)
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        if (isConnect) {
            // Data is re-requested only if the global status is still no-network, so a reconnect
            // after a successful load does not fetch again.
            if (mViewModel.statusViewGlobal.get() == MultipleStatusView.Status.StatusNoNetwork) {
                //重新请求数据
                mViewModel.getRecommendHospital(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions are required; if either extra is missing, the !! below throws.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            mViewModel.provinceName = data.getStringExtra("province_name")!!
            mViewModel.cityName = data.getStringExtra("city_name")!!
            mViewModel.getAreaHospitals(true)
            requireView().findViewById<TextView>(R.id.location_city_tv).text= mViewModel.cityName
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults[0] is read only after permissions is confirmed non-empty; a denial leaves
        // the area unset until a city is picked.
        if (requestCode == 291 && permissions.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (PROVINCE.isEmpty())
                location()
        }
    }

    private fun location(){
        // The callback updates the city label and the model's province and city, then reloads the
        // area list with true, as a city pick does.
        getLocation(requireContext()) {
            requireView().findViewById<TextView>(R.id.location_city_tv).text = it.city
            mViewModel.provinceName = it.province
            mViewModel.cityName = it.city
            mViewModel.getAreaHospitals(true)
        }
    }
}
