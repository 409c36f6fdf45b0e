package com.taltevel.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. The ad's media area. */
public class VMediaView extends FrameLayout {
    public VMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
