/*
 * Glide listener for the entry icon image. Once the drawable is ready it posts an
 * EntryScaleRunnable to the chat entry view to start the pop-in animation; a failed load starts
 * nothing.
 */
package app.activity.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galtavik.happy.module.activities.view.ChatEntryView;

public class ImageLoadListener implements RequestListener<Drawable> {
    public final ChatEntryPresenter owner;
    public final ChatEntryView chatEntryView;
    public final View view;

    public ImageLoadListener(ChatEntryPresenter owner, ChatEntryView chatEntryView, View view) {
        this.owner = owner;
        this.chatEntryView = chatEntryView;
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's normal handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ChatEntryPresenter owner = this.owner;
        ChatEntryView chatEntryView = this.chatEntryView;
        View view = this.view;

        // Posting runs the animation later on the view's UI thread, outside this Glide callback.
        chatEntryView.post(new EntryScaleRunnable(owner, view, chatEntryView));
        // False lets Glide go on and set the drawable on the target as usual.
        return false;
    }
}
