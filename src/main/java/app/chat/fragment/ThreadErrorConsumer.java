package app.chat.fragment;

import i.b.f0.f_2;

import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

public final class ThreadErrorConsumer implements f_2 {
    public final MiAbsMessageFragment fragment;

    public ThreadErrorConsumer(final MiAbsMessageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        // On a thread load failure the account is still refreshed, with false, so the fragment
        // updates either way.
        Throwable throwable = (Throwable) o;
        this.fragment.refreshAccountInfo(false);
    }
}
