/*
 * Abstract binding with a textValue field and abstract title and subtitle setters, whose storage
 * is left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextValueBinding extends ViewDataBinding {
    public String textValue;
    
    public TextValueBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
    
    public abstract void setSubtitle(final String p0);
    
    public abstract void setTitle(final String p0);
}
