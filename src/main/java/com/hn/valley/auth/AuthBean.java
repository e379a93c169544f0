/*
 * Holds the strings of one login reply. AuthClientService fills it from the reply Intent's extras,
 * and AuthControl.notifyLogin copies the six fields that have accessors into the listener's result
 * map.
 */
package com.hn.valley.auth;

/**
 * Fields start as empty strings, but each setter stores its argument as given, so a reply that
 * lacks an extra leaves null here, because getStringExtra returns null for absent keys.
 */
class AuthBean {

    /**
     * 昵称
     */
    private String nickname = "";

    /**
     * 所在城市
     */
    private String city = "";

    /**
     * 所在省份
     */
    private String province = "";

    /**
     * 用户昵称
     */
    private String userName = "";

    /**
     * 用户头像
     */
    private String userAvatar = "";

    /**
     * 用户ID
     */
    private String userId = "";

    /**
     * 用户性别
     */
    private String userSex = "";

    /**
     * 用户openId
     */
    private String openId = "";

    /**
     * 用户token
     */
    private String token = "";

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }
}
