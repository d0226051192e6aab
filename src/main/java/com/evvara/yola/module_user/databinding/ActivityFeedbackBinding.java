/*
 * Declares the feedback screen's views as fields: back button, content input, rounded photo, photo
 * container and save button. It also declares a nullable FeedBackModel variable whose setter is
 * left to a subclass. bind attaches to an already inflated activity_feedback view through the
 * default component. This class offers no inflate method.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.EditText contentEt;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView photoIv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout photoLayout;

  @NonNull
  public final android.widget.TextView saveTv;

  /**
   * Null until setModel runs, and getModel returns it unchanged.
   */
  @Bindable
  protected com.evvara.yola.module_user.model.FeedBackModel mModel;

  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.EditText contentEt, com.makeramen.roundedimageview.RoundedImageView photoIv, androidx.constraintlayout.widget.ConstraintLayout photoLayout, android.widget.TextView saveTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.contentEt = contentEt;
    this.photoIv = photoIv;
    this.photoLayout = photoLayout;
    this.saveTv = saveTv;
  }

  /**
   * Implementations store the model and request a rebind.
   */
  public abstract void setModel(@Nullable com.evvara.yola.module_user.model.FeedBackModel model);

  @Nullable
  public com.evvara.yola.module_user.model.FeedBackModel getModel() {
    return mModel;
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from activity_feedback.
    return (ActivityFeedbackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_feedback);
  }
}
