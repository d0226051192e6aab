/*
 * Replaces BaseActivity's inflation with a data binding. In initPre, before initView, it binds the
 * view model from initVM to the model variable and calls startObserve.
 */
package com.alvorio.lib_base.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alvorio.lib_base.BR

/**
 * BaseViewModelActivity
 */
abstract class BaseVMActivity<VM : BaseViewModel, BD : ViewDataBinding> : BaseActivity(true) {

    protected lateinit var mBinding: BD

    lateinit var mViewModel: VM

    override fun initPre() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData bound in the layout update with this activity's lifecycle.
        mBinding.lifecycleOwner = this
        mViewModel = initVM()
        mBinding.setVariable(BR.model, mViewModel)
        startObserve(mViewModel)
    }

    abstract fun initVM(): VM

    abstract fun startObserve(model: VM)
}
