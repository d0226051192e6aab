/*
 * Declares the binding for activity_search. It exposes five views as non-null fields and one
 * bindable SearchModel variable. inflate and bind pass the activity_search layout id with
 * DataBindingUtil's default component, and the concrete subclass implements setModel. mModel is
 * protected so that subclass can store it; getModel returns it and stays null until setModel runs.
 */
package com.evvara.yola.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.evvara.yola.model.SearchModel;
import com.evvara.yola.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final RecyclerView hotRecyclerView;

  @NonNull
  public final Group historySearchGroup;

  @Bindable
  protected SearchModel mModel;

  /**
   * The views arrive already found by the subclass, in the order of the ids it maps.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchEt, TextView cancelTv, RecyclerView historyRecyclerView, RecyclerView hotRecyclerView, Group historySearchGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEt = searchEt;
    this.cancelTv = cancelTv;
    this.historyRecyclerView = historyRecyclerView;
    this.hotRecyclerView = hotRecyclerView;
    this.historySearchGroup = historySearchGroup;
  }

  public abstract void setModel(@Nullable SearchModel model);

  @Nullable
  public SearchModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must carry the activity_search layout tag; otherwise the lookup cannot match it to
   * this binding.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return (ActivitySearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search);
  }
}
