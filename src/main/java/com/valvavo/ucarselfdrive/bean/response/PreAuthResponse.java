/*
 * Response to the pre-authorisation list request; its data holds the total and status as unparsed
 * server strings and the records as PreDetailInfo, whose canItemClick marks the ones with
 * deductions to open.
 */
package com.valvavo.ucarselfdrive.bean.response;

import com.android.applibrary.http.BaseResponse;
import com.valvavo.ucarselfdrive.bean.PreDetailInfo;

import java.util.List;

public class PreAuthResponse extends BaseResponse<PreAuthResponse.Data> {
    public static class Data {
        private String totalPreauth;
        private String preaurhStatus;
        private List<PreDetailInfo> preauthList;

        public String getTotalPreauth() {
            return totalPreauth;
        }

        public String getPreaurhStatus() {
            return preaurhStatus;
        }

        public List<PreDetailInfo> getPreauthList() {
            return preauthList;
        }
    }
}
