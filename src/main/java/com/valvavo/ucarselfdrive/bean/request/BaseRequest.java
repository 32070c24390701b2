/*
 * Has setters only; each subclass adds one field with its own setter.
 */
package com.valvavo.ucarselfdrive.bean.request;

/**
 * Every request names the signed-in user.
 */
public class BaseRequest {
    private String userId;
    private String phone;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
