/*
 * Hosts three child fragments (a header, a course list and a news stream) inside one refreshable
 * layout. initView obtains each child from the saved state or from the router, then adds or shows
 * it in its container in a single transaction. onSaveInstanceState stores the same children under
 * the keys initView reads back. A pull-to-refresh broadcasts an event instead of reloading
 * anything here.
 */
package com.evvara.yola.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseFragment
import com.alvorio.lib_base.event.HomeRefreshEvent
import com.evvara.yola.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus

/**
 * @Description：孕期Fragment
 */
class PregnantFragment : BaseFragment() {
    /**
     * Each slot stays null when the router returns something that is not a Fragment, and that
     * child is then skipped everywhere.
     */
    private var headFragment: Fragment? = null
    private var courseFragment: Fragment? = null
    private var newsFragment: Fragment? = null

    /**
     * Keys must match the ones read in initView; children that are not added are not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (headFragment != null && headFragment!!.isAdded) {
            childFragmentManager.putFragment(outState, "key_1_1_1", headFragment!!)
        }
        if (courseFragment != null && courseFragment!!.isAdded) {
            childFragmentManager.putFragment(outState, "key_1_1_2", courseFragment!!)
        }
        if (newsFragment != null && newsFragment!!.isAdded) {
            childFragmentManager.putFragment(outState, "key_1_1_3", newsFragment!!)
        }
        super.onSaveInstanceState(outState)

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pregnant
    }

    override fun initView() {
        // Reusing the instances the fragment manager restored keeps a second copy from being added
        // over them.
        if (savedInstanceState != null) {
            headFragment = childFragmentManager.getFragment(savedInstanceState!!,"key_1_1_1")
            courseFragment = childFragmentManager.getFragment(savedInstanceState!!, "key_1_1_2")
            newsFragment = childFragmentManager.getFragment(savedInstanceState!!, "key_1_1_3")
        }
        if (headFragment==null){
            headFragment = ARouter.getInstance().build("/user/fragment/home/head").navigation() as? Fragment
        }
        if (courseFragment==null){
            courseFragment = ARouter.getInstance().build("/course/fragment/home").navigation() as? Fragment
        }
        if (newsFragment==null){
            newsFragment = ARouter.getInstance().build("/news/fragment/stream").navigation() as? Fragment
        }
        val beginTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        if (headFragment != null) {
            // A restored child is already attached, so it is only shown; a new one is added into
            // its container.
            if (headFragment!!.isAdded) {
                beginTransaction.show(headFragment!!)
            } else {
                beginTransaction.add(R.id.home_head, headFragment!!)
            }
        }
        if (courseFragment != null) {
            if (courseFragment!!.isAdded) {
                beginTransaction.show(courseFragment!!)
            } else {
                beginTransaction.add(R.id.home_course, courseFragment!!)
            }
        }
        if (newsFragment != null) {
            if (newsFragment!!.isAdded) {
                beginTransaction.show(newsFragment!!)
            } else {
                beginTransaction.add(R.id.home_news, newsFragment!!)
            }
        }
        // Committing with state loss avoids an exception if state was already saved, at the cost
        // of possibly dropping this transaction.
        if (headFragment != null || courseFragment != null || newsFragment != null) {
            beginTransaction.commitAllowingStateLoss()
        }
    }

    override fun setListener() {
        // The refresh indicator is finished at once rather than when subscribers complete their
        // reload.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            EventBus.getDefault().post(HomeRefreshEvent())
            it.finishRefresh()
        }
    }
}
