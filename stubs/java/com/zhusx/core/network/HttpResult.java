// Stand-in for zhusx core's HttpResult (library not served): a request's data and message.
package com.zhusx.core.network;

public class HttpResult<T> {
    private final T data;
    private final String message;

    public HttpResult(T data, String message) {
        this.data = data;
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
