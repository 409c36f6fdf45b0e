package com.galtavik.happy.module.api;

/**
 * The answer of one API call: exactly one of the two is called, with the decoded reply or with
 * the error text.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    void onFail(String errorMessage);
}
