/*
 * Binding base for a media message bubble that holds a send-state view, a multi-layer media image
 * and a rounded avatar. It also has two nullable public fields, a display name and a VideoMessage
 * view model, which are not set through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMessageBubbleBinding extends ViewDataBinding{


    @NonNull
    public final com.galtavik.happy.module.chat.content.adapter.SendStateView sendState;

    @NonNull
    public final com.galtavik.happy.ui.widgets.MultiLayerImageView mediaImage;

    @NonNull
    public final com.galtavik.happy.ui.widgets.drawable.RoundedImageView avatarImage;

    @Nullable
    public java.lang.String mDisplayName;
    @Nullable
    public app.chat.message.model.VideoMessage mViewModel;

    public AbstractMessageBubbleBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.ImageView statusIcon
        ,android.widget.FrameLayout thumbnailLayout
        ,com.galtavik.happy.module.chat.content.adapter.SendStateView sendState
        ,com.galtavik.happy.ui.widgets.MultiLayerImageView mediaImage
        ,com.galtavik.happy.ui.widgets.drawable.RoundedImageView avatarImage
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.sendState = sendState;
        this.mediaImage = mediaImage;
        this.avatarImage = avatarImage;
    }
    /**
     * Only the display name has an abstract setter here; this class declares no setter for the
     * view model field.
     */
    public abstract void setDisplayName(@Nullable java.lang.String DisplayName);
}
