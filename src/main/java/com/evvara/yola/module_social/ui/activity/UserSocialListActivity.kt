/*
 * Shows a paged list of people linked to one user, either those they follow or their fans, picked
 * by an intent extra. start puts the user id and the Type name into the intent, and initView reads
 * them back, sets the title and attaches the adapter. initData asks the view model for the first
 * page. The view model's uiState then drives the adapter: a refresh replaces the rows, and other
 * states append a page and set the load-more footer. Pull-to-refresh, retry, load-more and a
 * bottom-of-list scroll check all request again through getUserSocialList; tapping a row opens
 * that user's homepage.
 */
package com.evvara.yola.module_social.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.UserSocialBean
import com.evvara.yola.module_social.databinding.ActivityUserSocialListBinding
import com.evvara.yola.module_social.model.UserSocialListModel
import com.evvara.yola.module_social.ui.adapter.SocialAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class UserSocialListActivity:BaseVMActivity<UserSocialListModel,ActivityUserSocialListBinding>() {

    /**
     * The constant's name travels as a string extra and is rebuilt with valueOf in initView, so
     * renaming a constant changes what start sends and what the screen accepts.
     */
    enum class Type {
        SUBSCRIBE, //关注
        FANS //粉丝
    }

    companion object{
        /**
         * A null context starts nothing, because startActivity is called with the safe-call
         * operator.
         */
        fun start(context: Context?,userId: String?,type: Type) {
            val intent=Intent(context,UserSocialListActivity::class.java)
            intent.putExtra("id",userId)
            intent.putExtra("type",type.name)
            context?.startActivity(intent)
        }
    }

    /**
     * Auto load-more is off, so the next page is requested only by the scroll listener in
     * setListener or by the load-more listener.
     */
    private val adapter: SocialAdapter by lazy {
        SocialAdapter().apply {
            loadMoreModule.isAutoLoadMore = false
        }
    }

    /**
     * Set in initView. The listeners read it with type!!, so they rely on initView having run
     * before any of them fires.
     */
    private var type:Type?=null
    private var userId:String?=null

    override fun initVM(): UserSocialListModel = UserSocialListModel()
    override fun getLayoutId(): Int = R.layout.activity_user_social_list
    override fun initView() {
        // valueOf throws unless the extra is the exact name of a constant, which start provides.
        val result:Type=Type.valueOf(intent.getStringExtra("type"))
        type=result
        if (result == Type.SUBSCRIBE){
            findViewById<TextView>(R.id.title_tv).text = "关注"
        }
        else{
            findViewById<TextView>(R.id.title_tv).text = "粉丝"
        }
        userId=intent.getStringExtra("id")
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(this@UserSocialListActivity)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun startObserve(model:UserSocialListModel) {
        // Branch order matters: a refresh replaces the list before the other flags are checked,
        // and only a non-refresh state can append rows.
        model.uiState.observe(this) { it: BaseUiState<List<UserSocialBean>> ->
            when {
                it.isRefresh -> {
                    adapter.setList(it.isSuccess)
                    adapter.loadMoreModule.loadMoreComplete()
                }
                it.isLoadMoreEnd ->{
                    it.isSuccess?.let { s->
                        adapter.addData(s)
                    }
                    // The last page's rows are added first, then the footer is marked as ended;
                    // the false argument leaves the end footer visible.
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
                it.isLoadMoreFail ->adapter.loadMoreModule.loadMoreFail()
                else -> {
                    it.isSuccess?.let {s->
                        adapter.addData(s)
                    }
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Only pull-to-refresh passes true, so that the view model reloads from the start,
            // while retry and load-more pass false.
            mViewModel.getUserSocialList(type!!,true,userId)
        }
        findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            mViewModel.getUserSocialList(type!!,false,userId)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getUserSocialList(type!!,false,userId)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bean =adapter.data[position] as UserSocialBean
            ARouter.getInstance().build("/social/activity/user/homepage")
                .withString("userId",bean.user_id)
                .greenChannel()
                .navigation()
        }
        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot move further down. For
                // example, after the last row shows and the status is not End, loadMoreToLoading
                // fires the load-more listener above. Once the status is End, scrolling sends no
                // more requests.
                if(!recyclerView.canScrollVertically(1)&& adapter.loadMoreModule.loadMoreStatus!= LoadMoreStatus.End){
                    adapter.loadMoreModule.loadMoreToLoading()
                }
            }
        })
    }

    override fun initData() {
        // With no type, no request is made.
        type?.let { mViewModel.getUserSocialList(it,false,userId) }
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        // Reloads only if the status view is showing the no-network state, so reconnecting while
        // content is already shown does not refetch.
        if(isConnect&&mViewModel.statusViewList.get()== MultipleStatusView.Status.StatusNoNetwork){
            initData()
        }
    }

}
