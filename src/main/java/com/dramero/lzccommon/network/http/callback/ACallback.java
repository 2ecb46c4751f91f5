package com.dramero.lzccommon.network.http.callback;

/**
 * Result of one request, always delivered on the main thread. The whole response body is parsed
 * into T, which CoolHttp reads from the subclass's type argument. Network errors, HTTP errors and
 * unreadable bodies go to onFail; no other member is declared here, so names used inside the
 * anonymous subclasses resolve to the enclosing screen.
 */
public abstract class ACallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);
}
