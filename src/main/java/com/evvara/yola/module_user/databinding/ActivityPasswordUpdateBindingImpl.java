/*
 * Builds the password-update binding by finding ten views through their ids and passing them to
 * the abstract constructor, while the root LinearLayout stays private. Dirty bit 0x1 tracks the
 * model variable and 0x2 tracks a full invalidation, both in one long guarded by synchronizing on
 * this. setVariable sends BR.model to setModel, which sets the bit, notifies property listeners
 * and requests a rebind. executeBindings then only reads and clears the flags, because no view
 * content comes from the model.
 */
package com.evvara.yola.module_user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.BR;
import com.evvara.yola.module_user.R;

public class ActivityPasswordUpdateBindingImpl extends ActivityPasswordUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.nation_code_layout, 3);
        sViewsWithIds.put(R.id.code_tv, 4);
        sViewsWithIds.put(R.id.phone_et, 5);
        sViewsWithIds.put(R.id.captcha_et, 6);
        sViewsWithIds.put(R.id.get_captcha_tv, 7);
        sViewsWithIds.put(R.id.password_et, 8);
        sViewsWithIds.put(R.id.password_confirm_et, 9);
        // Slots run 1 to 10 with the root at 0, so mapBindings below is asked for 11 slots.
        sViewsWithIds.put(R.id.save_tv, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPasswordUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed. The slots are read in the abstract
        // constructor's order rather than slot order: captchaEt comes from slot 6 and titleTv from
        // slot 2, matching the ids registered above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word with the all-invalid bit, so any pending model bit is
                // replaced.
                mDirtyFlags = 0x2L;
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
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_user.model.PasswordUpdateModel) variable);
        }
        else {
            // A false result tells the caller the id is not a variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.evvara.yola.module_user.model.PasswordUpdateModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending 0x2, so the word can reach 0x3 before executeBindings clears it
            // to zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
