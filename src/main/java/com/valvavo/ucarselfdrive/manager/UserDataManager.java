/*
 * Process-wide holder for the signed-in UserInfo, created on first use.
 */
package com.valvavo.ucarselfdrive.manager;

import com.valvavo.ucarselfdrive.bean.UserInfo;

/**
 * Holds the signed-in user; sign-in sets it.
 */
public class UserDataManager {
    private static UserDataManager instance;
    private UserInfo userInfo;

    /**
     * Synchronized so two threads cannot both create an instance.
     */
    public static synchronized UserDataManager instance() {
        if (instance == null)
            instance = new UserDataManager();
        return instance;
    }

    /**
     * Null until setUserInfo runs, as in a test before Host.signIn.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
