/*
 * Declares the views of a chat entry item (an entry view, a text view, a frame and a constraint
 * layout) and a click listener variable, with its setter left abstract for a concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.activities.view.ChatEntryView;

public abstract class ChatEntryBinding4 extends ViewDataBinding {
    public final ChatEntryView entryView;
    public final FrameLayout frameView;
    public final TextView textView;
    /**
     * Not final, unlike the views: it is the bound variable that setClickListener is declared to
     * receive.
     */
    public View.OnClickListener clickListener;
    public final ConstraintLayout layout;

    public ChatEntryBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        com.galtavik.happy.module.activities.view.ChatEntryView entryView, TextView textView,
        FrameLayout frame1, ConstraintLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.entryView = entryView;
        this.textView = textView;
        // The constructor's frame1 argument is stored under the name frameView.
        this.frameView = frame1;
        this.layout = layout;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

}
