/*
 * Base binding type for item_love_record that exposes two TextViews, nameTv and timeTv, and
 * declares no data variables, so callers fill the views directly. Instances come from the inflate
 * overloads or from bind on an existing view of that layout, all through ViewDataBinding with the
 * default DataBindingComponent.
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
 * Binding for item_love_record: the count and time of one love record, with a delete button.
 */
public abstract class ItemLoveRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameTv;

  @NonNull
  public final android.widget.TextView timeTv;

  /**
   * Both views arrive already resolved from the mapped view tree; ItemLoveRecordBindingImpl passes
   * slots 1 and 2 for nameTv and timeTv, in that order.
   */
  protected ItemLoveRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView nameTv, android.widget.TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static ItemLoveRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLoveRecordBinding>inflateInternal(inflater, R.layout.item_love_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLoveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemLoveRecordBinding>inflateInternal(inflater, R.layout.item_love_record, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLoveRecordBinding bind(@NonNull View view) {
    return (ItemLoveRecordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_love_record);
  }
}
