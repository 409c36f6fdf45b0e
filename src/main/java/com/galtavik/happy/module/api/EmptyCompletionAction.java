/*
 * An Action whose run does nothing, for places that require a completion callback.
 */
package com.galtavik.happy.module.api;

import io.reactivex.functions.Action;

public final class EmptyCompletionAction implements Action {
    @Override
    public void run() throws Exception {
    }
}
