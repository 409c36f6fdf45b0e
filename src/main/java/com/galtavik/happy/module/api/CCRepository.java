/*
 * Supplies the Retrofit client for the control center's navi endpoint. It is built on an OkHttp
 * client that uses the key store singleton's TLS setup, a 30-second connect timeout and 60-second
 * read and write timeouts. The instance is cached and rebuilt whenever the api.base.uri system
 * property resolves to a different base than the one it was built with.
 */
package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.converter.ProtoConverterFactory;
import com.galtavik.happy.module.api.protocol.CAKeyStoreSingleton;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class CCRepository {
    private static CCApi CCApi;
    /** The base CCApi was built for; a changed api.base.uri setting builds it again. */
    private static String ccBaseUri;

    /**
     * Only the three key-related exceptions are caught and turned into null, after which getCCApi
     * fails with a NullPointerException. Any other exception propagates unchanged.
     */
    private static OkHttpClient buildControlCenterClient() {

        try {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.sslSocketFactory(CAKeyStoreSingleton.getInstance().getSSLSocketFactory(), CAKeyStoreSingleton.getInstance().getTrustManager());
            builder.followRedirects(true);
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(30L, unit);
            builder.readTimeout(60L, unit);
            builder.writeTimeout(60L, unit);

            return builder.build();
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
        // Read on every call. For example, with the property unset the base is BASE_URI and the
        // cached instance is reused; after the property is set to another server, the next call
        // rebuilds against that value.
        String baseUri = System.getProperty(CCApi.BASE_URI_PROPERTY, CCApi.BASE_URI);
        if (CCApi == null || !baseUri.equals(ccBaseUri)) {
            synchronized (CCRepository.class) {
                if (CCApi == null || !baseUri.equals(ccBaseUri)) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(baseUri);
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    ProtoConverterFactory factory = ProtoConverterFactory.create(5.6481325225E06, 5.6481325225E06);
                    Objects.requireNonNull(factory, "factory == null");
                    builder.addConverterFactory(factory);
                    OkHttpClient client = buildControlCenterClient();
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    CCApi = builder.build().create(CCApi.class);
                    // Recorded only after a successful build, so a failed build leaves the old
                    // pair in place and the next call tries again.
                    ccBaseUri = baseUri;
                }
            }
        }
        return CCApi;
    }
}
