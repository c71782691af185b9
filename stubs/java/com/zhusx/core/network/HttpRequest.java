// Stand-in for zhusx core's HttpRequest (library not served): which page a request asked for,
// and whether it was a refresh.
package com.zhusx.core.network;

public class HttpRequest<T> {
    public final int page;
    public final boolean isRefresh;

    public HttpRequest(int page, boolean isRefresh) {
        this.page = page;
        this.isRefresh = isRefresh;
    }
}
