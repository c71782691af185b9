package com.lordenor.qwapp.network;

import com.zhusx.core.network.HttpRequest;
import com.zhusx.core.network.HttpResult;

/** What a LoadData request reports, on the main thread; each method does nothing unless overridden. */
public class SimpleLoadListener<T> {
    public void onLoadStart(LoadData.Api api, HttpRequest<Object> request) {
    }

    public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, HttpResult<T> result) {
    }

    public void onLoadError(LoadData.Api api, HttpRequest<Object> request, HttpResult<T> result, boolean isApiError, String errorMessage) {
    }
}
