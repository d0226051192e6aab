/*
 * Shows a list of GroupTestBean items taken from the fragment arguments and lets the user attach
 * up to four images to each item through an image picker. newInstance stores the list under the
 * "list" key, and initData reads it back into the adapter. The picker callback and the delete
 * block both change each bean's test_images list in place. Because of that, getData sees every
 * addition and removal without any copying, and returns only the items that hold at least one
 * image.
 */
package com.evvara.yola.module_hospital.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.lib_base.base.BaseFragment
import com.evvara.yola.lib_common.image_picker.WeChatPresenter
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.bean.GroupTestBean
import com.evvara.yola.module_hospital.ui.adapter.ReportTestItemAdapter
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.data.OnImagePickCompleteListener
import kotlinx.android.synthetic.main.fragment_report_test_item.*

class ReportTestItemFragment : BaseFragment() {
    private val adapter by lazy { ReportTestItemAdapter() }
    override fun getLayoutId(): Int = R.layout.fragment_report_test_item
    override fun initView() {
        // With nested scrolling turned off, the list does not handle nested scroll events on its
        // own.
        recycler_view.isNestedScrollingEnabled = false
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = adapter
    }

    override fun initData() {
        arguments?.let {
            // The key has to match the one that newInstance writes.
            adapter.setList(it.getParcelableArrayList<GroupTestBean>("list"))
        }
    }

    override fun setListener() {
        // Any child click in a row opens the picker for that row's bean.
        adapter.setOnItemChildClickListener { _, _, i ->
            val bean = adapter.data[i] as GroupTestBean
            WeChatPresenter().let {
                // The pick limit is whatever room is left out of four, so a bean that already has
                // 1 image allows up to 3 more, and a bean with none allows 4.
                ImagePicker.withMulti(it)//指定presenter
                    .filterMimeTypes(MimeType.ofVideo())//过滤选择，例如过滤掉视频
                    .showCamera(true)//设置是否显示拍照按钮
                    .setMaxCount(4 - (bean.test_images?.size ?: 0))//设置最大选择数量
                    .pick(
                        activity,
                        OnImagePickCompleteListener {
                            // If the pick is cancelled or returns nothing, the bean stays as it
                            // was.
                            if (it.isNullOrEmpty()) return@OnImagePickCompleteListener
                            val mutableListOf = mutableListOf<Uri>()
                            it.forEach {
                                mutableListOf.add(it.uri)
                            }
                            // The first pick sets a new list, and later picks add to the end of
                            // it, so images keep the order in which they were picked.
                            if (bean.test_images == null) {
                                bean.test_images = mutableListOf
                            } else {
                                bean.test_images?.addAll(mutableListOf)
                            }
                            // Only this row is redrawn, which shows its new images.
                            adapter.notifyItemChanged(i)
                        }
                    )
            }
        }
        // i is the row position and i2 is the index of the image inside that row's test_images.
        adapter.setDeleteBlock { i, i2 ->
            val bean = adapter.data[i] as GroupTestBean
            bean.test_images?.removeAt(i2)
            // After a removal the row has fewer than four images, so the add button is shown again
            // on the view that is currently bound, without rebinding the row.
            adapter.getViewByPosition(i, R.id.add_iv)?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    // Returns the same bean objects the adapter holds, not copies, so later edits in the list also
    // show up in the returned items.
    fun getData():List<GroupTestBean>{
        val list = mutableListOf<GroupTestBean>()
        adapter.data.forEach {
            val testBean = it as GroupTestBean
            if (testBean.test_images != null && !testBean.test_images.isNullOrEmpty())
                list.add(testBean)
        }
        return list
    }
    companion object {
        /**
         * Builds the fragment with its argument bundle already set, so initData can find the list.
         */
        fun newInstance(list: ArrayList<GroupTestBean>): ReportTestItemFragment {
            val fragment = ReportTestItemFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("list", list)
            fragment.arguments = bundle
            return fragment
        }

    }

}
