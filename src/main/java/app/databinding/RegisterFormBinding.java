/*
 * Abstract binding base for a registration form with a text input, icons, containers, a progress
 * bar, a title, indicator text and a shade view. The constructor passes the root to
 * ViewDataBinding and keeps the ten views as final public fields. The four abstract setters, for
 * phone, enabled state, activity and gender, are left to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RegisterFormBinding extends ViewDataBinding {

    /**
     * Views must be passed in the declared order. Several share a type, such as the two linear
     * layouts or the two text views, so a swapped argument still compiles and lands in the wrong
     * field.
     */
    public RegisterFormBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatEditText inputView, android.widget.FrameLayout frameContainer, android.widget.ImageView iconView, android.widget.ImageView subIcon, android.widget.LinearLayout linearContainer, android.widget.LinearLayout container, android.widget.ProgressBar progress, android.widget.TextView title, android.widget.TextView textIndicator, android.view.View shade) {
        super(bindingComponent, root, localFieldCount
        );
        this.inputView = inputView;
        this.frameContainer = frameContainer;
        this.iconView = iconView;
        this.subIcon = subIcon;
        this.linearContainer = linearContainer;
        this.container = container;
        this.progress = progress;
        this.title = title;
        this.textIndicator = textIndicator;
        this.shade = shade;
    }
    public abstract void setPhone(java.lang.String phone);
    public abstract void setEnabled(boolean enabled);
    public abstract void setActivity(com.galtavik.happy.module.register.RegisterActivity activity);
    public abstract void setGender(int gender);
    public final androidx.appcompat.widget.AppCompatEditText inputView;
    /**
     * Public holders for the four setter values, declared among the view fields; nothing in this
     * class writes them.
     */
    public java.lang.String mPhone;
    public boolean mEnabled;
    public com.galtavik.happy.module.register.RegisterActivity mActivity;
    public int mGender;
    public final android.widget.FrameLayout frameContainer;
    public final android.widget.ImageView iconView;
    public final android.widget.ImageView subIcon;
    public final android.widget.LinearLayout linearContainer;
    public final android.widget.LinearLayout container;
    public final android.widget.ProgressBar progress;
    public final android.widget.TextView title;
    public final android.widget.TextView textIndicator;
    public final android.view.View shade;
}
