/*
 * Operator of the signed-in user: its id, which UserDataHelper copies into BaseConstants, and a
 * service phone number.
 */
package com.valvavo.ucarselfdrive.bean;

public class OperatorInfo {
    private String operatorId;
    private String severPhone;

    public String getOperatorId() {
        return operatorId;
    }

    public String getSeverPhone() {
        return severPhone;
    }
}
