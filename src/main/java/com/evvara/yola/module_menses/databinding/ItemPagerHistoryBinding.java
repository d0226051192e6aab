/*
 * Typed access to the item_pager_history binding. inflate creates a new view tree of that layout
 * and bind adopts an existing one, both via ViewDataBinding and the default DataBindingComponent.
 * The type declares no views or variables of its own.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.R;

/**
 * Binding for item_pager_history (an ovulation-test screen): the root only, until its screen comes into the build.
 */
public abstract class ItemPagerHistoryBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields and is handed on unchanged.
   */
  protected ItemPagerHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPagerHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing root with attachToRoot false still gives the new root the parent's layout parameters
    // without adding it to the parent.
    return ViewDataBinding.<ItemPagerHistoryBinding>inflateInternal(inflater, R.layout.item_pager_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPagerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemPagerHistoryBinding>inflateInternal(inflater, R.layout.item_pager_history, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPagerHistoryBinding bind(@NonNull View view) {
    return (ItemPagerHistoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pager_history);
  }
}
