package com.dramero.lzccommon.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dramero.lzccommon.network.common.GsonUtil;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.BaseRequest;
import com.dramero.lzccommon.utils.CoolSPUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's requests to its server. init (from the Application) gives the base URL that
 * every relative path is resolved against and the Context whose stored "token" goes with each
 * request. Results reach the callback on the main thread: network failures as onFail(-1, ..),
 * HTTP errors as onFail(status, ..) and a body that is not the expected JSON as onFail(0, ..).
 */
public class CoolHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;
    private static String baseUrl;

    public static void init(Context appContext, String base) {
        context = appContext.getApplicationContext();
        baseUrl = base;
    }

    /** Marks the request as one for the app's server, whose base URL init gave. */
    public static <R extends BaseRequest<R>> R BASE(R request) {
        return request;
    }

    public static <T> void execute(BaseRequest<?> request, final ACallback<T> callback) {
        Request httpRequest = request.build(baseUrl, CoolSPUtil.getDataFromLoacl(context, "token"));
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        CLIENT.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(callback, response.code(), response.message());
                        return;
                    }
                    final T data = GsonUtil.gson().fromJson(body.string(), type);
                    MAIN.post(() -> callback.onSuccess(data));
                } catch (Exception e) {
                    fail(callback, 0, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static void fail(ACallback<?> callback, int code, String msg) {
        MAIN.post(() -> callback.onFail(code, msg));
    }
}
