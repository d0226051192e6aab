/*
 * Shows a list of categories beside the item list of the selected category, both loaded through
 * KnowledgeModel. The category observer marks the first category selected and requests its items.
 * Clicks and the refresh layout's pull gestures then call categorySelect, which moves
 * currentCategoryPosition and requests that category's items. When items arrive,
 * setHeaderAndFooterText sets which pulls are enabled and labels the header and footer with the
 * neighbouring category names.
 */
package com.evvara.yola.module_course.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.lib_base.base.BaseVMFragment
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.databinding.FragmentKnowledgeBinding
import com.evvara.yola.module_course.model.KnowledgeModel
import com.evvara.yola.module_course.ui.adapter.KnowledgeCategoryAdapter
import com.evvara.yola.module_course.ui.adapter.KnowledgeItemAdapter
import com.evvara.yola.module_course.ui.view.KnowledgeRefreshFooter
import com.evvara.yola.module_course.ui.view.KnowledgeRefreshHeader
import kotlinx.android.synthetic.main.fragment_knowledge.*

class KnowledgeFragment : BaseVMFragment<KnowledgeModel, FragmentKnowledgeBinding>() {
    private val categoryAdapter by lazy { KnowledgeCategoryAdapter() }
    private val itemAdapter by lazy { KnowledgeItemAdapter() }
    private val refreshHeader by lazy { KnowledgeRefreshHeader(requireContext()) }
    private val refreshFooter by lazy { KnowledgeRefreshFooter(requireContext()) }
    // Index into categoryAdapter.data of the shown category; it starts at 0 to match the first
    // category, which the category observer preselects.
    private var currentCategoryPosition: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_knowledge
    }

    override fun initVM(): KnowledgeModel {
        return KnowledgeModel()
    }

    override fun startObserve(model: KnowledgeModel) {
        model.categoryBean.observe(this, {
            if (!it.isNullOrEmpty()) {
                it.first().isSelected = true
                if (it.size > 1) {
                    // The footer shows the next category's name, so it is set only when a second
                    // category exists.
                    refreshFooter.setTipText(it[1].baike_name)
                }
                mViewModel.getKnowledgeItem(it.first().baike_id.orEmpty())
            }
            categoryAdapter.setList(it)
        })
        model.itemBean.observe(this, {
            itemAdapter.setList(it)
            // Item data arriving is the point where the position is settled, so the pull gestures
            // and tips are refreshed here.
            setHeaderAndFooterText()
        })
    }

    override fun initView() {
        category_recycler_view.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = categoryAdapter
        }
        content_recycler_view.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
        }

        refresh_layout.apply {
            setRefreshHeader(this@KnowledgeFragment.refreshHeader)
            setRefreshFooter(this@KnowledgeFragment.refreshFooter)
            // With auto load-more off, moving to the next category needs an explicit pull past the
            // footer, not just scrolling to the end.
            setEnableAutoLoadMore(false)
            // Refresh starts disabled because position 0 has no previous category.
            setEnableRefresh(false)
            setEnableLoadMore(true)
        }
    }


    override fun setListener() {
        status_view.setOnRetryOnClickListener { initData() }
        content_status_view.setOnRetryOnClickListener {
            //以当前位置加载
            categorySelect(currentCategoryPosition, true)
        }
        // Pulling down past the header goes to the previous category; out-of-range positions such
        // as -1 are dropped by categorySelect.
        refresh_layout.setOnRefreshListener {
            //上滑刷新
            refresh_layout.finishRefresh()
            //上滑刷新上一个位置
            categorySelect(currentCategoryPosition - 1)

        }
        refresh_layout.setOnLoadMoreListener {
            //下拉加载下一个位置
            refresh_layout.finishLoadMore()
            categorySelect(currentCategoryPosition + 1)
        }
        categoryAdapter.setOnItemClickListener { _, _, position ->
            categorySelect(position)
        }
    }

    override fun initData() {
        mViewModel.getKnowledgeCategory()
    }

    // Ignores a repeat of the current position unless retry is set, so the retry button can reload
    // the same category.
    private fun categorySelect(position: Int, retry: Boolean = false) {
        //点击了与上次相同的位置。(手动上滑下滑时 position模拟计算)
        if (!(!retry && position == currentCategoryPosition)) {
            //最小滑动到第一个，如有异常就不做刷新逻辑了
            val size = categoryAdapter.data.size
            // Bounds check; with 3 categories, positions -1 and 3 from the pull gestures do
            // nothing.
            if (position >= 0 && size > position) {
                currentCategoryPosition = position
                categoryAdapter.data.forEach {
                    it.isSelected = false
                }
                val bean = categoryAdapter.data[position]
                bean.isSelected = true
                // Every item's selection flag may have changed, so the whole list is redrawn.
                categoryAdapter.notifyDataSetChanged()
                category_recycler_view.smoothScrollToPosition(position)
                mViewModel.getKnowledgeItem(bean.baike_id.orEmpty())
            }
        }
    }

    private fun setHeaderAndFooterText() {
        // Case 0 is tested first, so a single category takes the first branch: only load-more
        // stays enabled, and the footer text is not set.
        when (currentCategoryPosition) {
            0 -> {
                //第一个item 禁用下滑，可以上滑，隐藏Header
                refresh_layout.setEnableRefresh(false)
                refresh_layout.setEnableLoadMore(true)
                if (categoryAdapter.data.size > 1) {
                    refreshFooter.setTipText(categoryAdapter.data[currentCategoryPosition + 1].baike_name)
                }
                return
            }
            categoryAdapter.data.size - 1 -> {
                //最后一个item 禁用上滑，可以下滑，隐藏Footer
                refresh_layout.setEnableRefresh(true)
                refresh_layout.setEnableLoadMore(false)
                // With 5 categories at position 4, the header shows the name at index 3, and the
                // footer is disabled.
                refreshHeader.setTipText(categoryAdapter.data[currentCategoryPosition - 1].baike_name)
                return
            }
            else -> {
                //展示正常
                refresh_layout.setEnableRefresh(true)
                refresh_layout.setEnableLoadMore(true)
                refreshHeader.setTipText(categoryAdapter.data[currentCategoryPosition - 1].baike_name)
                refreshFooter.setTipText(categoryAdapter.data[currentCategoryPosition + 1].baike_name)

            }
        }
    }
}
