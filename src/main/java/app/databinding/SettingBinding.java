/*
 * Exposes the settings screen's title text, settings list and toolbar, and a mutable activity
 * field that a subclass's setActivity fills so the screen's actions can reach the activity.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.module.setting.MiSettingActivity;
import com.galtavik.happy.ui.widgets.Toolbar;

public abstract class SettingBinding extends ViewDataBinding {

    public final TextView titleText;

    public final RecyclerView settingList;

    /**
     * Null until setActivity assigns it.
     */
    public MiSettingActivity activity;

    public final Toolbar toolbar;

    public SettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, RecyclerView settingList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.settingList = settingList;
        this.toolbar = toolbar;
    }

    public abstract void setActivity(MiSettingActivity activity);
}
