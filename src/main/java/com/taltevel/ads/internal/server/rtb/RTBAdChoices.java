/*
 * Builds a small tappable icon view for an RTB ad. When the ad has both an icon URL and a target
 * URL, the constructor stores the ad, adds a 16dp square image loaded through ImageLoader, and
 * attaches a click handler that opens the target URL in another activity. If either URL is empty,
 * the layout stays empty and gets no click listener.
 */
package com.taltevel.ads.internal.server.rtb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltevel.ads.internal.c.ImageLoader;

import org.virgo.volley.toolbox.ImageListeners;

public class RTBAdChoices extends RelativeLayout {
    private RtbAd mRTBAd;

    public RTBAdChoices(Context context, RtbAd ad) {
        super(context);

        mRTBAd = ad;

        initView();
    }

    private void initView() {
        if (TextUtils.isEmpty(mRTBAd.getAdChoicesIconUrl())
            || TextUtils.isEmpty(mRTBAd.getAdChoicesUrl())) {
            return;
        }

        ImageView view = getImageView();
        // The icon URL is kept as the view's tag, so the ImageView carries the address it was
        // loaded from.
        view.setTag(mRTBAd.getAdChoicesIconUrl());
        ImageLoader.getInstance().load(mRTBAd.getAdChoicesIconUrl().toString(),
            ImageListeners.forImageView(view, 0, 0, 0, 0));
        addView(view);

        setClick();
    }

    private ImageView getImageView() {
        ImageView view = new ImageView(getContext());
        view.setLayoutParams(new RelativeLayout.LayoutParams(
            dip2pxInt(getContext(), 16),
            dip2pxInt(getContext(), 16)));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    /**
     * Converts dp to pixels, rounding to the nearest value by adding 0.5 before the int cast: at
     * density 2.625, 16dp gives 42.0 + 0.5 = 42.5, which truncates to 42.
     */
    private static int dip2pxInt(Context ctx, int dipVale) {
        float v = ctx.getResources()
            .getDisplayMetrics().density;
        return (int) (((float) dipVale * v) + 0.5F);
    }

    private void setClick() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read again at click time, and any failure in starting the activity is
                // only logged, so a tap cannot crash the host.
                String url = mRTBAd.getAdChoicesUrl();
                try {
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // NEW_TASK lets the view's context start the activity even when that
                        // context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
