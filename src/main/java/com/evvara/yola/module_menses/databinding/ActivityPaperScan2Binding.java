/*
 * Base binding for activity_paper_scan2 that holds only the root, with no view fields or
 * variables. Each inflate form goes through inflateInternal with R.layout.activity_paper_scan2 and
 * DataBindingUtil.getDefaultComponent(). The one-argument form inflates with no parent and does
 * not attach. bind resolves a view that is already inflated against the same layout.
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
 * Binding for activity_paper_scan2 (an ovulation-test screen): the root only, until its screen comes into the build.
 */
public abstract class ActivityPaperScan2Binding extends ViewDataBinding {
  /**
   * The subclass passes 0 here, so no observable field is tracked.
   */
  protected ActivityPaperScan2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPaperScan2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityPaperScan2Binding>inflateInternal(inflater, R.layout.activity_paper_scan2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaperScan2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPaperScan2Binding>inflateInternal(inflater, R.layout.activity_paper_scan2, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPaperScan2Binding bind(@NonNull View view) {
    return (ActivityPaperScan2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_paper_scan2);
  }
}
