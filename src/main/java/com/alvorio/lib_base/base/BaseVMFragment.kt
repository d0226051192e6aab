/*
 * Inflates the layout as a data binding. Once the view exists, it creates the view model, binds it
 * as model and starts observing before BaseFragment's setup runs. BaseActivity calls netWorkChange
 * on connectivity changes.
 */
package com.alvorio.lib_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alvorio.lib_base.BR

/**
 * BaseViewModelFragment
 */
abstract class BaseVMFragment<VM : BaseViewModel, BD : ViewDataBinding> : BaseFragment() {

    private lateinit var mBinding: BD

    lateinit var mViewModel: VM
        protected set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initVM runs on every onViewCreated, so a recreated view gets a fresh call.
        mViewModel = initVM()
        // Uses the view lifecycle so bound data stops updating when the view is destroyed, even if
        // the fragment remains.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setVariable(BR.model, mViewModel)
        startObserve(mViewModel)
        super.onViewCreated(view, savedInstanceState)
    }

    abstract fun initVM(): VM

    abstract fun startObserve(model: VM)

    open fun netWorkChange(isConnect: Boolean) {}

}
