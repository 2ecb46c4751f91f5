package com.dramero.lzccommon.network.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** An HTTP POST: the parameters as a form, or a JSON body set with setJson. */
public class PostRequest extends BaseRequest<PostRequest> {

    private String json;

    public PostRequest(String path) {
        super(path);
    }

    public PostRequest setJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    Request build(HttpUrl url) {
        RequestBody body;
        if (json != null) {
            // The JSON body carries its own fields; the parameters go in the query string.
            HttpUrl.Builder builder = url.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
            url = builder.build();
            body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
