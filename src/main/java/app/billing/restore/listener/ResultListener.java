/*
 * Callback receiving a Result whose payload is a string; success means code 0.
 */
package app.billing.restore.listener;

import app.billing.restore.model.Result;

public interface ResultListener {

    void onResult(Result<String> result);

}
