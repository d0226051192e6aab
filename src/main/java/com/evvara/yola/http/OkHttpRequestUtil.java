package com.evvara.yola.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.evvara.yola.HomeApplication;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The old version's HTTP client: form POSTs, GETs and image uploads against
 * {@link HttpUrlConstance#BASE_URL}. Every answer reaches the {@link DataCallBack} on the main
 * thread; without a network nothing is sent and requestNoNet is called.
 */
public class OkHttpRequestUtil {

    public interface DataCallBack {
        /** The body of a 2xx answer. */
        void requestSuccess(String result) throws Exception;

        /** The request failed, or the server answered with an HTTP error. */
        void requestFailure(Request request, IOException e);

        /** No network: the request was not sent. */
        void requestNoNet(String msg, String code);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Form POST; a form that carries no sign yet is signed here (timestamp and sign). */
    public static void okPostFormRequest(String url, Map<String, String> params, DataCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : signed(params).entrySet()) {
            if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    /** GET with the params in the query. */
    public static void okGetFormRequest(String url, Map<String, String> params, DataCallBack callBack) {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) httpUrl.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(httpUrl.build()).get().build(), callBack);
    }

    /** Uploads one image as the multipart field "image". */
    public static void okPostImage(String url, File file, DataCallBack callBack) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(file, MediaType.get("image/*")))
                .build();
        send(new Request.Builder().url(url).post(body).build(), callBack);
    }

    private static Map<String, String> signed(Map<String, String> params) {
        Map<String, String> out = new HashMap<>(params);
        if (!out.containsKey("sign")) {
            out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.put("sign", HttpUrlConstance.getSignToken(out));
        }
        return out;
    }

    private static void send(final Request request, final DataCallBack callBack) {
        ConnectivityManager cm = (ConnectivityManager) HomeApplication.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            HANDLER.post(() -> callBack.requestNoNet("网络不可用，请检查网络设置", "-1"));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HANDLER.post(() -> callBack.requestFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    final String body = r.body().string();
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + ": " + body);
                    HANDLER.post(() -> {
                        try {
                            callBack.requestSuccess(body);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (IOException e) {
                    HANDLER.post(() -> callBack.requestFailure(request, e));
                }
            }
        });
    }
}
