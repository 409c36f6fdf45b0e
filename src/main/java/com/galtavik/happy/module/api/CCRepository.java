package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.converter.ProtoConverterFactory;
import com.galtavik.happy.module.api.protocol.CAKeyStoreSingleton;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import p.OkHttpClient;
import p.n0.Util;

import v.Retrofit;
import v.c0.a.RxJava2CallAdapterFactory;

public class CCRepository {
    /**
     * Not volatile, unlike ApiRepository.VSApi, so the double-checked init below relies only on
     * the synchronized block.
     */
    private static CCApi CCApi;

    /**
     * Same TLS and timeout settings as ApiRepository. Returns null if the key store or SSL setup
     * throws one of the caught exceptions.
     */
    private static OkHttpClient buildControlCenterClient() {

        try {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.a(CAKeyStoreSingleton.getInstance().getSSLSocketFactory());
            builder.v = true;
            TimeUnit unit = TimeUnit.SECONDS;
            builder.x = Util.checkDuration("timeout", 30L, unit);
            builder.y = Util.checkDuration("timeout", 60L, unit);
            builder.z = Util.checkDuration("timeout", 60L, unit);

            return new OkHttpClient(builder);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static CCApi getCCApi() {
        if (CCApi == null) {
            synchronized (CCRepository.class) {
                if (CCApi == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(CCApi.BASE_URI);
                    builder.e.add(new RxJava2CallAdapterFactory(null, false));
                    ProtoConverterFactory factory = ProtoConverterFactory.create(5.6481325225E06, 5.6481325225E06);
                    Objects.requireNonNull(factory, "factory == null");
                    builder.d.add(factory);
                    OkHttpClient client = buildControlCenterClient();
                    // Fails fast instead of building a Retrofit instance with no client.
                    Objects.requireNonNull(client, "client == null");
                    builder.b = client;
                    CCApi = builder.b().create(CCApi.class);
                }
            }
        }
        return CCApi;
    }
}
