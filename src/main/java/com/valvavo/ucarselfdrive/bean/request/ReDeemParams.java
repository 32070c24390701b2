/*
 * Request that redeems an exchange code for the signed-in user.
 */
package com.valvavo.ucarselfdrive.bean.request;

public class ReDeemParams extends BaseRequest {
    private String exchangeCode;

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }
}
