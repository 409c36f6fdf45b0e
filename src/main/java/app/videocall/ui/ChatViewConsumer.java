/*
 * Takes an image-loader target from an Rx stream and displays it in the fragment's avatar image;
 * any other item type fails the cast.
 */
package app.videocall.ui;

import app.image.loader.ImageLoader;

import io.reactivex.functions.Consumer;

public final class ChatViewConsumer implements Consumer {
    public final BaseVideoChatFragment presenter;

    public ChatViewConsumer(BaseVideoChatFragment baseVideoChatFragment) {
        this.presenter = baseVideoChatFragment;
    }

    @Override
    public final void accept(Object obj) {
        ((ImageLoader.Target) obj).display(this.presenter.binding.avatarImage);
    }
}
