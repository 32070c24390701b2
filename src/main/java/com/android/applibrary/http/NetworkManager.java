/*
 * One Volley request queue and image loader serve the whole app, built by init from the
 * application context. init must run before doPost or getImageLoader, since both use the fields it
 * sets. doPost turns the params object into JSON with Gson, posts it, and parses the UTF-8 body
 * into the caller's response class. Volley then calls one of the two listeners on the main thread.
 * A reply whose status is not "1" has its msg toasted before the callback still gets it, while
 * network and parse failures go to onError after a fixed toast.
 */
package com.android.applibrary.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.applibrary.utils.ToastUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

/**
 * Posts request objects to the car-rental server as JSON and hands the parsed answer back on the
 * main thread. A failure status or a network error is shown to the user here, for every screen.
 */
public class NetworkManager {
    private static final String SUCCESS_STATUS = "1";
    private static NetworkManager instance;
    private final Gson gson = new Gson();
    private Context context;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public static synchronized NetworkManager instance() {
        if (instance == null)
            instance = new NetworkManager();
        return instance;
    }

    /**
     * Called once by the application at start.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        // Calling init again stops the old queue's threads before a new queue replaces it.
        if (requestQueue != null)
            requestQueue.stop();
        requestQueue = Volley.newRequestQueue(this.context);
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache counts entries by default, so this cache holds at most 20 bitmaps, whatever
            // their size.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public <T extends BaseResponse<?>> void doPost(Object params, String url, final Class<T> clazz, final ResultCallBack<T> callBack) {
        Request<T> request = new JsonRequest<T>(Request.Method.POST, url, gson.toJson(params), new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                // The callback receives failed replies too, so it checks isSucess itself. A null
                // reply reaches it with no toast.
                if (response != null && !isSucess(response))
                    ToastUtils.show(context, response.msg);
                callBack.onDataReturn(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String errMsg = "网络连接失败";
                ToastUtils.show(context, errMsg);
                callBack.onError(volleyError, errMsg);
            }
        }) {
            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Any exception here, such as malformed JSON, becomes a ParseError and so
                    // reaches the error listener, which shows the fixed connection-failure
                    // message.
                    return Response.success(gson.fromJson(new String(response.data, "UTF-8"), clazz),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        // Responses are not kept in Volley's cache, so each post goes to the server.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    public boolean isSucess(BaseResponse<?> response) {
        // Example: status "1" counts as success; "0", a null status or a null response do not.
        return response != null && SUCCESS_STATUS.equals(response.status);
    }
}
