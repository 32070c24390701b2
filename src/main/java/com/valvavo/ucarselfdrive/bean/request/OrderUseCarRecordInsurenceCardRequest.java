/*
 * Request for a car's insurance and licence pictures, keyed by car id.
 */
package com.valvavo.ucarselfdrive.bean.request;

public class OrderUseCarRecordInsurenceCardRequest extends BaseRequest {
    private String carId;

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
