/*
 * Forwards GET requests to one static AsyncHttpClient created when the class loads, so every
 * caller shares its settings.
 */
package com.dranonor.alsunna.Web;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Sends the app's requests through one shared AsyncHttpClient.
 */
public class WebReq {
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        // The handler receives the response; the context goes along with the request to the
        // library.
        client.get(context, url, params, responseHandler);
    }
}
