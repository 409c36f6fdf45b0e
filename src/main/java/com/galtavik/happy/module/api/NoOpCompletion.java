/*
 * An Action with an empty run, usable wherever a completion callback must be given.
 */
package com.galtavik.happy.module.api;

import io.reactivex.functions.Action;

public final class NoOpCompletion implements Action {
    @Override
    public void run() throws Exception {
    }
}
