/*
 * Declares layout_include_topic's single TextView and its nullable String variable topicName. The
 * setter is left to a subclass. inflate and bind resolve the binding through the default
 * DataBindingComponent and the layout id, then cast the result to this type.
 */
package com.evvara.yola.module_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import java.lang.String;
import com.evvara.yola.module_social.R;

public abstract class LayoutIncludeTopicBinding extends ViewDataBinding {
  @NonNull
  public final TextView topicNameTv;

  /**
   * Null until setTopicName is called, and getTopicName returns it unchanged.
   */
  @Bindable
  protected String mTopicName;

  protected LayoutIncludeTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView topicNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topicNameTv = topicNameTv;
  }

  /**
   * Implementations store the name, mark it dirty and schedule a rebind that copies it into
   * topicNameTv.
   */
  public abstract void setTopicName(@Nullable String topicName);

  @Nullable
  public String getTopicName() {
    return mTopicName;
  }

  @NonNull
  public static LayoutIncludeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params.
    return ViewDataBinding.<LayoutIncludeTopicBinding>inflateInternal(inflater, R.layout.layout_include_topic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutIncludeTopicBinding bind(@NonNull View view) {
    return (LayoutIncludeTopicBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_include_topic);
  }
}
