/*
 * Shows a two-tab feed of recommended and subscribed posts in a ViewPager with a tab indicator,
 * plus a floating post button. Tapping the button opens the release screen for a result when a
 * user is logged in, and otherwise opens phone login with the release path attached. The result
 * carries a WorkManager id, and the state of that work decides whether a success dialog or a
 * failure toast appears. For a logged-in user, the first ad in a fetched list is shown as a dialog
 * once its image has preloaded. btnOut and btnIn slide and fade the button using distance, which
 * is measured after the first layout.
 */
package com.evvara.yola.module_social.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.base.BaseFragment
import com.alvorio.lib_base.components.magicindicator.ViewPagerHelper
import com.alvorio.lib_base.components.magicindicator.buildins.UIUtil
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.CommonNavigator
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.lib_common.ad.AdDialogFragment
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.AdListBean
import com.evvara.yola.lib_common.city_picker.NavigatorAdapter
import com.evvara.yola.module_social.R
import java.util.UUID
import kotlinx.android.synthetic.main.fragment_post.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Route(path = "/social/fragment/post")
class PostFragment : BaseFragment() {

    /**
     * Horizontal translation used for the hidden state; it stays 0 until the first global layout
     * sets it.
     */
    private var distance: Float = 0f

    /**
     * The child pages are held in fields so onSaveInstanceState can store them and initView can
     * reuse the restored instances instead of adding duplicates.
     */
    private var recommendFragment: Fragment? = null
    private var subscribeFragment: Fragment? = null

    /**
     * True while the button is at rest, so repeated btnOut or btnIn calls do nothing instead of
     * restarting the animation.
     */
    private var isIn: Boolean = true
    /**
     * Each set is replaced whenever an animation starts, and is kept only so the opposite method
     * can cancel it.
     */
    private var animationOut: AnimatorSet = AnimatorSet()
    private var animationIn: AnimatorSet = AnimatorSet()

    override fun getLayoutId(): Int = R.layout.fragment_post

    /**
     * Only pages that are currently added are stored, under the same keys that initView reads
     * back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (null != recommendFragment && recommendFragment!!.isAdded) {
            childFragmentManager.putFragment(outState, "key_1_2_1", recommendFragment!!)
        }
        if (null != subscribeFragment && subscribeFragment!!.isAdded) {
            childFragmentManager.putFragment(outState, "key_1_2_2", subscribeFragment!!)
        }
        super.onSaveInstanceState(outState)
    }

    override fun initView() {
        val titles = listOf("推荐","关注")
        if (savedInstanceState != null) {
            // A key that was never stored yields null here, so the checks below create a fresh
            // page.
            recommendFragment = childFragmentManager.getFragment(savedInstanceState!!,"key_1_2_1")
            subscribeFragment = childFragmentManager.getFragment(savedInstanceState!!,"key_1_2_2")
        }
        if (null == recommendFragment) {
            recommendFragment = PostListFragment.newInstance(PostListFragment.PostType.RECOMMEND)
        }
        if (subscribeFragment == null) {
            subscribeFragment = PostListFragment.newInstance(PostListFragment.PostType.SUBSCRIBE)
        }
        val fragments = listOf(recommendFragment, subscribeFragment)
        // With this behavior only the visible page reaches RESUMED, and the other page is held at
        // STARTED.
        view_pager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = fragments[position] ?: Fragment()

            override fun getCount(): Int = fragments.size
        }
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the two titles evenly across the indicator width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = NavigatorAdapter(view_pager, titles)
        indicator.navigator = commonNavigator

        // Binding keeps the indicator's selection in step with swipes on the pager.
        ViewPagerHelper.bind(indicator, view_pager)
    }

    override fun setListener() {
        post_btn.setOnClickListener {
            if (null != user) {
                val postcard = ARouter.getInstance().build("/social/activity/post/release")
                // Resolving the route to its destination class lets a plain Intent go through
                // startActivityForResult, so the result comes back to this fragment's
                // onActivityResult with request code 1.
                LogisticsCenter.completion(postcard)
                startActivityForResult(Intent(activity, postcard.destination), 1)
            } else {
                // Without a user, the login screen receives the release path and an empty bundle,
                // and greenChannel skips ARouter interceptors.
                ARouter.getInstance().build("/user/activity/login/phone")
                    .withString("path","/social/activity/post/release")
                    .withBundle("bundle", Bundle())
                    .greenChannel()
                    .navigation()
            }
        }

        // Runs once after the first layout and then removes itself. For example, with a 1080 px
        // screen, right edge 1040 and width 120: 1080 - 1040 + 60 = 100, which moves the center
        // from 980 to 1080.
        post_btn.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Slide distance that moves the button's center onto the right screen edge
                distance = (UIUtil.getScreenWidth(context) - post_btn.right + post_btn.width / 2).toFloat()
                post_btn.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }

    override fun initData() {
        if (null != user) {
            ApiCommon.service.getAdCall("Ad_Alert_Circle", 1).enqueue(object : Callback<BaseBean<AdListBean>> {
                override fun onResponse(call: Call<BaseBean<AdListBean>>, response: Response<BaseBean<AdListBean>>) {
                    val data = response.body()?.data?.adList
                    // An empty or missing list, or a fragment that is no longer attached, ends the
                    // flow without any image request.
                    if (data.isNullOrEmpty() || !isAdded) {
                        return
                    }
                    val adBean = data.first()
                    // preload fetches the image into Glide's cache without a target view, so the
                    // dialog is added only once its image is ready.
                    Glide.with(this@PostFragment)
                        .load(adBean.ad_img)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                if (isAdded) {
                                    childFragmentManager.beginTransaction()
                                        .add(AdDialogFragment.newInstance(adBean), null)
                                        .commitAllowingStateLoss()
                                }
                                // Returning false lets Glide finish its normal handling of the
                                // loaded resource.
                                return false
                            }

                            // A failed image load shows no dialog.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false
                        })
                        .preload()
                }

                // A network failure is ignored, so no ad appears.
                override fun onFailure(call: Call<BaseBean<AdListBean>>, t: Throwable) {
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one used by the post button.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && null != data) {
            val id = data.getSerializableExtra("id")
            // The "id" extra is cast to a UUID. Observation is tied to this fragment's lifecycle,
            // and the observer runs on each state change: SUCCEEDED opens the dialog, FAILED shows
            // a toast, and other states such as ENQUEUED or RUNNING are ignored.
            WorkManager.getInstance(requireContext()).getWorkInfoByIdLiveData(id as UUID)
                .observe(this, Observer {
                    if (null != it) {
                        if (it.state == WorkInfo.State.SUCCEEDED) {
                            TipDialog(activity)
                                .setMsg("帖子发布成功,前往查看?")
                                .setMsgGravity(Gravity.CENTER)
                                .setDialogListener(object : TipDialog.DialogListener {
                                    override fun onSure() {
                                        // Confirming opens the logged-in user's homepage, with the
                                        // id passed as a string.
                                        ARouter.getInstance().build("/social/activity/user/homepage")
                                            .withString("userId", user?.user_id.toString())
                                            .navigation()
                                    }

                                    override fun onCancel() {
                                    }

                                })
                                .show()
                        }else if (it.state == WorkInfo.State.FAILED) {
                            toast("发布失败,请重试")
                        }
                    }
                })
        }
    }

    /**
     * Cancels any running in-animation and then animates from the button's current translation and
     * alpha, so an interruption continues from mid-point. Over 300 ms the button reaches distance
     * and half opacity.
     */
    fun btnOut() {
        if (isIn) {
            isIn = false
            animationIn.cancel()
            val outX = ObjectAnimator.ofFloat(post_btn, View.TRANSLATION_X, post_btn.translationX, distance)
            val outY = ObjectAnimator.ofFloat(post_btn, View.ALPHA, post_btn.alpha, 0.5f)

            animationOut = AnimatorSet()
            animationOut.duration = 300
            animationOut.playTogether(outX, outY)
            animationOut.start()
        }
    }

    /**
     * Mirrors btnOut: cancels the out-animation and returns the button over 300 ms to zero
     * translation and full opacity, starting from wherever it currently is.
     */
    fun btnIn() {
        if (!isIn) {
            isIn = true
            animationOut.cancel()
            val inX = ObjectAnimator.ofFloat(post_btn, View.TRANSLATION_X, post_btn.translationX, 0f)
            val inY = ObjectAnimator.ofFloat(post_btn, View.ALPHA, post_btn.alpha, 1f)

            animationIn = AnimatorSet()
            animationIn.duration = 300
            animationIn.playTogether(inX, inY)
            animationIn.start()
        }
    }

}
