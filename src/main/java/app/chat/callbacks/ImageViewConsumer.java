package app.chat.callbacks;

import io.reactivex.functions.Consumer;

import android.widget.ImageView;

import app.image.loader.ImageLoader;

public final class ImageViewConsumer implements Consumer {
    @Override
    public final void accept(Object o) {
        // The emitted item must be an ImageLoader.Target or a ClassCastException follows; it is shown in
        // the view given at construction.
        ImageView imageView = this.imageView;
        ((ImageLoader.Target) o).display(imageView);
    }

    public ImageViewConsumer(final ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    public final ImageView imageView;
}
