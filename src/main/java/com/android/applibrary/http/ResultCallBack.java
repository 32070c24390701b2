package com.android.applibrary.http;

import com.android.volley.VolleyError;

public abstract class ResultCallBack<T> {
    /**
     * The response may be null, or it may carry a failure status that has already been shown to
     * the user.
     */
    public abstract void onDataReturn(T response);

    /**
     * NetworkManager has already shown errMsg to the user; screens override this to reset their
     * own state.
     */
    public void onError(VolleyError volleyError, String errMsg) {
    }
}
