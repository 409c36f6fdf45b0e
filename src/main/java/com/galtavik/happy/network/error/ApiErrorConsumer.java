package com.galtavik.happy.network.error;

import io.reactivex.functions.Consumer;

/**
 * Error side of an API call whose failure needs no answer on screen: the error is only logged.
 */
public class ApiErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
