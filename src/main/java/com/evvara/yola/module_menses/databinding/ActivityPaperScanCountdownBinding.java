/*
 * Typed entry points for the activity_paper_scan_countdown layout. Both inflate overloads and bind
 * route through ViewDataBinding with the default DataBindingComponent, and the type adds no view
 * fields or variables.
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
 * Binding for activity_paper_scan_countdown (an ovulation-test screen): the root only, until its screen comes into the build.
 */
public abstract class ActivityPaperScanCountdownBinding extends ViewDataBinding {
  protected ActivityPaperScanCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPaperScanCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ActivityPaperScanCountdownBinding>inflateInternal(inflater, R.layout.activity_paper_scan_countdown, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaperScanCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPaperScanCountdownBinding>inflateInternal(inflater, R.layout.activity_paper_scan_countdown, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPaperScanCountdownBinding bind(@NonNull View view) {
    // The cast relies on view being the root of this layout; the base call looks up or creates the
    // binding registered for that view.
    return (ActivityPaperScanCountdownBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_paper_scan_countdown);
  }
}
