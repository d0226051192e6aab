/*
 * Exposes the three id-bearing views of the fragment_share layout (a FrameLayout, a TextView and a
 * RecyclerView) as final fields set once in the constructor. bind attaches an existing view tree
 * to this type.
 */
package com.evvara.yola.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.lib_common.R;

public abstract class FragmentShareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout cancelLayout;

  @NonNull
  public final android.widget.TextView cancelTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  protected FragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout cancelLayout, android.widget.TextView cancelTv, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelLayout = cancelLayout;
    this.cancelTv = cancelTv;
    this.recyclerView = recyclerView;
  }

  /**
   * The cast assumes the view is the root of a fragment_share inflation.
   */
  public static FragmentShareBinding bind(@NonNull View view) {
    return (FragmentShareBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_share);
  }
}
