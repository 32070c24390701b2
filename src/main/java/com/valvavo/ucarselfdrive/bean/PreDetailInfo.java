/*
 * A pre-authorisation record held as server strings with no parsing; Serializable, so it can ride
 * in an Intent or Bundle extra.
 */
package com.valvavo.ucarselfdrive.bean;

import java.io.Serializable;

/**
 * One pre-authorisation record; only a settled one (canClick) has deductions to open.
 */
public class PreDetailInfo implements Serializable {
    private String id;
    private String tradePrice;
    private String tradeTime;
    private String statusName;
    private boolean canClick;

    public String getId() {
        return id;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * Exposes canClick under another name; nothing here sets it, so it is false unless the field
     * is filled from outside.
     */
    public boolean canItemClick() {
        return canClick;
    }
}
