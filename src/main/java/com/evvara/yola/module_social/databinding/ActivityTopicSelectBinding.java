/*
 * Exposes typed references to four id-bearing views of the activity_topic_select layout, plus
 * static factories that inflate or bind it. The binding carries no model variable. A concrete
 * subclass locates the views and passes them to the constructor, which stores each one in a final
 * field.
 */
package com.evvara.yola.module_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvara.yola.module_social.R;

public abstract class ActivityTopicSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final EditText topicEt;

  /**
   * The arguments are assigned by position, so the subclass must pass the views in this order.
   */
  protected ActivityTopicSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelTv, RecyclerView recyclerView,
      ConstraintLayout titleLayout, EditText topicEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.topicEt = topicEt;
  }

  @NonNull
  public static ActivityTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityTopicSelectBinding>inflateInternal(inflater, R.layout.activity_topic_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the returned root view has no parent, and the caller must place
    // it.
    return ViewDataBinding.<ActivityTopicSelectBinding>inflateInternal(inflater, R.layout.activity_topic_select, null, false, component);
  }

  public static ActivityTopicSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_topic_select.
    return (ActivityTopicSelectBinding)bind(component, view, R.layout.activity_topic_select);
  }
}
