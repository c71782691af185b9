package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.TokenBaseEntity;

import retrofit2.http.GET;
import rx.Observable;

public interface DeviceDataService {
    /** The server's record of the device whose id the request carries. */
    @GET("device/data")
    Observable<HttpResult<TokenBaseEntity>> getDeviceData();
}
