package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.module.setting.about.MiAboutUsActivity;
import com.galtavik.happy.ui.widgets.Toolbar;

public abstract class AboutUsBinding extends ViewDataBinding {

    public final ImageView logoImage;

    public final RecyclerView recyclerView;

    public final TextView versionText;

    public final TextView copyrightText;

    /**
     * The super call must run first; after it, views are stored by the position in which they are
     * passed.
     */
    public AboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ImageView logoImage, LinearLayout topArea, TextView versionText, TextView copyrightText, Toolbar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.recyclerView = recyclerView;
        this.versionText = versionText;
        this.copyrightText = copyrightText;
    }

    public abstract void setActivity(MiAboutUsActivity activity);
}
