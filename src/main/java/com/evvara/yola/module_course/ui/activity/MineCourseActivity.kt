/*
 * Lists the user's courses from MineCourseModel in a paged RecyclerView and opens a tapped
 * course's link through the web route. Pull-to-refresh calls getMineCourse(true). Load-more is
 * started by hand from the scroll listener: its loadMoreToLoading call fires the load-more
 * listener, which calls getMineCourse(). startObserve applies each uiState to the adapter,
 * replacing the list on refresh and appending otherwise, then sets the footer to end, fail or
 * complete.
 */
package com.evvara.yola.module_course.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.dp2px
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.bean.MineCourseBean
import com.evvara.yola.module_course.databinding.ActivityMineCourseBinding
import com.evvara.yola.module_course.model.MineCourseModel
import com.evvara.yola.module_course.ui.adapter.MineCourseAdapter
import kotlinx.android.synthetic.main.activity_mine_course.*

/**
 * 我的课程
 */
@Route(path = "/course/activity/mine")
class MineCourseActivity : BaseVMActivity<MineCourseModel, ActivityMineCourseBinding>() {
    private val adapter by lazy {
        MineCourseAdapter().also {
            // Auto load-more is off, so the scroll listener in setListener decides when the next
            // page is requested.
            it.loadMoreModule.isAutoLoadMore = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_course
    }

    override fun initVM(): MineCourseModel {
        return MineCourseModel()
    }

    override fun initView() {
        val realHeight = dp2px(10f).toInt()
        with(recycler_view) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val lp = view.layoutParams as RecyclerView.LayoutParams
                    val realPosition = lp.viewLayoutPosition
                    val realCount = parent.adapter?.itemCount ?: 0
                    // With 3 items, positions 0 and 1 get a 10dp top offset and position 2 gets
                    // only a 10dp bottom offset.
                    if (realPosition == realCount - 1) {
                        //最后一个
                        outRect.bottom = realHeight
                    } else {
                        outRect.top = realHeight
                    }
                }
            })
            adapter = this@MineCourseActivity.adapter
        }
    }

    override fun startObserve(model: MineCourseModel) {
        model.uiState.observe(this, Observer {
            // A null isSuccess skips the data update, but the footer state below is still applied.
            it.isSuccess?.let { courseList ->
                if (it.isRefresh) {
                    adapter.setList(courseList)
                } else {
                    adapter.addData(courseList)
                }
            }
            // End takes precedence over fail, and any other state marks the page complete so that
            // another load can start.
            if (it.isLoadMoreEnd) {
                //没有更多
                adapter.loadMoreModule.loadMoreEnd()
            } else if (it.isLoadMoreFail) {
                //异常报错
                adapter.loadMoreModule.loadMoreFail()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        })
    }

    override fun setListener() {
        super.setListener()
        refresh_layout.setOnRefreshListener {
            mViewModel.getMineCourse(true)
        }
        status_view.setOnRetryOnClickListener {
            initData()
        }
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot scroll further down. This
                // is also true for a list shorter than the screen when onScrolled reports a layout
                // pass with dx and dy of 0.
                if (!recyclerView.canScrollVertically(1)) {
                    // Skipping the End status stops requests after the last page has arrived.
                    if (adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                        adapter.loadMoreModule.loadMoreToLoading()
                    }
                }
            }
        })
        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getMineCourse()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val mineCourseBean = adapter.data[position] as MineCourseBean
            // Each row's course_link is passed to the web route as its "url" extra.
            ARouter.getInstance().build("/common/activity/web")
                .withString("url", mineCourseBean.course_link).navigation()
        }
    }

    override fun initData() {
        mViewModel.getMineCourse()
    }
}
