/*
 * Builds a GET on the URL its base class resolved, appending every stored parameter as a query
 * pair.
 */
package com.dramero.lzccommon.network.http.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** An HTTP GET; the parameters go in the query string. */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String path) {
        super(path);
    }

    @Override
    Request build(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        // The entries come from a LinkedHashMap, so the query keeps addParam order. A token added
        // by the base class's build comes after the caller's parameters.
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
