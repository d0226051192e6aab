/*
 * Shows one news item whose HTML body is rendered in a WebView from the com.tencent.smtt SDK. The
 * item is fetched by newsId, which ARouter injects from the intent. The observed detail loads the
 * page, reveals the more button and sets the favourite flag and like or unlike state. The more
 * button asks for share info, and its observer opens a share sheet with an extra entry that
 * toggles the favourite. After the page finishes, the WebView's height is fixed to its content
 * height.
 */
package com.evvara.yola.module_news.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.constant.SHARE_URL_NEWS
import com.alvorio.lib_base.util.dp2px
import com.evvara.yola.lib_common.share.PlatformBean
import com.evvara.yola.lib_common.share.ShareBean
import com.evvara.yola.lib_common.share.ShareFragment
import com.evvara.yola.lib_common.share.ShareType
import com.evvara.yola.module_news.R
import com.evvara.yola.module_news.databinding.ActivityNewsDetailBinding
import com.evvara.yola.module_news.model.NewsDetailModel
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_news_detail.*

/**
 * @Description:头条详情
 */
@Route(path = "/news/activity/detail")
class NewsDetailActivity : BaseVMActivity<NewsDetailModel, ActivityNewsDetailBinding>() {
    // Filled from the "newsId" intent extra by the injection in onCreate, and every request in
    // this screen is keyed by it.
    lateinit var newsId: String

    // Starts from the server's favourite flag when detail arrives and is flipped locally by the
    // share sheet's extra entry, so the next sheet shows the opposite label.
    private var isCollect = false

    // Limits the reload for a blank page in onPageFinished to one attempt for the life of this
    // activity.
    private var hasReloaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so newsId is already set when base-class setup
        // runs, which may call the overridden hooks that read it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_news_detail
    }

    override fun initVM(): NewsDetailModel {
        return NewsDetailModel()
    }

    override fun initView() {
        // The hex literals are Long in Kotlin because they exceed Int.MAX_VALUE, and toInt keeps
        // their ARGB bits as negative Ints.
        web_progress.setColor(0xFF50E3C2.toInt(), 0xFF8AEEFA.toInt())
        web_progress.setProgress(0)
        web_progress.show()
    }

    override fun startObserve(model: NewsDetailModel) {
        // The body string is rendered as HTML with a null base URL and a null history URL.
        model.newsBean.observe(this, {
            web_view.loadDataWithBaseURL(
                null,
                it.news_content,
                "text/html",
                "utf-8",
                null
            )
            more_iv.visibility = View.VISIBLE
            // Each flag counts as set only when it equals 1, and like and unlike are only switched
            // on here, so a 0 leaves the initial state.
            isCollect = it.is_favorite == 1
            if (it.is_zan == 1) {
                setLikeState(true)
            }
            if (it.is_useless == 1) {
                setUnLikeState(true)
            }


        })
        model.shareInfoBean.observe(this, {
            // The label names the action the tap will perform, so a news item that is already
            // collected offers to cancel.
            val extraPlatform: PlatformBean = if (isCollect) {
                PlatformBean("取消收藏", R.drawable.ic_news_collect)
            } else {
                PlatformBean("加入收藏", R.drawable.ic_news_collected)
            }
            val shareBean = ShareBean(
                ShareType.web,
                it.title,
                it.desc,
                it.image,
                webUrl = it.link,
                extraPlatforms = listOf(extraPlatform)
            )
            val shareFragment = ShareFragment.newInstance(shareBean)
            // The flag flips before the view model call is made, without waiting for its result,
            // and the next sheet reads the new value.
            shareFragment.setExtraPlatformBlock {
                if (!isCollect) {
                    isCollect = true
                    mViewModel.collectNews(newsId)
                } else {
                    isCollect = false
                    mViewModel.unCollectNews(newsId)
                }

            }

            // A new sheet is built and shown on every shareInfoBean emission, which means on each
            // more-button tap that returns share info.
            shareFragment.show(supportFragmentManager, null)

        })

    }

    override fun setListener() {
        super.setListener()
        more_iv.setOnClickListener {
            // The share link is the news share prefix with newsId appended directly, so for
            // example prefix + "42".
            val targetUrl = SHARE_URL_NEWS + newsId
            mViewModel.getShareInfo(targetUrl)
        }
        web_view.webChromeClient = object : WebChromeClient() {
            // The load progress runs from 0 to 100.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                web_progress.setProgress(newProgress)
            }
        }
        web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // A content height of 0 means nothing was laid out, so the page is reloaded once.
                if (web_view.contentHeight == 0 && !hasReloaded) {
                    hasReloaded = true
                    view?.reload()
                }
                // The cast requires the WebView's parent to be a FrameLayout, and any other parent
                // throws ClassCastException.
                val layoutParams = web_view.layoutParams as FrameLayout.LayoutParams
                // The content height goes through dp2px and is set as a fixed height, so the
                // WebView takes its full content height inside its parent.
                layoutParams.height = dp2px(this@NewsDetailActivity,
                    web_view.contentHeight.toFloat()
                ).toInt()

                web_view.layoutParams = layoutParams
            }
        }
        like_layout.setOnClickListener {
            // Tapping a like that is already selected does nothing, so no duplicate request is
            // sent, and selecting like clears unlike to keep the two choices exclusive.
            if (!like_layout.isSelected) {
                setLikeState(true)
                setUnLikeState(false)
                mViewModel.likeNews(newsId)
            }
        }
        unlike_layout.setOnClickListener {
            if (!unlike_layout.isSelected) {
                setLikeState(false)
                setUnLikeState(true)
                mViewModel.unLikeNews(newsId)
            }
        }
    }

    override fun initData() {
        mViewModel.getNewsDetail(newsId)
    }

    // Icon, text and container change together, and the click guards read the container's selected
    // state.
    private fun setLikeState(isSelected: Boolean) {

        like_iv.isSelected = isSelected
        like_tv.isSelected = isSelected
        like_layout.isSelected = isSelected
    }

    private fun setUnLikeState(isSelected: Boolean) {
        unlike_iv.isSelected = isSelected
        unlike_tv.isSelected = isSelected
        unlike_layout.isSelected = isSelected
    }
}
