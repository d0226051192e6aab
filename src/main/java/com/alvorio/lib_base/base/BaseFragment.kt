/*
 * Inflates the fragment's layout, then, once the view exists, runs initView, setListener and
 * initData and the optional EventBus registration. Registration lasts for the view's lifetime and
 * is removed in onDestroyView.
 */
package com.alvorio.lib_base.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

/**
 * BaseFragment
 */
abstract class BaseFragment : Fragment() {

    var savedInstanceState: Bundle? = null

    //父弹框
    var parentPanel: BaseFragment? = null

    //弹框唯一识别标识
    var panelId: String? = null

    var panelName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // BaseVMFragment assigns its view model before calling this, so initView and initData can
        // use it.
        initView()
        setListener()
        initData()
        // Because it registers per view and unregisters in onDestroyView, a recreated view
        // registers again without a duplicate.
        if (eventBus()) {
            EventBus.getDefault().register(this)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (eventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    /**
     * 设置初始化数据
     * @return Unit
     */
    open fun initData() {}

    open fun setListener() {}

    protected open fun eventBus(): Boolean = false


    protected fun startActivity(clazz: Class<*>, requestCode: Int = -1) {
        // Uses the fragment's own startActivityForResult; the default requestCode -1 asks for no
        // result.
        this.startActivityForResult(Intent(context, clazz), requestCode)
    }

    protected fun startActivity(block: () -> Unit) = block()


}
