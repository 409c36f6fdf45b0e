/*
 * Holds the views of an anchor card item: a clickable CardView wrapping an image container with
 * avatar and country flag, plus text for name, charms, country, online state and video. A subclass
 * supplies the views to the constructor, which stores each in a final field. No binding logic or
 * state exists here beyond those references.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the anchor card item: photo, name, country, online and video views.
 */
public abstract class BaseAnchorCardBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView clickArea;

    @NonNull
    public final android.widget.ImageView avatarImage;

    @NonNull
    public final android.widget.ImageView flagImage;

    @NonNull
    public final android.widget.LinearLayout llCountry;

    @NonNull
    public final android.widget.FrameLayout imageContainer;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.TextView tvCharms;

    @NonNull
    public final android.widget.TextView countryText;

    @NonNull
    public final android.widget.TextView tvOnline;

    @NonNull
    public final android.widget.TextView tvVideo;

    /**
     * Argument order must match the field order exactly. Five of the arguments (nameText,
     * tvCharms, countryText, tvOnline, tvVideo) are TextView, so a swapped pair compiles and only
     * shows as text in the wrong place. The same risk applies to the two ImageView arguments.
     */
    public BaseAnchorCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView clickArea,
            android.widget.ImageView avatarImage,
            android.widget.ImageView flagImage,
            android.widget.LinearLayout llCountry,
            android.widget.FrameLayout imageContainer,
            android.widget.TextView nameText,
            android.widget.TextView tvCharms,
            android.widget.TextView countryText,
            android.widget.TextView tvOnline,
            android.widget.TextView tvVideo) {
        // The superclass is set up with the component, root and local field count before any view
        // reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.clickArea = clickArea;
        this.avatarImage = avatarImage;
        this.flagImage = flagImage;
        this.llCountry = llCountry;
        this.imageContainer = imageContainer;
        this.nameText = nameText;
        this.tvCharms = tvCharms;
        this.countryText = countryText;
        this.tvOnline = tvOnline;
        this.tvVideo = tvVideo;
    }
}
