package com.velnetor.tools.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.utils.LogUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The wallet libraries' HTTP client: POSTs a map as form fields to the wallet service
 * (JrmfClient.getBaseUrl() + path) and hands the JSON answer, parsed, to the callback on the main
 * thread. Calls are tagged with their screen so that a closing screen can cancel them.
 */
public class OkHttpWork {

    private static OkHttpWork instance;

    /**
     * One client for all calls, so cancel(tag) can search a single dispatcher. Connect and read
     * each wait at most 15 seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Callbacks are posted here, so onSuccess and onFail run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpWork getInstance() {
        if (instance == null) {
            instance = new OkHttpWork();
        }
        return instance;
    }

    public void post(String relPath, Map<String, Object> params, OkHttpModelCallBack callBack) {
        // An untagged call cannot be reached by cancel(tag) with a screen.
        post(null, relPath, params, callBack);
    }

    public void post(Context tag, String relPath, Map<String, Object> params, final OkHttpModelCallBack callBack) {
        // The base URL and relPath are joined as plain text; no slash is added between them.
        Request.Builder request = new Request.Builder().url(JrmfClient.getBaseUrl() + relPath).post(form(params));
        if (tag != null) {
            // The screen tag, compared by identity in cancel().
            request.tag(tag);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("OkHttpWork", e);
                // A cancelled call stays silent, with no onFail. A timeout reports "timeout" and
                // any other error a generic network text.
                if (!call.isCanceled()) {
                    deliverFail(callBack, e instanceof SocketTimeoutException ? "timeout" : "网络异常");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read before the response is closed, so it is closed on every
                // path below.
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                // An answer that arrives after a cancel is dropped. With no callback there is no
                // model type to parse into.
                if (call.isCanceled() || callBack == null) {
                    return;
                }
                // A non-2xx status fails with the code in the message, and the body is not parsed.
                if (!response.isSuccessful()) {
                    deliverFail(callBack, "网络异常 " + response.code());
                    return;
                }
                final Object model;
                try {
                    // Parsing runs on OkHttp's thread, and only the result is posted to the main
                    // thread.
                    model = callBack.parse(body);
                } catch (RuntimeException e) {
                    LogUtil.e("OkHttpWork", e);
                    deliverFail(callBack, "数据异常");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(model);
                    }
                });
            }
        });
    }

    /** Sends the fields to an absolute URL; nobody waits for the answer. */
    public void uploadConent(String absUrl, Map<String, Object> params) {
        // This call is untagged, so cancel() cannot stop it. The response is only closed.
        client.newCall(new Request.Builder().url(absUrl).post(form(params)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("upload failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /** Cancels the calls the screen started; their callbacks are not called. */
    public void cancel(Context tag) {
        // Both queued and running calls are searched, and tags are matched by identity.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (call.request().tag() == tag) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (call.request().tag() == tag) {
                call.cancel();
            }
        }
    }

    private static FormBody form(Map<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Null values are left out rather than sent as "null". Other values are sent as
            // String.valueOf.
            if (entry.getValue() != null) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return form.build();
    }

    private void deliverFail(final OkHttpModelCallBack callBack, final String message) {
        // Without a callback there is nobody to tell.
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(message);
            }
        });
    }
}
