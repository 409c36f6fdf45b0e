/*
 * Abstract view binding with one String variable for an avatar URL, whose setter setAvatarUrl each
 * subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarBinding extends ViewDataBinding {
    public String avatarUrl;
    
    public AvatarBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
    
    public abstract void setAvatarUrl(final String p0);
}
