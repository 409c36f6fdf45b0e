package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.converter.ProtoConverterFactory;
import com.galtavik.happy.module.api.protocol.CAKeyStoreSingleton;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import p.Interceptor;
import p.OkHttpClient;
import p.Request;
import p.Response;
import p.n0.Util;
import p.n0.h.RealInterceptorChain;

import v.Retrofit;
import v.c0.a.RxJava2CallAdapterFactory;

public class ApiRepository {

    public static final String CONTENT_TYPE = "application/octet-stream";


    private static volatile VSApi VSApi;

    // The content type argument is not used when building the client
    public static OkHttpClient buildApiClient(String contentType) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.a(CAKeyStoreSingleton.getInstance().getSSLSocketFactory());
            builder.v = true;
            TimeUnit unit = TimeUnit.SECONDS;
            builder.x = Util.checkDuration("timeout", 30L, unit);
            builder.y = Util.checkDuration("timeout", 60L, unit);
            builder.z = Util.checkDuration("timeout", 60L, unit);
            return new OkHttpClient(builder);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Double-checked lazy init. The field is volatile so other threads see a fully built instance.
     */
    public static VSApi getApi() {
        if (VSApi == null) {
            synchronized (ApiRepository.class) {
                if (VSApi == null) {
                    String baseUrl;
                    baseUrl = "https://gateway.example/";
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(baseUrl);
                    builder.e.add(new RxJava2CallAdapterFactory(null, false));
                    ProtoConverterFactory factory = ProtoConverterFactory.create(8.976251685E06, 8.976251685E06);
                    Objects.requireNonNull(factory, "factory == null");
                    builder.d.add(factory);
                    OkHttpClient client = buildApiClient(CONTENT_TYPE);
                    // A client build failure surfaces here as a NullPointerException instead of a
                    // half-built API.
                    Objects.requireNonNull(client, "client == null");
                    builder.b = client;
                    VSApi = builder.b().create(VSApi.class);
                }

            }
        }
        return VSApi;
    }



    /**
     * Overwrites Accept, Content-Type and User-Agent on every request. Content-Type is always the
     * octet-stream value.
     */
    public static class HttpHeaderInterceptor implements Interceptor {

        private String acceptHeader = null;

        public HttpHeaderInterceptor(String acceptHeader) {
            this.acceptHeader = acceptHeader;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = ((RealInterceptorChain) chain).e;
            Request newRequest = new Request.Builder(request)
                    .b("Accept", acceptHeader)
                    .b("Content-Type", CONTENT_TYPE)
                    .b("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36")
                    .a();
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            // Proceeds with the rewritten request while keeping the chain's other state.
            return realChain.b(newRequest, realChain.b, realChain.c);
        }
    }


}
