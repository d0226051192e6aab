/*
 * Fills the item_course row from a CourseBean: title, subtitle and count go to text views and the
 * image value goes to the cover. setCourse or invalidateAll raises the one dirty flag and requests
 * a rebind, and executeBindings clears it and reads all four values from the current course. No
 * observables are registered, so edits made inside a CourseBean reach the views only when
 * setCourse or invalidateAll is called again. mDirtyFlags is guarded by the object's lock after
 * construction.
 */
package com.evvara.yola.module_course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_course.BR;
import com.evvara.yola.module_course.R;

/**
 * Binds item_course: the course's fields.
 */
public class ItemCourseBindingImpl extends ItemCourseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Left empty because every view in this row is found by its binding tag, none by id alone.
    sViewsWithIds = new SparseIntArray();
  }

  /**
   * Root LinearLayout from slot 0, kept so its tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /** 0x1: rebind everything; set by a variable, an observable or invalidateAll. */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root 0, cover 1, title 2, subtitle 3 and count 4, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots, since the CourseBean is read directly rather than through observable
    // fields.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // These tags only served mapBindings, so they are cleared once the views are held in fields.
    this.coverIv.setTag(null);
    this.titleTv.setTag(null);
    this.subtitleTv.setTag(null);
    this.countTv.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which sets every view from a null course if none has been given
    // yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The all-ones start value becomes the single "rebind all" flag.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True until the first pass runs, and again after each setCourse.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the course id is handled; other ids return false. A value that is not a CourseBean
    // fails the cast.
    if (BR.course == variableId) {
      setCourse((com.evvara.yola.module_course.bean.CourseBean) variable);
      return true;
    }
    return false;
  }

  public void setCourse(@Nullable com.evvara.yola.module_course.bean.CourseBean course) {
    // Stored before the flag, so the pass reads the new course. Reusing the binding for another
    // row only requires calling this again.
    this.mCourse = course;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies this binding's property listeners, then schedules the pass.
    notifyPropertyChanged(BR.course);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because there are no watched fields; a rebind comes only from setCourse or
    // invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before reading, so a setCourse during the pass triggers another pass.
      mDirtyFlags = 0;
    }
    com.evvara.yola.module_course.bean.CourseBean course = mCourse;
    // Each view gets null when there is no course.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, course != null ? course.getCourse_title() : null);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, course != null ? course.getCourse_subtitle() : null);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countTv, course != null ? course.getUser_count() : null);
    // The two trailing nulls go to loadImage's extra parameters, so only the view and the image
    // value are supplied.
    com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.coverIv, course != null ? course.getCourse_img() : null, null, null);
  }
}
