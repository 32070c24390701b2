/*
 * Request for one page of a money list; the page number is carried as a string.
 */
package com.valvavo.ucarselfdrive.bean.request;

public class MoneyListRequest extends BaseRequest {
    private String pageNum;

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
