package com.valvavo.ucarselfdrive.bean.response;

import com.android.applibrary.http.BaseResponse;

/**
 * data is the server's message for a redeemed code.
 */
public class ReDeemResponse extends BaseResponse<String> {
}
