/*
 * Shows a titled row of gift entries, each an icon with an "x count" label, built from an array of
 * sent or received gift protocol objects. setGifts clears the row and rebuilds it in array order,
 * hiding the whole view when there is nothing to show. For each entry, loadGift maps the prop id
 * to an icon path inside an Observable and loads the result into that entry's image. That
 * subscription is bound to the hosting activity's destroy lifecycle.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import app.databinding.ImageTextBinding4;
import app.databinding.LinearTextBinding;
import app.gift.cache.PropResourceCache;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class DetailGiftsView extends FrameLayout {

    private LinearTextBinding mBinding;

    public DetailGiftsView(Context context) {
        this(context, null);
    }

    public DetailGiftsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailGiftsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_received_gifts, this, true);
    }

    /**
     * Icons are looked up only when the context is a MiVideoChatActivity, because its
     * bindUntilDestroy ends the subscription with the activity. In any other context the image is
     * left empty.
     */
    private void loadGift(ImageView image, String item) {
        if (getContext() instanceof MiVideoChatActivity) {
            ChatHelper.subscribe(Observable.just(item).map(new Function<String, String>() {
                @Override
                public String apply(String s) throws Exception {
                    return PropResourceCache.getIconPath(ChatHelper.findPropById(item));
                }
            }), ((MiVideoChatActivity) getContext()).bindUntilDestroy(), new Consumer<String>() {
                @Override
                public void accept(final String url) throws Exception {
                    ChatHelper.loadImage(image, url);
                }
            });
        }
    }

    public void setGifts(Object[] gifts) {
        // A null or empty array only hides the view. Rows from an earlier call are not removed, so
        // they reappear if the view is later made visible again.
        if (gifts == null || gifts.length == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Old rows are cleared first so that repeated calls replace the entries instead of
            // appending to them.
            mBinding.rootLayout.removeAllViews();
            for (Object gift : gifts) {
                // Any element that is not a SentGift is cast to ReceivedGift, so an array of other
                // types throws ClassCastException.
                boolean isSend = gift instanceof VCProto.SentGift;
                String propId = isSend ? ((VCProto.SentGift) gift).id : ((VCProto.ReceivedGift) gift).id;
                int count = isSend ? ((VCProto.SentGift) gift).count : ((VCProto.ReceivedGift) gift).count;

                // The item is inflated with attachToRoot false so that it can be added explicitly
                // below, keeping array order.
                ImageTextBinding4 itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_received_gift, mBinding.rootLayout, false);
                loadGift(itemBinding.icon, propId);

                // For example, a count of 3 is shown as "x 3".
                itemBinding.text.setText("x " + count);
                mBinding.rootLayout.addView(itemBinding.getRoot());
            }
        }
    }

    public void setTitleRes(@StringRes int resId) {
        mBinding.labelText.setText(resId);
    }
}
