package com.android.applibrary.http;

/**
 * The server's answer: status "1" for success, otherwise msg says what failed.
 */
public class BaseResponse<T> {
    /**
     * Compared as a string with "1" by NetworkManager.isSucess.
     */
    public String status;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }
}
