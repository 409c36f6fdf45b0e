package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.nano.ControlCenter;

import i.b.Observable;

import v.d0.Body;
import v.d0.POST;

public interface CCApi {

    public static final String BASE_URI = "https://gateway.example/";

    /**
     * Posted relative to BASE_URI. The body and response are protobuf messages.
     */
    @POST("navi")
    Observable<ControlCenter.GetApisResponse> getAPIs(@Body ControlCenter.GetApisRequest request);
}
