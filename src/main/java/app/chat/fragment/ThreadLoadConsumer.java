/*
 * Handles a loaded chat thread by reporting success to the fragment. It then wraps a
 * MarkThreadReadSingle for that thread in an Observable and applies the IO and main schedulers to
 * it.
 */
package app.chat.fragment;

import app.chat.message.MarkThreadReadSingle;
import app.main.core.module.util.ChatHelper;
import io.reactivex.functions.Consumer;

import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

public final class ThreadLoadConsumer implements Consumer {
    public final MiAbsMessageFragment fragment;

    public ThreadLoadConsumer(final MiAbsMessageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) o;
        fragment.onLoadFinished(true);
        final MarkThreadReadSingle task = new MarkThreadReadSingle(thread);
        ChatHelper.applyIoMainSchedulers(io.reactivex.Observable.create(task));
    }
}
