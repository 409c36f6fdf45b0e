/*
 * Singleton error consumer that casts the item to Throwable and otherwise ignores it. An item that
 * is not a Throwable throws ClassCastException.
 */
package app.chat.fragment;

import io.reactivex.functions.Consumer;

import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

public final class IgnoreErrorConsumer implements Consumer {

    public final static IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        int defaultValue = MiAbsMessageFragment.DEFAULT_INT;
    }
}
