/*
 * Gives typed ways to create or attach a binding for the activity_paper_scan layout. Every entry
 * point goes through the ViewDataBinding base with the default DataBindingComponent. Apart from
 * the root, this type holds no views or variables of its own.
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
 * Binding for activity_paper_scan (an ovulation-test screen): the root only, until its screen comes into the build.
 */
public abstract class ActivityPaperScanBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight through to ViewDataBinding;
   * ActivityPaperScanBindingImpl passes zero because it observes no fields.
   */
  protected ActivityPaperScanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPaperScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityPaperScanBinding>inflateInternal(inflater, R.layout.activity_paper_scan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaperScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view tree itself.
    return ViewDataBinding.<ActivityPaperScanBinding>inflateInternal(inflater, R.layout.activity_paper_scan, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPaperScanBinding bind(@NonNull View view) {
    return (ActivityPaperScanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_paper_scan);
  }
}
