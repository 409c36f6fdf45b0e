/*
 * Abstract binding for a chat entry row that exposes a ChatEntryView, a text, a frame and the root
 * ConstraintLayout. It also holds a nullable click listener that concrete subclasses receive
 * through setClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.activities.view.ChatEntryView;

public abstract class ChatEntryBinding3 extends ViewDataBinding {

    @NonNull
    public final ChatEntryView chatEntry;
    @NonNull
    public final TextView textView;
    @NonNull
    public final FrameLayout frameView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    @Nullable
    public View.OnClickListener clickListener;

    /**
     * The countText and container arguments are stored under the names textView and frameView, so
     * callers must use those field names to reach them.
     */
    public ChatEntryBinding3(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final ChatEntryView chatEntry, final TextView countText, final FrameLayout container, final ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.chatEntry = chatEntry;
        this.textView = countText;
        this.frameView = container;
        this.rootLayout = rootLayout;
    }

    public abstract void setClickListener(@Nullable final View.OnClickListener ClickListener);

}
