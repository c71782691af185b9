package com.lordenor.qwapp.base;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseModel {
    /** Runs the request on the io thread and hands its result to the subscriber on the main thread. */
    public static <T> Subscription toSubscribe(Observable<T> observable, Subscriber<? super T> subscriber) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
