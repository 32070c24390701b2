/*
 * Response whose data is an OrderTakeOrReturnImageData holding the order's four picture lists.
 */
package com.valvavo.ucarselfdrive.bean.response;

import com.android.applibrary.http.BaseResponse;
import com.valvavo.ucarselfdrive.bean.OrderTakeOrReturnImageData;

public class OrderTakeReturnCarPictureResponse extends BaseResponse<OrderTakeOrReturnImageData> {
}
