/*
 * Builds, once per process, the Retrofit client for the app's main API calls. It is backed by an
 * OkHttp client that uses the key store singleton's socket factory and trust manager. The base URL
 * comes from the api.base.uri system property, with a fixed gateway as the fallback. A nested
 * interceptor class sets fixed Accept, Content-Type and User-Agent headers on a request.
 */
package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.converter.ProtoConverterFactory;
import com.galtavik.happy.module.api.protocol.CAKeyStoreSingleton;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiRepository {

    public static final String CONTENT_TYPE = "application/octet-stream";


    /**
     * Volatile, so the double-checked locking in getApi publishes a fully built instance to other
     * threads.
     */
    private static volatile VSApi VSApi;

    // The content type argument is not used when building the client
    public static OkHttpClient buildApiClient(String contentType) {
        // Any setup failure, such as one from the key store, is printed and turned into null.
        // getApi then rejects the null with a NullPointerException.
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(CAKeyStoreSingleton.getInstance().getSSLSocketFactory(), CAKeyStoreSingleton.getInstance().getTrustManager());
            builder.followRedirects(true);
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(30L, unit);
            builder.readTimeout(60L, unit);
            builder.writeTimeout(60L, unit);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static VSApi getApi() {
        if (VSApi == null) {
            synchronized (ApiRepository.class) {
                // Checked again inside the lock, so two threads racing past the first check build
                // only one instance. Unlike CCRepository, a later change to the base property has
                // no effect once the instance is built.
                if (VSApi == null) {
                    String baseUrl;
                    baseUrl = System.getProperty(CCApi.BASE_URI_PROPERTY, "https://gateway.example/");
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(baseUrl);
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    ProtoConverterFactory factory = ProtoConverterFactory.create(8.976251685E06, 8.976251685E06);
                    Objects.requireNonNull(factory, "factory == null");
                    builder.addConverterFactory(factory);
                    OkHttpClient client = buildApiClient(CONTENT_TYPE);
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    VSApi = builder.build().create(VSApi.class);
                }

            }
        }
        return VSApi;
    }



    public static class HttpHeaderInterceptor implements Interceptor {

        private String acceptHeader = null;

        public HttpHeaderInterceptor(String acceptHeader) {
            this.acceptHeader = acceptHeader;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // header() replaces any existing value of the same name instead of adding a second
            // one, so these three values override whatever the request already carried.
            Request newRequest = request.newBuilder()
                    .header("Accept", acceptHeader)
                    .header("Content-Type", CONTENT_TYPE)
                    .header("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36")
                    .build();
            return chain.proceed(newRequest);
        }
    }


}
