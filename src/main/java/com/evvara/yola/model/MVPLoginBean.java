/*
 * Carries one login attempt's inputs, all set once in the constructor. Every field is final and
 * has only a getter, so a new attempt needs a new instance.
 */
package com.evvara.yola.model;

/**
 * One login attempt: type true is account and password, false is mobile and SMS code.
 */
public class MVPLoginBean {
    private final String userName;
    private final String passWord;
    private final String nationId;
    private final String nationName;
    /**
     * Read through isType; the existing class comment gives its meaning.
     */
    private final boolean type;

    public MVPLoginBean(String userName, String passWord, String nationId, String nationName, boolean type) {
        this.userName = userName;
        this.passWord = passWord;
        this.nationId = nationId;
        this.nationName = nationName;
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getNationId() {
        return nationId;
    }

    public String getNationName() {
        return nationName;
    }

    /**
     * Named after the field, so it returns the login kind rather than testing a type.
     */
    public boolean isType() {
        return type;
    }
}
