/*
 * Binding base for a login screen that exposes two sign-in button containers, a close image, an
 * account-login text view and a visitor container as final fields. LoginBinding2 fills it from its
 * mapped view array.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLoginBinding extends ViewDataBinding{


    @NonNull
    public final android.widget.LinearLayout btnFacebook;

    @NonNull
    public final android.widget.LinearLayout btnGoogle;

    @NonNull
    public final android.widget.ImageView loginClose;

    @NonNull
    public final android.widget.TextView viewAccountLogin;

    @NonNull
    public final android.widget.LinearLayout visitor;

    /**
     * The logo image and the inner root layout are reachable only through the view tree. The four
     * LinearLayout parameters share a type, so a swap compiles but binds the wrong view.
     */
    public AbstractLoginBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.LinearLayout btnFacebook
        ,android.widget.LinearLayout btnGoogle
        ,android.widget.ImageView loginClose
        ,android.widget.ImageView loginLogo
        ,android.widget.LinearLayout rootLayout
        ,android.widget.TextView viewAccountLogin
        ,android.widget.LinearLayout visitor
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.btnFacebook = btnFacebook;
        this.btnGoogle = btnGoogle;
        this.loginClose = loginClose;
        this.viewAccountLogin = viewAccountLogin;
        this.visitor = visitor;
    }

}
