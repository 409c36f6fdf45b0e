/*
 * Inflates the price tip layout and finds a FrameLayout container for it: the match layout itself
 * or its nearest FrameLayout ancestor. Tapping the tip dismisses it, detaching it and dropping the
 * reference.
 */
package app.match.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.databinding.CaptionBinding;

import com.live.veegopro.chat.R;

public class PriceTipOverlay {
    public Context context;
    public FrameLayout container;
    public final CaptionBinding binding;
    public View tipView;

    /**
     * The container is the match layout when that is a FrameLayout, or else the nearest
     * FrameLayout above it.
     */
    public PriceTipOverlay(Context context, View matchLayout) {
        this.context = context;
        if (matchLayout instanceof FrameLayout) {
            container = (FrameLayout) matchLayout;
        } else {
            container = findFrameLayout((View) matchLayout.getParent());
        }

        // Inflated with no parent and not attached, so the tip shows only once something adds
        // tipView to a view group.
        binding = (CaptionBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.price_tip_layout, null, false);
        tipView = binding.getRoot();
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Walks up the parent chain one view at a time until it finds a FrameLayout.
     */
    public final FrameLayout findFrameLayout(View view) {
        if (view instanceof FrameLayout) {
            return (FrameLayout) view;
        } else {
            return findFrameLayout((View) view.getParent());
        }
    }

    /**
     * Removes the tip from its parent, empties it and nulls tipView, so a second call does
     * nothing.
     */
    public void dismiss() {
        if (tipView != null) {
            ViewParent parent = tipView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(tipView);
                ((ViewGroup) tipView).removeAllViews();
            }
            tipView = null;
        }
    }

}
