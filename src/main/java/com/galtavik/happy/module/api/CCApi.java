package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.nano.ControlCenter;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CCApi {

    public static final String BASE_URI = "https://gateway.example/";

    /**
     * The system property "api.base.uri", when set, points BASE_URI (and the API client's base)
     * at another server, e.g. one on this machine.
     */
    public static final String BASE_URI_PROPERTY = "api.base.uri";

    /**
     * Posted relative to BASE_URI. The body and response are protobuf messages.
     */
    @POST("navi")
    Observable<ControlCenter.GetApisResponse> getAPIs(@Body ControlCenter.GetApisRequest request);
}
