/*
 * Abstract binding base that keeps an avatar, a ProgressBar and two text views as final fields,
 * and declares a BaseTranslatableMessage data field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.message.model.BaseTranslatableMessage;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ProgressItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView textA;
    @NonNull
    public final TextView textB;
    /**
     * No setter for this field is declared here, and nothing in this class assigns it, so it stays
     * null until other code sets it.
     */
    public BaseTranslatableMessage mData;

    public ProgressItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView avatar, ProgressBar progress, TextView textA, TextView textB) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.progress = progress;
        this.textA = textA;
        this.textB = textB;
    }
}
