/*
 * Swaps a ConstraintLayout between its own content children and four status screens: loading,
 * empty, error and no network. Each status view comes from the layout chosen by an attribute, or
 * from the view passed to the first matching show call. It is then cached in its field, inserted
 * once as a full-size child, and its id is recorded in otherIds. From then on visibility is
 * decided by id alone: a show call leaves only the children with that status id visible, while
 * showContent hides every recorded id and reveals the rest.
 */
package com.alvorio.lib_base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.alvorio.lib_base.R

/**
 * 多种状态的View
 */
class MultipleStatusView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Ids of status views already added as children. showContent treats these as non-content, and
     * the show methods check it so each view is added only once.
     */
    private val otherIds = ArrayList<Int>()
    /**
     * Shared MATCH_PARENT params, so every status view fills the whole layout.
     */
    private val defaultParams: ViewGroup.LayoutParams
    private val layoutInflater: LayoutInflater
    private var loadingViewResId: Int
    private var emptyViewResId: Int
    private var errorViewResId: Int
    private var noNetworkViewResId: Int

    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null
    private var noNetworkView: View? = null
    /**
     * Last state set by a show method. It stays null until one runs, and showContent does not
     * change it.
     */
    private var status: Status? = null
    /**
     * Bound to the retry views only when the error or no-network view is first created. Setting it
     * later does not reach a view that is already built, so set it before the first showError or
     * showNoNetwork.
     */
    private var onRetryOnClickListener: OnClickListener? = null

    /**
     * 状态异常通用布局
     */
    sealed class Status {
        object StatusContent : Status()
        object StatusLoading : Status()
        data class StatusEmpty(
            val emptyText: String? = null
        ) : Status()

        data class StatusError(
            val errorMsg: String? = null
        ) : Status()

        object StatusNoNetwork : Status()
    }

    /**
     * Reads the four layout attributes, each falling back to a library default layout when absent,
     * and recycles the TypedArray once all four are read.
     */
    init {
        /**
         * 设置默认属性
         */
        val typedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.MultipleStatusView, defStyleAttr, 0
        )

        /**
         * 设置自定义的属性
         */
        emptyViewResId = typedArray.getResourceId(
            R.styleable.MultipleStatusView_emptyView, R.layout.layout_custom_status_empty_view
        )
        errorViewResId = typedArray.getResourceId(
            R.styleable.MultipleStatusView_errorView, R.layout.layout_custom_status_error_view
        )
        loadingViewResId = typedArray.getResourceId(
            R.styleable.MultipleStatusView_loadingView, R.layout.layout_custom_status_loading_view
        )
        noNetworkViewResId = typedArray.getResourceId(
            R.styleable.MultipleStatusView_noNetworkView,
            R.layout.layout_custom_status_no_network_view
        )
        typedArray.recycle()

        defaultParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutInflater = LayoutInflater.from(context)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // No status view exists yet at this point, so this simply makes every child declared in
        // XML visible.
        showContent()
    }

    /**
     * 设置重试点击
     */
    fun setOnRetryOnClickListener(onRetryOnClickListener: OnClickListener) {
        this.onRetryOnClickListener = onRetryOnClickListener
    }

    /**
     * Replaces the cached empty view without adding it as a child. The next showEmpty adds and
     * shows it but skips the image and text setup, which runs only for a view that showEmpty
     * creates or receives itself.
     */
    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }

    //-----------------------可更新的视图内容----------------------------------
    fun showEmpty(emptyView: View? = null, emptyText: String? = null, emptyImageRes: Int = R.drawable.ic_status_empty) {
        // The view argument, text and image take effect only on the first call that finds no
        // cached view. Later calls reuse the cached view unchanged.
        if (this.emptyView == null) {
            this.emptyView = emptyView ?: layoutInflater.inflate(emptyViewResId, null)
            this.emptyView?.run {
                val emptyIv: ImageView? = this.findViewById(R.id.status_iv)
                val emptyTv: TextView? = this.findViewById(R.id.status_tv)
                emptyIv?.let { Glide.with(this@MultipleStatusView.context).load(emptyImageRes).into(it) }
                if (emptyText != null && emptyTv != null) {
                    emptyTv.text = emptyText
                }
            }
        }
        // The id check keeps the view from being added twice. It is inserted at index 0 with the
        // full-size params.
        if (!otherIds.contains(this.emptyView?.id)) {
            otherIds.add(this.emptyView!!.id)
            addView(this.emptyView, 0, defaultParams)
        }
        showViewById(this.emptyView?.id)
        status = Status.StatusEmpty()
    }

    fun showError(errorView: View? = null, errorMsg: String? = null) {
        if (this.errorView == null) {
            this.errorView = errorView ?: layoutInflater.inflate(errorViewResId, null)
            this.errorView?.let {
                val errorRetryTv: View? = it.findViewById(R.id.error_retry_view)
                val errorIv: ImageView? = it.findViewById(R.id.status_iv)
                val errorTv: TextView? = it.findViewById(R.id.status_tv)

                // Binds whatever retry listener is set right now. If none is set, the retry view
                // gets no click handler.
                errorRetryTv?.setOnClickListener(onRetryOnClickListener)
                errorIv?.let { imageView -> Glide.with(context).load(R.drawable.ic_status_error).into(imageView) }
                errorTv?.text = errorMsg
            }
        }
        // Unlike the empty text, the message is re-applied on every call, so passing a null
        // errorMsg clears the previous message.
        this.errorView?.findViewById<TextView>(R.id.status_tv)?.text = errorMsg
        if (!otherIds.contains(this.errorView?.id)) {
            otherIds.add(this.errorView!!.id)
            addView(this.errorView, 0, this.defaultParams)
        }
        showViewById(this.errorView?.id)
        status = Status.StatusError()
    }

    fun showLoading(loadingView: View? = null) {
        if (this.loadingView == null) {
            this.loadingView = loadingView ?: layoutInflater.inflate(loadingViewResId, null)
            this.loadingView?.let {
                val loadingIv: ImageView? = it.findViewById(R.id.status_iv)
                loadingIv?.let { imageView -> Glide.with(context).load(R.drawable.ic_status_loading).into(imageView) }
            }
        }
        if (!otherIds.contains(this.loadingView?.id)) {
            otherIds.add(this.loadingView!!.id)
            addView(this.loadingView, 0, this.defaultParams)
        }
        showViewById(this.loadingView?.id)
        status = Status.StatusLoading
    }

    fun showNoNetwork(noNetworkView: View? = null) {
        if (this.noNetworkView == null) {
            this.noNetworkView = noNetworkView ?: layoutInflater.inflate(noNetworkViewResId, null)
            this.noNetworkView?.let {
                // Uses its own retry view id, distinct from the error layout's, but binds the same
                // retry listener.
                val errorRetryTv: View? = it.findViewById(R.id.no_network_retry_view)
                val noNetworkIv: ImageView? = it.findViewById(R.id.status_iv)

                errorRetryTv?.setOnClickListener(onRetryOnClickListener)
                noNetworkIv?.let { imageView -> Glide.with(context).load(R.drawable.ic_status_no_net).into(imageView) }
            }
        }
        if (!otherIds.contains(this.noNetworkView?.id)) {
            otherIds.add(this.noNetworkView!!.id)
            addView(this.noNetworkView, 0, defaultParams)
        }
        showViewById(this.noNetworkView?.id)
        status = Status.StatusNoNetwork
    }

    /**
     * Walks every child: only children whose id equals viewId become VISIBLE, and all others,
     * content included, go GONE. A null viewId hides everything.
     */
    private fun showViewById(viewId: Int?) {
        for (index in 0 until childCount) {
            val view: View = this.getChildAt(index)
            val id = view.id
            if (viewId == null || id != viewId) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The inverse of showViewById: children whose id is in otherIds go GONE, and every remaining
     * child, meaning the content, becomes VISIBLE.
     */
    fun showContent() {
        for (index in 0 until childCount) {
            val view: View = this.getChildAt(index)
            val id = view.id
            if (otherIds.contains(id)) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }
        }
    }

    fun getCurrentStatus(): Status? {
        return status
    }
}
