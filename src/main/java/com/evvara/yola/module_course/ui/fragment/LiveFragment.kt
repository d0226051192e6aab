/*
 * Shows a paged list of live entries in a RecyclerView, fed by LiveModel's uiState. A
 * pull-to-refresh reloads with getLiveList(true), and reaching the bottom of the list requests the
 * next page through the adapter's load-more module, whose listener calls getLiveList(). Each
 * emitted state replaces or appends rows and then sets the load-more status. A one-second
 * CountDownTimer runs from resume to pause and rebinds every row on each tick. Tapping a row opens
 * the web route with the row's url and ad id, except for rows in one excluded status.
 */
package com.evvara.yola.module_course.ui.fragment

import android.graphics.Rect
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.databinding.FragmentLiveBinding
import com.evvara.yola.module_course.model.LiveModel
import com.evvara.yola.module_course.ui.adapter.LiveAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class LiveFragment : BaseVMFragment<LiveModel, FragmentLiveBinding>(){

    /**
     * Auto load-more is off, so the next page is only requested when the scroll listener in
     * setListener calls loadMoreToLoading().
     */
    private val adapter by lazy { LiveAdapter().apply {
        loadMoreModule.isAutoLoadMore = false
    } }

    /**
     * Assigned in setListener before the lifecycle observer that starts and cancels it is
     * registered, so resume() and pause() always find it initialized.
     */
    private lateinit var timer: CountDownTimer

    override fun getLayoutId(): Int {
        return R.layout.fragment_live;
    }

    override fun initVM(): LiveModel {
        return LiveModel()
    }

    override fun initView() {
        // A 10 dp gap, converted to pixels, used by the item decoration below.
        val mSpace = dp2px(context,10f).toInt()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(object :RecyclerView.ItemDecoration(){
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val viewLayoutPosition =
                        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                    // Only the last row gets a bottom gap, and every other row gets a top gap.
                    // With one item, position 0 equals 1 - 1, so that row gets only the bottom
                    // gap. Without an adapter the count is 0, no position matches -1, and every
                    // row gets the top gap.
                    if (viewLayoutPosition == (parent.adapter?.itemCount ?: 0) - 1)
                        outRect.bottom = mSpace
                    else
                        outRect.top = mSpace
                }
            })
            adapter = this@LiveFragment.adapter
        }
    }

    override fun startObserve(model: LiveModel) {
        model.uiState.observe(this, Observer { state ->
            state.isSuccess?.apply {
                if (state.isRefresh) {
                    adapter.setList(this)
                } else {
                    adapter.addData(this)
                }
            }
            if (state.isLoadMoreEnd) {
                adapter.loadMoreModule.loadMoreEnd()
            } else if (state.isLoadMoreFail) {
                adapter.loadMoreModule.loadMoreFail()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        })
    }

    override fun setListener() {
        // Int.MAX_VALUE ms is about 24.8 days, so in practice the timer ticks once a second until
        // pause() cancels it. Each tick rebinds every row.
        timer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                adapter.notifyDataSetChanged()
            }

            override fun onFinish() {

            }

        }
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun resume() {
                timer.start()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun pause() {
                timer.cancel()
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            mViewModel.getLiveList(true)
        }
        requireView().findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            initData()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot move further down. After
                // the status reaches End, reaching the bottom requests no more pages.
                if (!recyclerView.canScrollVertically(1) && adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                    adapter.loadMoreModule.loadMoreToLoading()
                }
            }
        })
        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getLiveList()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val liveBean = adapter.data[position]
            // Taps are ignored on rows whose zhibo_status is "3" and whose zhibo_play is 0.
            if("3" == liveBean.zhibo_status && liveBean.zhibo_play == 0){
                return@setOnItemClickListener
            }
            ARouter.getInstance().build("/common/activity/web").withString("url",liveBean.zhibo_url)
                .withString("adId",liveBean.ad_id).navigation()
        }
    }

    override fun initData() {
        mViewModel.getLiveList()
    }
}
