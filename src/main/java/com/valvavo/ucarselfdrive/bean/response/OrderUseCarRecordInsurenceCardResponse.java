/*
 * Response whose data is an OrderUseCarRecordInsurence holding a car's three picture lists.
 */
package com.valvavo.ucarselfdrive.bean.response;

import com.android.applibrary.http.BaseResponse;
import com.valvavo.ucarselfdrive.bean.OrderUseCarRecordInsurence;

public class OrderUseCarRecordInsurenceCardResponse extends BaseResponse<OrderUseCarRecordInsurence> {
}
