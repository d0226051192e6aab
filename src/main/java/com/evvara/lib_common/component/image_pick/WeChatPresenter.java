package com.evvara.lib_common.component.image_pick;

/**
 * The old name of {@link com.evvara.yola.lib_common.image_picker.WeChatPresenter}.
 */
public class WeChatPresenter extends com.evvara.yola.lib_common.image_picker.WeChatPresenter {
}
