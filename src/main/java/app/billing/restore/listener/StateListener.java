/*
 * Listener with a callback taking an untyped Result, plus a separate call signalling that the work
 * has finished.
 */
package app.billing.restore.listener;

import app.billing.restore.model.Result;

public interface StateListener {

    void onResult(Result result);

    void onFinished();

}
