/*
 * Request for the deductions of one pre-authorisation, keyed by its id.
 */
package com.valvavo.ucarselfdrive.bean.request;

public class PreSuccRequest extends BaseRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
