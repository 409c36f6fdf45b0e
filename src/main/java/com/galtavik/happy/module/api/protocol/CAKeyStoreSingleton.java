/*
 * Lazily creates one shared instance and, on the first request, one X509 trust manager from the
 * default TrustManagerFactory. getSSLSocketFactory wraps that manager in a new TLS context on each
 * call. Both lazy steps are synchronized on the single instance or class, so concurrent first
 * calls build only one of each.
 */
package com.galtavik.happy.module.api.protocol;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS trust shared by the API clients: the platform's CA key store, loaded once.
 */
public final class CAKeyStoreSingleton {
    private static CAKeyStoreSingleton instance;

    private X509TrustManager trustManager;

    public static synchronized CAKeyStoreSingleton getInstance() {
        if (instance == null) {
            instance = new CAKeyStoreSingleton();
        }
        return instance;
    }

    public synchronized X509TrustManager getTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        if (trustManager == null) {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CA
            // certificates.
            factory.init((KeyStore) null);
            // If the factory returns several X509 managers, the loop keeps the last one.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                }
            }
            // trustManager stays null when this throws, so a later call builds it again instead of
            // caching the failure.
            if (trustManager == null) {
                throw new KeyStoreException("no X509 trust manager in the CA key store");
            }
        }
        return trustManager;
    }

    public SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Only the trust side is given. The null key managers and null random are left to the
        // installed providers' defaults.
        context.init(null, new TrustManager[]{getTrustManager()}, null);
        return context.getSocketFactory();
    }
}
