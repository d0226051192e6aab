/*
 * Shows the IM conversation list. initData shows a loading state and asks IMUtil for
 * conversations. The result arrives later as an IMConversationEvent handled by conversation(),
 * which either fills the adapter or shows the empty state. Tapping a row clears that
 * conversation's unread count, both on the row and through IMUtil, and then opens
 * MessageDetailActivity with the row's title and username. Pull-to-refresh requests the list again
 * and relies on the same event to update it.
 */
package com.evvara.yola.module_user.ui.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.lib_base.base.BaseActivity
import com.evvara.yola.lib_common.im.IMConversationEvent
import com.evvara.yola.lib_common.im.IMUtil
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.ui.adapter.ConversationAdapter
import kotlinx.android.synthetic.main.activity_message_center.*
import org.greenrobot.eventbus.Subscribe

class MessageCenterActivity : BaseActivity(true) {

    private val adapter: ConversationAdapter by lazy {
        ConversationAdapter()
    }

    override fun initPre() {
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            getLayoutId()
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_center
    }

    override fun initView() {
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    override fun setListener() {
        super.setListener()
        clear_message_tv.setOnClickListener {
            IMUtil.clearAllUnRead()
        }

        refresh_layout.setOnRefreshListener {
            IMUtil.getConversationList()
            // The refresh indicator stops as soon as the request is made, not when the new list
            // arrives through conversation().
            refresh_layout.finishRefresh()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            // Only rows with unread messages are cleared and redrawn; tapping a row that is
            // already read just navigates.
            if (bean.unReadCount != 0) {
                bean.unReadCount = 0
                IMUtil.clearUnRead(bean.id)
                adapter.notifyItemChanged(position)
            }
            MessageDetailActivity.start(this, bean.title, bean.username)
        }
    }

    override fun initData() {
        status_view.showLoading()
        IMUtil.getConversationList()
    }

    override fun eventBus(): Boolean {
        return true
    }

    @Subscribe
    fun conversation(event: IMConversationEvent) {
        // An empty list shows the empty state but leaves any earlier rows in the adapter.
        if (event.list.isEmpty()) {
            status_view.showEmpty(emptyImageRes = R.drawable.ic_status_no_message,
                emptyText = "暂无消息")
        } else {
            adapter.setList(event.list)
            status_view.showContent()
        }
    }
}
