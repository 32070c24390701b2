/*
 * Request for an order's take-car and return-car pictures, keyed by order id.
 */
package com.valvavo.ucarselfdrive.bean.request;

public class OrderTakeReturnCarPictureRequest extends BaseRequest {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
