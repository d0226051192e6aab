/*
 * Holds typed references to the user-info layout's views and one bindable UserInfoModel. The views
 * include the avatar image, the name input, the birth and gender rows with their labels, and the
 * updateHeadTv and saveTv text views. The subclass fills the avatar, name and birth views from the
 * model's live user data; the other views are plain references for screen code. bind() attaches
 * the binding to a root already inflated from the user-info layout.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout birthLayout;

  @NonNull
  public final android.widget.TextView birthTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout genderLayout;

  @NonNull
  public final android.widget.TextView genderTv;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView headIv;

  @NonNull
  public final android.widget.EditText nameEt;

  @NonNull
  public final android.widget.TextView saveTv;

  @NonNull
  public final android.widget.TextView updateHeadTv;

  /**
   * Written only by the subclass's setModel, which also starts a rebind; getModel returns whatever
   * was last set, and null until then.
   */
  @Bindable
  protected com.evvara.yola.module_user.model.UserInfoModel mModel;

  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, androidx.constraintlayout.widget.ConstraintLayout birthLayout, android.widget.TextView birthTv, androidx.constraintlayout.widget.ConstraintLayout genderLayout, android.widget.TextView genderTv, com.makeramen.roundedimageview.RoundedImageView headIv, android.widget.EditText nameEt, android.widget.TextView saveTv, android.widget.TextView updateHeadTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.birthLayout = birthLayout;
    this.birthTv = birthTv;
    this.genderLayout = genderLayout;
    this.genderTv = genderTv;
    this.headIv = headIv;
    this.nameEt = nameEt;
    this.saveTv = saveTv;
    this.updateHeadTv = updateHeadTv;
  }

  public abstract void setModel(@Nullable com.evvara.yola.module_user.model.UserInfoModel model);

  @Nullable
  public com.evvara.yola.module_user.model.UserInfoModel getModel() {
    return mModel;
  }

  /**
   * The layout id given here decides which binding is created, so the cast to this type holds.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return (ActivityUserInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_info);
  }
}
