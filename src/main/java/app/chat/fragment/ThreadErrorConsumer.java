/*
 * Error handler for a thread load: it ignores the throwable's content and tells the fragment the
 * load finished without success.
 */
package app.chat.fragment;

import io.reactivex.functions.Consumer;

import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

public final class ThreadErrorConsumer implements Consumer {
    public final MiAbsMessageFragment fragment;

    public ThreadErrorConsumer(final MiAbsMessageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        this.fragment.onLoadFinished(false);
    }
}
