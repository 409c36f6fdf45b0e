/*
 * Abstract RxJava Function with no members of its own; subclasses implement apply.
 */
package app.rx.functions;

import io.reactivex.functions.Function;

public abstract class EmptyFunction<T, R> implements Function<T, R> {

}
