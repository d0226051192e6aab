/*
 * Typed ways to obtain the binding for fragment_paper_record_history. Each call passes the layout
 * id and the default DataBindingComponent to ViewDataBinding, and the type declares no views or
 * variables beyond the root.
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
 * Binding for fragment_paper_record_history (an ovulation-test screen): the root only, until its screen comes into the build.
 */
public abstract class FragmentPaperRecordHistoryBinding extends ViewDataBinding {
  protected FragmentPaperRecordHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPaperRecordHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the same way as the one-argument overload, but lets the caller choose the parent
    // and whether the root is attached to it.
    return ViewDataBinding.<FragmentPaperRecordHistoryBinding>inflateInternal(inflater, R.layout.fragment_paper_record_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaperRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPaperRecordHistoryBinding>inflateInternal(inflater, R.layout.fragment_paper_record_history, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPaperRecordHistoryBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one; the result of
    // the base lookup is cast to this type.
    return (FragmentPaperRecordHistoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_paper_record_history);
  }
}
