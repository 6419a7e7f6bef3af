/*
 * Posts form data to a URL with OkHttp and hands the result to the callback on the main thread.
 * The stored ssid always goes first, then the caller's fields in insertion order.
 */
package com.synerel.housekeeper.yres.utils.okhttp;

import android.content.Context;
import android.os.*;

import com.synerel.housekeeper.yres.bean.URLData;
import com.synerel.housekeeper.yres.utils.PreferencesUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.*;

public class HttpUtilNew {
    private static final OkHttpClient client = new OkHttpClient();

    public static void send(Context context, URLData urlData, RequestParams params, RequestCallBack<String> callBack) {
        // OkHttp answers on its own thread, so both outcomes are reposted to the main looper,
        // where callers may touch views.
        Handler handler = new Handler(Looper.getMainLooper());
        // Without a stored ssid the field is still sent, with an empty value.
        FormBody.Builder body = new FormBody.Builder().add("ssid", PreferencesUtils.getString(context, "ssid", ""));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        client.newCall(new Request.Builder().url(urlData.getUrl()).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onFailure(e, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP answer, error statuses included, lands here; only I/O failures reach
                // onFailure.
                String body = response.body().string();
                handler.post(() -> callBack.onResponse(body));
            }
        });
    }
}
