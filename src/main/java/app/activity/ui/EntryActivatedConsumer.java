/*
 * RxJava consumer that ignores the emitted value and marks the owning presenter ready by setting
 * its ready flag.
 */
package app.activity.ui;

import io.reactivex.functions.Consumer;

public final class EntryActivatedConsumer implements Consumer {
    public final ChatEntryPresenter owner;

    public EntryActivatedConsumer(ChatEntryPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        ChatEntryPresenter owner = this.owner;
        owner.ready = true;
    }
}
