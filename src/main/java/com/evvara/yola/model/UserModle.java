/*
 * Holds the user's nickname, avatar, token, id and mobile. Every field has a getter and a setter,
 * so any part can be changed in place, for example after the profile is edited.
 */
package com.evvara.yola.model;

/**
 * The logged-in user of the old version (Globe.userModle), as the login and user detail answers give it.
 */
public class UserModle {
    private String nickname;
    private String avatar;
    /**
     * Kept as text and replaceable through setUser_token.
     */
    private String user_token;
    /**
     * An int here, while the community answers mostly carry user ids as strings.
     */
    private int user_id;
    private String mobile;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
