/*
 * Shows one conversation's messages in chat order, newest at the bottom. start() passes the title
 * and username as extras, and initData reads them back. initData loads the first page with offset
 * 0. Pulling down asks IMUtil for the next page, using the number of loaded messages as the
 * offset. It then shows a header for one second before prepending that page. Both paths insert
 * each message at index 0, so the list order is the reverse of the order IMUtil returns.
 */
package com.evvara.yola.module_user.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.util.dp2px
import com.evvara.yola.lib_common.im.IMUtil
import com.evvara.yola.lib_common.util.streamNavigation
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.ui.adapter.MessageAdapter
import kotlinx.android.synthetic.main.activity_message_detail.*

class MessageDetailActivity : BaseActivity(true) {

    // Up-fetch is switched on here, once, when the adapter is first used; the pull-down listener
    // in setListener depends on it.
    private val adapter: MessageAdapter by lazy {
        MessageAdapter().apply {
            upFetchModule.isUpFetchEnable = true
        }
    }

    companion object {
        /**
         * The title may be null, but the username is required; the extra keys must match the ones
         * read in initData.
         */
        fun start(context: Context, title: String?, username: String) {
            val intent = Intent(context, MessageDetailActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("username", username)
            context.startActivity(intent)
        }
    }

    // This header is inflated in initView and stays hidden except while a fetched page waits out
    // its one-second delay.
    private lateinit var headerView: View
    private var username: String? = null

    override fun initPre() {
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            getLayoutId()
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_detail
    }

    override fun initView() {
        headerView = layoutInflater.inflate(R.layout.layout_drop_down_list_header, null)
        headerView.visibility = View.GONE
        adapter.setHeaderView(headerView)

        recycler_view.run {
            layoutManager = LinearLayoutManager(this@MessageDetailActivity).apply {
                // Stacking from the end keeps a short conversation pinned to the bottom, as in a
                // chat.
                this.stackFromEnd = true
            }

            addItemDecoration(object :RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val lp = view.layoutParams as RecyclerView.LayoutParams
                    val position = lp.viewLayoutPosition
                    // itemCount includes the header, so with a header and 4 messages the item at
                    // position 4 gets the 30dp bottom gap.
                    if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                        outRect.bottom = dp2px(this@MessageDetailActivity,30f).toInt()
                    }
                    // Every item after position 0 gets a 10dp top gap; position 0 is the header
                    // slot.
                    if (position != 0) {
                        outRect.top = dp2px(this@MessageDetailActivity, 10f).toInt()
                    }

                }
            })

            adapter = this@MessageDetailActivity.adapter
        }
    }

    override fun setListener() {
        super.setListener()

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            streamNavigation(this,item.type,item.link,item.value)
        }

        // Pulling down loads older messages, shown after a short delay
        adapter.upFetchModule.setOnUpFetchListener {
            // The offset is the number of messages already loaded; with 20 shown, the next page
            // starts at 20.
            val list = IMUtil.getMessageList(username, adapter.data.size)
            if (list == null || list.isEmpty()) {
                // With no older messages, the fetch ends at once and the header never appears.
                adapter.upFetchModule.isUpFetching = false
            } else {
                headerView.visibility = View.VISIBLE
                // Fetching stays marked as in progress for the whole delay, until the page is
                // inserted.
                adapter.upFetchModule.isUpFetching = true
                recycler_view.postDelayed({
                    adapter.upFetchModule.isUpFetching = false
                    headerView.visibility = View.GONE
                    list.forEach {
                        adapter.addData(0, it)
                    }
                    // With the header at 0 and 10 new messages at 1–10, position 10 is the last
                    // new message, just above the previous first one.
                    recycler_view.scrollToPosition(list.size)
                }, 1000)
            }
        }
    }

    override fun initData() {
        // Kept in a field so the up-fetch listener can use the same conversation.
        username = intent.getStringExtra("username")
        title_tv.text = intent.getStringExtra("title")

        IMUtil.getMessageList(username, 0).forEach {
            adapter.addData(0, it)
        }
    }

}
