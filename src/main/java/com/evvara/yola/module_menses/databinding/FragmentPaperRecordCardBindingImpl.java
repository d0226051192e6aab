/*
 * Binds a paper-record-card model to its layout, setting the status view from the model's status
 * field and the image from the bean's card URL. setModel, the status ObservableField and the bean
 * LiveData each set one bit in a dirty mask and schedule a rebind. executeBindings then clears the
 * mask, rereads the paths those bits cover and re-registers both observers. Finally it updates the
 * two views. Every access to the mask is synchronized on the binding.
 */
package com.evvara.yola.module_menses.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.BR;

public class FragmentPaperRecordCardBindingImpl extends FragmentPaperRecordCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so both views are located by layout tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPaperRecordCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 2 slots: index 0 is the root, which is the status view itself, and index 1
        // is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPaperRecordCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here is the count of observable slots: 0 for the status field and 1 for the bean
        // LiveData.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[0]
            );
        this.cardIv.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x8 still rebinds both views, since 0x8 falls inside both the
                // 0xd and 0xe masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false to signal that the variable is not part of this
        // layout.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_menses.model.PaperRecordCardModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.evvara.yola.module_menses.model.PaperRecordCardModel Model) {
        // The field is written before the flag so the bind pass that sees bit 0x4 reads this
        // model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the first argument of the registration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
            case 1 :
                return onChangeModelBean((androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.PaperImageCardBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // Only a whole-object notification marks the field dirty; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBean(androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.PaperImageCardBean> ModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the lock, so changes during the pass set new
        // bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        com.evvara.yola.module_menses.model.PaperRecordCardModel model = mModel;
        java.lang.String modelBeanGetCardUrl = null;
        com.evvara.yola.module_menses.bean.PaperImageCardBean modelBeanGet = null;
        androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.PaperImageCardBean> modelBean = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines the status, model and constant bits; a bean-only change (0x2) skips
            // this branch.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.statusView_Global
                    modelStatusViewGlobal = model.getStatusViewGlobal();
                }
                // Passing null when there is no model removes the observer from the previous
                // model's field.
                updateRegistration(0, modelStatusViewGlobal);
                if (modelStatusViewGlobal != null) {
                    // read model.statusView_Global.get()
                    modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.bean
                    modelBean = model.getBean();
                }
                // Re-registers slot 1 on the current LiveData, or clears the slot when there is
                // none.
                updateLiveDataRegistration(1, modelBean);
                if (modelBean != null) {
                    // read model.bean.getValue()
                    modelBeanGet = modelBean.getValue();
                }
                // If any link in the chain is null, the URL stays null and that null is passed on
                // to loadImage.
                if (modelBeanGet != null) {
                    // read model.bean.getValue().cardUrl
                    modelBeanGetCardUrl = modelBeanGet.getCardUrl();
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // The image reloads after a bean change, a model change or invalidateAll; the last two
            // arguments are always null here.
            com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.cardIv, modelBeanGetCardUrl, (java.lang.Integer) null, (java.lang.Boolean) null);
        }

        // Runs on the status, model or constant bit; a missing model gives a null status.
        if ((dirtyFlags & 0xdL) != 0) {
            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }

    }
}
// flag mapping
//   flag 0 (0x1L): model.statusView_Global
//   flag 1 (0x2L): model.bean
//   flag 2 (0x4L): model
//   flag 3 (0x8L): null
