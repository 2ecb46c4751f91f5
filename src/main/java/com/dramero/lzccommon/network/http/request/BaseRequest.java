package com.dramero.lzccommon.network.http.request;

import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A request to the app's server: a path relative to the base URL and its parameters. addParam
 * changes this request and returns it, typed as the concrete request.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private final String path;
    final Map<String, String> params = new LinkedHashMap<>();

    BaseRequest(String path) {
        this.path = path;
    }

    @SuppressWarnings("unchecked")
    public R addParam(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public <T> void request(ACallback<T> callback) {
        CoolHttp.execute(this, callback);
    }

    /** The call to send, with the stored token added to the parameters unless one is given. */
    public Request build(String baseUrl, String token) {
        if (token != null && !token.isEmpty() && !params.containsKey("token")) {
            params.put("token", token);
        }
        // Paths end in "?" before their parameters; HttpUrl adds the query itself.
        String relative = path.endsWith("?") ? path.substring(0, path.length() - 1) : path;
        HttpUrl url = HttpUrl.get(baseUrl).resolve(relative);
        return build(url);
    }

    abstract Request build(HttpUrl url);
}
