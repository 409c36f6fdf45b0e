package com.galtavik.happy.module.greet;

import com.galtavik.happy.module.api.ApiCallback;

/**
 * The greeting list's answer in three cases: a reply, an error, or nothing asked (anchors, or the
 * feature switched off).
 */
public class GreetApiCallbacks {

    public interface GreetApiCallback<T> {
        void onSuccess(T data);

        void onError(String msg);

        void onEmpty();
    }

    /** Passes an API reply on to a GreetApiCallback. */
    public static class Adapter<T> implements ApiCallback<T> {
        public final GreetApiCallback<T> callback;

        public Adapter(GreetApiCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T data) {
            callback.onSuccess(data);
        }

        @Override
        public void onFail(String errorMessage) {
            callback.onError(errorMessage);
        }
    }
}
