/* Replacement for Fast Android Networking (not served): a GET request sent with a shared OkHttpClient; results are delivered on the main thread. */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final HttpUrl url;

    ANRequest(HttpUrl url) {
        this.url = url;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (url == null) {
            main.post(() -> listener.onError(new ANError("Invalid URL", null)));
            return;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ANError error = new ANError("Connection failed: " + e, e);
                main.post(() -> listener.onError(error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        // The status code and body end up only in the message text here, whereas
                        // the library's ANError also exposes them separately through getErrorCode
                        // and getErrorBody.
                        ANError error = new ANError("HTTP " + response.code() + ": " + body, null);
                        main.post(() -> listener.onError(error));
                        return;
                    }
                    JSONObject json = new JSONObject(body);
                    main.post(() -> listener.onResponse(json));
                } catch (IOException | JSONException e) {
                    ANError error = new ANError("Bad response: " + e, e);
                    main.post(() -> listener.onError(error));
                }
            }
        });
    }

    public static class GetRequestBuilder {

        private final HttpUrl.Builder url;

        public GetRequestBuilder(String url) {
            HttpUrl parsed = HttpUrl.parse(url);
            this.url = parsed == null ? null : parsed.newBuilder();
        }

        public GetRequestBuilder addQueryParameter(String key, String value) {
            if (url != null) {
                url.addQueryParameter(key, value);
            }
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url == null ? null : url.build());
        }
    }
}
