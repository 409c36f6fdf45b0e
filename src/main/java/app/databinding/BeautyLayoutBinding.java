/*
 * Holds the views of the beauty filter panel inside a ConstraintLayout root: six AppCompatSeekBar
 * controls, one per beauty setting, the text views that label them, a tvDefault text view, a
 * guideline and a plain view. A subclass passes all sixteen views to the constructor, which keeps
 * each in a final field without reading it. Reading or applying seek bar values happens in code
 * that uses these fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the beauty filter panel: one seek bar per beauty setting with its title.
 */
public abstract class BeautyLayoutBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar beautyCheek;

    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar beautyChin;

    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar beautyDerma;

    /**
     * The derma setting is the only one with a named title field. The other seek bars rely on the
     * numbered text views below.
     */
    @NonNull
    public final android.widget.TextView beautyDermaTitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar beautyEye;

    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar beautyRosy;

    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar beautyWhite;

    /**
     * A ConstraintLayout Guideline only positions its neighbours and draws nothing. Holding it
     * here lets code adjust the layout split at runtime.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline12;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The numbered text views carry no setting name. Which seek bar each one labels is fixed by
     * the layout, not by this class.
     */
    @NonNull
    public final android.widget.TextView textView;

    @NonNull
    public final android.widget.TextView textView2;

    @NonNull
    public final android.widget.TextView textView3;

    @NonNull
    public final android.widget.TextView textView4;

    @NonNull
    public final android.widget.TextView textView6;

    @NonNull
    public final android.widget.TextView tvDefault;

    /**
     * Its type is the plain View, so any code using it can rely only on View methods.
     */
    @NonNull
    public final android.view.View view;

    /**
     * The sixteen views must come in exactly this order. Six of them are AppCompatSeekBar and
     * seven are TextView, so a swap between same-typed arguments compiles and silently wires one
     * setting's bar to another's field.
     */
    public BeautyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatSeekBar beautyCheek,
            androidx.appcompat.widget.AppCompatSeekBar beautyChin,
            androidx.appcompat.widget.AppCompatSeekBar beautyDerma,
            android.widget.TextView beautyDermaTitle,
            androidx.appcompat.widget.AppCompatSeekBar beautyEye,
            androidx.appcompat.widget.AppCompatSeekBar beautyRosy,
            androidx.appcompat.widget.AppCompatSeekBar beautyWhite,
            androidx.constraintlayout.widget.Guideline guideline12,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            android.widget.TextView textView,
            android.widget.TextView textView2,
            android.widget.TextView textView3,
            android.widget.TextView textView4,
            android.widget.TextView textView6,
            android.widget.TextView tvDefault,
            android.view.View view) {
        // ViewDataBinding receives the component, root and local field count before the fields are
        // filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.beautyCheek = beautyCheek;
        this.beautyChin = beautyChin;
        this.beautyDerma = beautyDerma;
        this.beautyDermaTitle = beautyDermaTitle;
        this.beautyEye = beautyEye;
        this.beautyRosy = beautyRosy;
        this.beautyWhite = beautyWhite;
        this.guideline12 = guideline12;
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView6 = textView6;
        this.tvDefault = tvDefault;
        this.view = view;
    }
}
