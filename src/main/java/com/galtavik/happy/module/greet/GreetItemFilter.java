package com.galtavik.happy.module.greet;

import io.reactivex.functions.Predicate;

/** Keeps the greet items still selected. */
public class GreetItemFilter implements Predicate<Object> {
    @Override
    public boolean test(Object item) {
        return item instanceof GreetItem && ((GreetItem) item).selected;
    }
}
