/*
 * Response to the deduction list request; data.list holds one DeductInfo per deduction, and
 * PreAuthSuccAdapter turns each into a row of reason, "￥" price and time.
 */
package com.valvavo.ucarselfdrive.bean.response;

import com.android.applibrary.http.BaseResponse;

import java.util.List;

public class PreAuthSucResponse extends BaseResponse<PreAuthSucResponse.Data> {
    public static class Data {
        private List<DeductInfo> list;

        public List<DeductInfo> getList() {
            return list;
        }
    }

    /**
     * A deduction made against a pre-authorisation.
     */
    public static class DeductInfo {
        /**
         * Price and time stay server strings; the adapter only prefixes the price.
         */
        private String deductPrice;
        private String deductTime;
        private String deductReason;

        public String getDeductPrice() {
            return deductPrice;
        }

        public String getDeductTime() {
            return deductTime;
        }

        public String getDeductReason() {
            return deductReason;
        }
    }
}
