/*
 * Exposes the nation-code layout's back button and recycler view as typed fields and holds one
 * bindable NationCodeModel. The model is read through getModel and written only through the
 * subclass's setModel, which also schedules a rebind. bind() attaches the binding to a root
 * already inflated from that layout.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivityNationCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Stays null until setModel is called.
   */
  @Bindable
  protected com.evvara.yola.module_user.model.NationCodeModel mModel;

  protected ActivityNationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable com.evvara.yola.module_user.model.NationCodeModel model);

  @Nullable
  public com.evvara.yola.module_user.model.NationCodeModel getModel() {
    return mModel;
  }

  public static ActivityNationCodeBinding bind(@NonNull View view) {
    return (ActivityNationCodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_nation_code);
  }
}
