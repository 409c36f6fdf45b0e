/*
 * Binding base for a text row that stores its content text view. It also carries a nullable
 * TranslatableMessage view model field, which stays null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding{


    @Nullable
    public app.chat.message.model.TranslatableMessage mViewModel;

    @NonNull
    public final android.widget.TextView contentText;

    public AbstractTextBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.TextView contentText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.contentText = contentText;
    }
}
