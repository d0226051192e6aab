/*
 * Declares the binding for item_search, with one non-null TextView, nameTv, and no variables.
 * inflate uses the default binding component and the item_search layout id, and bind attaches to
 * an existing view of that layout.
 */
package com.evvara.yola.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import com.evvara.yola.R;

public abstract class ItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTv;

  /**
   * _localFieldCount counts the observable fields being watched; the subclass passes 0.
   */
  protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchBinding bind(@NonNull View view) {
    return (ItemSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search);
  }
}
