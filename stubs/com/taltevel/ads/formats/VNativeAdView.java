package com.taltevel.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad.
 * Shows an ad's container view; with no ad content it shows the container as laid out.
 */
public class VNativeAdView extends FrameLayout {
    public ViewGroup containerView;
    public AdEventData nativeAd;

    public VNativeAdView(Context context) {
        super(context);
    }

    public VNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VNativeAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public VNativeAdView withContainerView(ViewGroup view) {
        containerView = view;
        return this;
    }

    public VNativeAdView withTitleView(TextView view) {
        return this;
    }

    public VNativeAdView withSubTitleView(TextView view) {
        return this;
    }

    public VNativeAdView withBodyView(TextView view) {
        return this;
    }

    public VNativeAdView withCtaView(View view) {
        return this;
    }

    public VNativeAdView withMediaView(VMediaView view) {
        return this;
    }

    public void setNativeAd(AdEventData ad) {
        nativeAd = ad;
        removeAllViews();
        if (containerView != null) {
            addView(containerView);
        }
    }

    /** Reports the impression of the shown ad to its listener. */
    public void checkImpression() {
        if (nativeAd != null && nativeAd.adListener != null) {
            nativeAd.adListener.onVNativeAdImpression(nativeAd);
        }
    }
}
