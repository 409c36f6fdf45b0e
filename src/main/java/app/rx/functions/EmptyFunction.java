package app.rx.functions;

import i.b.f0.g_2;

/**
 * A function type with no body of its own.
 */
public class EmptyFunction<T, R> implements g_2<T, R> {

}
