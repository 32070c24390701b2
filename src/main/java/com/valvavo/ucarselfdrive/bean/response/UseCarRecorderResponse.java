/*
 * Response to the use-car record request; data.list holds one UseCarRecord per row that
 * UseCarRecorderAdpater shows.
 */
package com.valvavo.ucarselfdrive.bean.response;

import com.android.applibrary.http.BaseResponse;

import java.util.List;

public class UseCarRecorderResponse extends BaseResponse<UseCarRecorderResponse.Data> {
    public static class Data {
        private List<UseCarRecord> list;

        public List<UseCarRecord> getList() {
            return list;
        }
    }

    /**
     * Each record is plate, model, start and end, all strings; the adapter shows them as plate,
     * model and "start ~ end".
     */
    public static class UseCarRecord {
        private String carPlate;
        private String carModel;
        private String startTime;
        private String endTime;

        public String getCarPlate() {
            return carPlate;
        }

        public String getCarModel() {
            return carModel;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
