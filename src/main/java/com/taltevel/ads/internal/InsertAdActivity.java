/*
 * Shows a native ad page for the page id passed in the launching intent, and closes itself when
 * the id is missing or no usable ad is found. onCreate reads an optional listener from a shared
 * extras store, loads and checks the ad through AdLoader and AdValidator, moves the root container
 * down, wires the close button, builds the ad view in renderAd and then reports onAdShown. finish
 * reports onAdClosed, and onDestroy clears the stored listener and destroys the ad. The back key
 * is swallowed, so the page ends through the close button or a finish call.
 */
package com.taltevel.ads.internal;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltevel.ads.AdActivityListener;
import com.taltevel.ads.AdLoader;
import com.taltevel.ads.AdResources;
import com.taltevel.ads.AdValidator;
import com.taltevel.ads.formats.AdEventData;
import com.taltevel.ads.formats.VMediaView;
import com.taltevel.ads.formats.VNativeAdView;
import app.util2.AppUtils;
import com.taltevel.ads.internal.utils.Extras;

public class InsertAdActivity extends Activity {

    /**
     * The ad on display; it is set only after it passes validation, and it is destroyed and
     * cleared in onDestroy.
     */
    private AdEventData nativeAd;
    private int pageId;
    private FrameLayout rootLayout;
    private AdActivityListener listener;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AdResources.layout.insert_layout);
        // This check runs before the listener is read, so finishing here reports nothing to any
        // listener.
        if (!getIntent().hasExtra("PAGEID")) {
            finish();
            return;
        }

        // The listener comes from a shared store under the key "listener", not from the intent; a
        // value of any other type is ignored and the page runs without callbacks.
        Object l = Extras.ExtrasStore.INSTANCE.get("listener");
        if (l != null && l instanceof AdActivityListener) {
            listener = (AdActivityListener) l;
        }

        // The default of 0 is never used, because the extra's presence was checked above.
        pageId = getIntent().getIntExtra("PAGEID", 0);

        AdEventData ad = AdLoader.getAd(this, pageId);
        // Finishing here calls the overridden finish, so a listener found above gets onAdClosed
        // even though onAdShown never fired.
        if (ad == null || AdValidator.isInvalid(ad)) {
            finish();
            return;
        }
        nativeAd = ad;

        rootLayout = (FrameLayout) findViewById(AdResources.id.ad_root);
        // The cast requires ad_root's layout params to be FrameLayout.LayoutParams, otherwise a
        // ClassCastException ends onCreate.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        lp.topMargin = AppUtils.dpToPx(this, 56);
        rootLayout.setLayoutParams(lp);
        AppCompatImageView closeButton = (AppCompatImageView) findViewById(AdResources.id.btn_delete);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        // inflate ad
        renderAd();

        // Fired once per onCreate, after the ad view has been added to the root layout.
        if (listener != null) {
            listener.onAdShown();
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Clears the shared key, so the store stops holding this page's listener once the page is
        // gone.
        Extras.ExtrasStore.INSTANCE.remove("listener");

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = null;
    }

    /**
     * Every call reports onAdClosed, so a close tap after an earlier finish reports it a second
     * time.
     */
    @Override public void finish() {
        super.finish();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * The empty body does not call super, so the back key never closes the page.
     */
    @Override public void onBackPressed() {
    }

    /**
     * Inflates the ad layout, sizes the cover from the screen width, registers each slot with a
     * VNativeAdView and adds that wrapper to the root.
     */
    private void renderAd() {
        AdEventData nativeAd = this.nativeAd;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup adViewGroup = (ViewGroup) LayoutInflater.from(this).inflate(AdResources.layout.inset_ad_layout, null);
        TextView middleAdName = (TextView) adViewGroup.findViewById(AdResources.id.middle_ad_name);
        TextView middleAdDesc = (TextView) adViewGroup.findViewById(AdResources.id.middle_ad_desc);
        TextView middleAdAction = (TextView) adViewGroup.findViewById(AdResources.id.middle_ad_action);
        TextView skinRec = (TextView) adViewGroup.findViewById(AdResources.id.skin_rec);
        VMediaView middleAdCover = (VMediaView) adViewGroup.findViewById(AdResources.id.middle_ad_cover);
        View insetAdLine = adViewGroup.findViewById(AdResources.id.inset_top_line);
        {
            ViewGroup.LayoutParams coverLp = middleAdCover.getLayoutParams();
            coverLp.width = screenWidth - AppUtils.dpToPx(this, 24);
            // The cover height is about 0.56 of the screen width plus a margin. For example, on a
            // 1080 px screen where dpToPx gives 72 for 24 and 48 for 16, the width is 1080 − 72 =
            // 1008 and the height is (int) 604.8 + 48 = 652.
            coverLp.height = (int) (screenWidth * 0.56f) + AppUtils.dpToPx(this, 16);
            middleAdCover.setLayoutParams(coverLp);
        }
        VNativeAdView nativeAdView = new VNativeAdView(this);
        nativeAdView.withContainerView(adViewGroup);
        nativeAdView.withTitleView(middleAdName);
        nativeAdView.withSubTitleView(skinRec);
        nativeAdView.withBodyView(middleAdDesc);
        nativeAdView.withCtaView(middleAdAction);
        nativeAdView.withMediaView(middleAdCover);
        // setNativeAd is called only after every slot view has been registered with the wrapper.
        nativeAdView.setNativeAd(nativeAd);
        insetAdLine.setVisibility(View.VISIBLE);

        // The wrapper is added to the root, not adViewGroup.
        rootLayout.addView(nativeAdView);
    }

}
