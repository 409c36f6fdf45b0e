/*
 * RxJava consumer that discards whatever it receives; one shared instance serves every subscriber.
 */
package app.match.video.face;

/**
 * 空忽略
 */
public final class ErrorIgnorer implements io.reactivex.functions.Consumer {

    public static final ErrorIgnorer instance = new ErrorIgnorer();

    @Override
    public final void accept(Object throwable) {
    }

}
