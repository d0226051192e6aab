/*
 * Exposes a conversation row's unread-count text view as a typed field and holds one bindable
 * ConversationBean. The subclass shows the bean's avatar, title, content and time in views it
 * keeps private. The unread count is not bound and is left to the code holding this binding.
 * bind() attaches to an existing root of the conversation item layout.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ItemConversationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView unReadCountTv;

  @Bindable
  protected com.evvara.yola.lib_common.im.ConversationBean mBean;

  protected ItemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView unReadCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unReadCountTv = unReadCountTv;
  }

  public abstract void setBean(@Nullable com.evvara.yola.lib_common.im.ConversationBean bean);

  @Nullable
  public com.evvara.yola.lib_common.im.ConversationBean getBean() {
    return mBean;
  }

  public static ItemConversationBinding bind(@NonNull View view) {
    return (ItemConversationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_conversation);
  }
}
