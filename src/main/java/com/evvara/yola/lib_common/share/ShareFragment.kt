/*
 * Shows a bottom-sheet grid of share targets for one ShareBean and shares through the Umeng
 * ShareAction API. newInstance stores the bean in the arguments, and onViewCreated reads it back,
 * appends the bean's extra platforms to the adapter and wires the clicks. Positions 0 and 1 share
 * to WeChat or Moments, and higher positions go to the callback from setExtraPlatformBlock,
 * shifted to an index into the extra list. A click dismisses the sheet only when a bean was
 * loaded.
 */
package com.evvara.yola.lib_common.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvara.yola.lib_common.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.android.synthetic.main.fragment_share.*

class ShareFragment : BottomSheetDialogFragment() {
    private var shareBean: ShareBean? = null
    // Kept only in memory rather than in the arguments, and while it is null, taps on extra
    // platforms do nothing.
    private var extraPlatformBlock: ((Int) -> Unit)? = null
    private val adapter by lazy { PlatformAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_share,
            container,
            false
        )
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val bean = it.getParcelable<ShareBean>(BEAN)
            shareBean = bean
            bean?.let {
                it.extraPlatforms?.let {
                    // These are added to the adapter's data, and the click handler maps them from
                    // position 2 onward.
                    adapter.addData(it)
                }
            }
        }
        recycler_view.layoutManager = GridLayoutManager(requireContext(), 3)
        recycler_view.adapter = adapter
        // For example, a tap at position 4 passes index 2, the third extra platform, to the
        // callback.
        adapter.setOnItemClickListener { _, _, position ->
            shareBean?.let {
                // Positions 0 and 1 are WeChat and Moments; the rest are the extra platforms
                when (position) {
                    0 -> share(it, SHARE_MEDIA.WEIXIN)
                    1 -> share(it, SHARE_MEDIA.WEIXIN_CIRCLE)
                    else -> extraPlatformBlock?.invoke(position - 2)
                }
                dismiss()
            }
        }
        cancel_tv.setOnClickListener {
            dismiss()
        }
    }

    private fun share(bean: ShareBean, platform: SHARE_MEDIA) {
        // Any share type other than image or web shares nothing, but the click handler still
        // dismisses the sheet.
        when (bean.shareType) {
            ShareType.image -> shareImage(bean, platform)
            ShareType.web -> shareWeb(bean, platform)
            else -> {

            }
        }
    }

    private fun shareWeb(bean: ShareBean, platform: SHARE_MEDIA) {
        val web = UMWeb(bean.webUrl)
        web.title = bean.title
        web.description = bean.description
        web.thumb = UMImage(requireContext(), bean.thumbUrl)
        ShareAction(activity).setPlatform(platform).withMedia(web).share()
    }

    fun setExtraPlatformBlock(block: (Int) -> Unit) {
        this.extraPlatformBlock = block
    }

    private fun shareImage(bean: ShareBean, platform: SHARE_MEDIA) {
        // A non-empty URL wins, and the bitmap is used only when imageUrl is null or empty.
        val image = if (bean.imageUrl.isNullOrEmpty()) {
            UMImage(requireContext(), bean.imageBitmap)
        } else {
            UMImage(requireContext(), bean.imageUrl)
        }
        image.thumb = image
        ShareAction(activity).setPlatform(platform).withMedia(image).share()
    }

    companion object {
        private const val BEAN = "bean"
        /**
         * The bean goes in as a Parcelable argument under BEAN, the key onViewCreated reads it
         * back with.
         */
        fun newInstance(bean: ShareBean) = ShareFragment().apply {
            arguments = Bundle().apply {
                putParcelable(BEAN, bean)
            }
        }
    }
}
