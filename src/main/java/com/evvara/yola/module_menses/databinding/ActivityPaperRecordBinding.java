/*
 * Base binding for activity_paper_record with no view fields and no variables, only the root. Both
 * inflate forms go through inflateInternal with R.layout.activity_paper_record and the default
 * component. The one-argument form inflates with no parent and does not attach the view. bind
 * resolves a view that is already inflated against the same layout.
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
 * Binding for activity_paper_record (an ovulation-test screen): the root only, until its screen comes into the build.
 */
public abstract class ActivityPaperRecordBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for the local field count, so nothing observable is tracked.
   */
  protected ActivityPaperRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPaperRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityPaperRecordBinding>inflateInternal(inflater, R.layout.activity_paper_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaperRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPaperRecordBinding>inflateInternal(inflater, R.layout.activity_paper_record, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPaperRecordBinding bind(@NonNull View view) {
    return (ActivityPaperRecordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_paper_record);
  }
}
