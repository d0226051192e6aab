// Stand-in for Sobot customer-service chat com.sobot.chat (not served by any registry): only the members this app calls.
package com.sobot.chat.api.model;

/** Who opens the chat and with which app key. */
public class Information {

    private String app_key;
    private String partnerid;
    private String user_nick;
    private boolean showLeftBackPop;

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public void setShowLeftBackPop(boolean showLeftBackPop) {
        this.showLeftBackPop = showLeftBackPop;
    }
}
