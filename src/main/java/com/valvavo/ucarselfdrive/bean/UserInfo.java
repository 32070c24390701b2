/*
 * The signed-in user's id and phone, stored by UserDataManager and read back through getters only.
 */
package com.valvavo.ucarselfdrive.bean;

public class UserInfo {
    private String userId;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }
}
