package com.lordenor.qwapp.http;

import android.util.Log;

import rx.Subscriber;

/** A request's subscriber: callers override what they need and call super. */
public class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("BaseSubscriber", "request failed", e);
    }

    @Override
    public void onNext(T t) {
    }
}
