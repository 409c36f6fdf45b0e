/*
 * Shows the result of a prize draw. start() puts a DrawPrizeResponse and an origin flag into the
 * Intent, and initViews reads them back to fill in the title, text and prize image and to play a
 * firework animation. Confirming sets RESULT_OK and opens the coin-purchase screen unless the flag
 * is "buy_coins". Closing only finishes the screen and stops the animation.
 */
package com.galtavik.happy.module.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.live.veegopro.chat.R;
import app.main.core.module.util.ChatHelper;
import com.galtavik.happy.base.MiVideoChatActivity;
import app.databinding.PrizeActivityBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.FireworkAnimator;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;

public class MiPrizeActivity extends MiVideoChatActivity<PrizeActivityBinding> {
    private FireworkAnimator fireworkAnimator;

    /**
     * Starts the screen with request code 1. The caller receives RESULT_OK from confirm, and
     * RESULT_CANCELED when the screen is closed without a result being set.
     */
    public static void start(Activity context, VCProto.DrawPrizeResponse prize, String flag) {
        Intent intent = new Intent(context, MiPrizeActivity.class);
        intent.putExtra("prize_data", prize);
        intent.putExtra("EXTRA_OPEN_INDEX", flag);
        context.startActivityForResult(intent, 1);
    }

    @Override
    public final void initViews() {
        this.fireworkAnimator = new FireworkAnimator();
        ((PrizeActivityBinding) this.binding).btnRecharge.setOnClickListener(view -> onConfirmClick(view));
        ((PrizeActivityBinding) this.binding).btnClose.setOnClickListener(view -> onCloseClick(view));
        // The extra must be present and must carry a non-null rechargePrize, because the following
        // lines dereference it directly.
        VCProto.DrawPrizeResponse responseData = (VCProto.DrawPrizeResponse) getIntent().getParcelableExtra("prize_data");
        // An inviteRecharge of 0 hides the recharge button. Any other value
        // leaves it visible.
        if (responseData.rechargePrize.inviteRecharge == 0) {
            ((PrizeActivityBinding) this.binding).btnRecharge.setVisibility(View.GONE);
        }
        ((PrizeActivityBinding) this.binding).tvTitle.setText(responseData.rechargePrize.winDesTitle);
        ((PrizeActivityBinding) this.binding).tvContent.setText(responseData.rechargePrize.winDesContent);
        ChatHelper.loadBitmap(this, responseData.rechargePrize.url, new SimpleTarget<Bitmap>() {
            @Override
            public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The bitmap arrives asynchronously, so views are only touched if the activity is
                // still alive.
                if (!(MiPrizeActivity.this.isFinishing() || MiPrizeActivity.this.isDestroyed())) {
                    ((PrizeActivityBinding) MiPrizeActivity.this.binding).ivPrize.setImageBitmap(bitmap);
                }
            }
        });
        FireworkAnimator fa = this.fireworkAnimator;
        ImageView imageView = ((PrizeActivityBinding) this.binding).ivFirework;
        fa.assetName = "prize_result_firework.webp";
        fa.start(imageView);
    }

    private void onConfirmClick(View v) {
        // RESULT_OK is reported even when no purchase follows.
        setResult(Activity.RESULT_OK);
        // TextUtils.equals also accepts null. With the flag "buy_coins" no purchase screen opens;
        // any other value, including a missing extra, opens MiBuyCoinActivity.
        if (!TextUtils.equals(getIntent().getStringExtra("EXTRA_OPEN_INDEX"), "buy_coins")) {
            MiBuyCoinActivity.start(this, null);
        }
        finish();
    }

    /**
     * No result is set on this path, so the caller sees RESULT_CANCELED.
     */
    private void onCloseClick(View v) {
        finish();
        this.fireworkAnimator.stop();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_prize;
    }
}
