package com.galtavik.happy.utility;

/**
 * Told the answer of a dialog or a chooser: what was picked, or Boolean true/false for a
 * confirm/cancel choice.
 */
public interface ResponseCallback {
    void onResponse(Object result);
}
