package com.evvara.yola.model;

/**
 * The login answer's envelope.
 */
public class MVPLoginResultBean {
    private int status;
    private String message;

    public String getMsg() {
        return message;
    }
}
