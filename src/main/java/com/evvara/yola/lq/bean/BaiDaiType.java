package com.evvara.yola.lq.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One leucorrhea type of the app setting baidai_type, cached locally.
 */
public class BaiDaiType extends LitePalSupport {
    private String type;
    private String desc;
    private boolean checked;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
