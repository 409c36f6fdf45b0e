/*
 * A limited-time offer screen that loads the first-recharge product through a PaymentManager and
 * shows its amounts, price and discount. It counts down the seconds reported by the shared
 * RewardCountDownManager and closes when the count reaches zero, when a close broadcast arrives,
 * or after a verified purchase. initViews registers the screen as a countdown listener and
 * broadcast receiver, and onDestroy removes both registrations. When opened manually, the content
 * grows out of the manager's button position and shrinks back into it on exit; when opened
 * automatically, it has no such animation. A successful purchase is reported through the
 * ResultReceiver that start packs into the intent.
 */
package com.galtavik.happy.module.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import app.payment.PaymentIntentUtils;
import app.databinding.ProfileStatsBinding;
import app.billing.gems.SessionManager;
import app.payment.PaymentListener;
import app.payment.PaymentManager;
import app.billing.restore.model.SkuType;
import app.billing.reward.PaymentBroadcastHelper;
import app.billing.reward.RewardCountDownManager;
import app.billing.analytics.AnalyticsEvent;
import app.billing.analytics.PaymentPlacement;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.utility.UIHelper;

import java.util.List;
import java.util.Map;

public class MiCountDownActivity extends MiVideoChatActivity<ProfileStatsBinding> implements PaymentListener, RewardCountDownManager.CountDownListener {

    public String source;
    public boolean autoShow = false;
    /**
     * Set by the first trackOfferShow call, so the show event is sent only once per screen.
     */
    public boolean offerShown = false;
    public PaymentManager billingManager;
    public SkuItem selectedSku;

    /**
     * Offsets for the grow animation's start and the shrink animation's end, computed once in
     * initViews from the shared button position.
     */
    public int pointX;
    public int pointY;
    /**
     * Set by the first back press, so further presses during the 300 ms exit animation are
     * ignored.
     */
    public boolean exiting = false;
    public ResultReceiver resultReceiver;

    /**
     * Registered through PaymentBroadcastHelper. Any broadcast it receives stops the shared
     * countdown and closes the screen.
     */
    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RewardCountDownManager.getInstance().stopCountDown();
            finish();
        }
    };

    /**
     * The ResultReceiver is bound to a Handler on the calling thread. When this screen sends
     * RESULT_OK and the calling activity is still alive, the first-rush dialog opens there. The
     * activity transition is turned off so that only the screen's own animation is seen.
     */
    public static void start(Activity activity, boolean auto, String from) {
        Intent intent = new Intent(activity, MiCountDownActivity.class);
        intent.putExtra("resultReceiver", new ResultReceiver(new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                if (UIHelper.isActivityAlive(activity)
                        && resultCode == Activity.RESULT_OK)
                    ChatHelper.showFirstRushDialog(activity);
            }
        });
        intent.putExtra("auto", auto);
        intent.putExtra("source", from);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }


    @Override
    public void initViews() {
        PaymentBroadcastHelper.getInstance().registerReceiver(closeReceiver);
        RewardCountDownManager countDownManager = RewardCountDownManager.getInstance();
        // The contains check keeps this screen from being added twice to the shared listener list.
        if (!countDownManager.listeners.contains(this)){
            countDownManager.listeners.add(this);
        }

        // These analytics extras, handed to the PaymentManager, label its events with source
        // "limited_time_offer" and this class's simple name.
        AnalyticsEvent.Builder eventBuilder = AnalyticsEvent.create();
        eventBuilder.source = "limited_time_offer";
        eventBuilder.activityName = this.getClass().getSimpleName();
        AnalyticsEvent extras = eventBuilder.build();
        PaymentManager.Builder paymentBuilder = PaymentManager.builder();
        paymentBuilder.context = this;
        paymentBuilder.callbacks = this;
        paymentBuilder.client = getSupportFragmentManager();
        paymentBuilder.extras = extras;
        billingManager = paymentBuilder.build();
        billingManager.resume();

        source = getIntent().getStringExtra("source");

        // The icon acts as a close button and runs the same exit as the back key.
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.infoLayout.setOnClickListener(new View.OnClickListener() {
            // Time of the last accepted tap, kept per listener. A tap less than 1000 ms away from
            // it is dropped, so taps at 10000 and 10600 ms start only one purchase; Math.abs also
            // drops a tap when the clock has moved back by under a second.
            private long lastClickTime = 0;
            @Override
            public void onClick(View v) {
                if( Math.abs(System.currentTimeMillis()-lastClickTime) < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // Nothing is bought until onProductsLoaded has picked a SKU. The SKU is tagged
                // FIRST_RECHARGE before the purchase starts.
                if (selectedSku != null && billingManager != null) {
                    selectedSku.setSkuPlacement(PaymentPlacement.FIRST_RECHARGE);
                    billingManager.startPurchase(selectedSku);
                }
            }
        });

        RewardCountDownManager manager = RewardCountDownManager.getInstance();
        // The button position is cached on the shared manager the first time it is needed and
        // reused afterwards.
        if ((manager.buttonPosition) == null) {
            manager.buttonPosition = manager.getButtonPosition();
        }
        Point position = manager.buttonPosition;
        pointX = position.x;
        // pointY subtracts half the difference between screen height and width from the button's
        // y. For example, a 1080 by 1920 screen with the button at y 1500 gives 1500 - (1920 -
        // 1080) / 2 = 1080.
        pointY = position.y - (UIHelper.getScreenHeight() - UIHelper.getScreenWidth(this)) / 2;

        resultReceiver = getIntent().getParcelableExtra("resultReceiver");
        autoShow = getIntent().getBooleanExtra("auto", false);
        if (!autoShow) {
            animateTransition(false);
        }
    }

    /**
     * Sends event_limited_time_offer_show with the SKU id, or "empty" when no product loaded, plus
     * the source extra. The type is "passive" for automatic opens and "initiative" for manual
     * ones.
     */
    public final void trackOfferShow(String sku) {
        if (!offerShown) {
            offerShown = true;
            boolean auto = autoShow;
            String from = source;
            Map<String,String> params= AnalyticsEvents.createCommonParams();
            params.put("sku",sku);
            params.put("source",from);
            params.put("type",auto?"passive":"initiative");
            AnalyticsEvents.sendEvent("event_limited_time_offer_show",params);
        }
    }

    /**
     * Builds one 300 ms set of fade, scale and move animations on the container. With toBall false
     * it runs from invisible, zero scale and offset (pointX, pointY) to full size at rest; with
     * toBall true it runs the reverse. fillAfter keeps the final frame applied once the set ends.
     */
    public final void animateTransition(boolean toBall) {
        float fromAlpha = toBall ? 1.0f : 0.0f;
        float toAlpha = toBall ? 0.0f : 1.0f;
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);

        float fromRatio = toBall ? 1.0f : 0.0f;
        float toRatio = toBall ? 0.0f : 1.0f;
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromRatio, toRatio, fromRatio, toRatio);

        float fromXDelta = toBall ? 0.0f : pointX;
        float toXDelta = toBall ? pointX : 0.0f;
        float fromYDelta = toBall ? 0.0f : pointY;
        float toYDelta = toBall ? pointY : 0.0f;
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the shrink direction closes the screen, and only after the animation has
                // finished.
                if (toBall) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.containerFrame.startAnimation(animationSet);

    }

    @Override
    public void onPaymentVerified(VCProto.IABVerifyResponse result, boolean syncSuccess, SkuType skuType, Purchase purchaseInfo) {
        // Only the branch where syncSuccess is false acts after hiding progress. A valid response
        // stops the countdown, toasts success, sends RESULT_OK to the opener's receiver, refreshes
        // account info and closes; any other response only toasts failure.
        dismissProgress();
        if (!syncSuccess) {
            if (PaymentIntentUtils.isValidResponse(result)) {
                RewardCountDownManager.getInstance().stopCountDown();
                ChatHelper.createToast(this, getString(R.string.purchase_success), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, Toast.LENGTH_SHORT).show();
                resultReceiver.send(Activity.RESULT_OK, null);
                SessionManager.getInstance().fetchAccountInfo(null);
                finish();
            } else {
                ChatHelper.createToast(this, getString(R.string.purchase_failed), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onProductsLoaded(Map<Integer, List<SkuItem>> productsMap) {
        // Only the FIRST_RECHARGE list is used, and its first item becomes the offer. A missing or
        // empty list still records a show event with sku "empty" and leaves the views unfilled.
        List<SkuItem> skuItemList = productsMap.get(PaymentPlacement.FIRST_RECHARGE.getValue());
        if (skuItemList == null || skuItemList.isEmpty()) {
            trackOfferShow("empty");
            return;
        }
        selectedSku = skuItemList.get(0);
        trackOfferShow(selectedSku.getProductId());

        binding.valueText2.setText(String.valueOf(selectedSku.getCounts()));
        int givenCounts = selectedSku.getRewardCounts();
        // The bonus line appears only for a positive reward count; a count of zero or less hides
        // it.
        if (givenCounts > 0) {
            binding.valueText1.setVisibility(View.VISIBLE);
            binding.valueText1.setText(getString(R.string.give_coins, String.valueOf(givenCounts)));
        } else {
            binding.valueText1.setVisibility(View.GONE);
        }
        binding.valueText4.setText(String.valueOf(selectedSku.getPrice()));
        float discount = selectedSku.getDiscount();
        // The discount is multiplied by 100 for display, so 0.25 shows as 25.0. A discount of zero
        // or less leaves the badge untouched.
        if (discount > 0) {
            binding.badgeFrame.setVisibility(View.VISIBLE);
            binding.valueText5.setText(String.valueOf(discount * 100));
        }
    }

    @Override
    public void onBackPressed() {
        // The exiting flag makes the exit run only once. An automatic open closes at once with no
        // transition, while a manual one shrinks back toward the button and closes when that
        // animation ends.
        if (!exiting) {
            exiting = true;
            if (autoShow) {
                finish();
                overridePendingTransition(0, 0);
            } else {
                animateTransition(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes each registration made in initViews: it destroys the payment manager, leaves the
        // shared listener list and unregisters the close receiver.
        AnalyticsEvents.logRawEvent("event_billing_page_close");
        if (billingManager != null) {
            billingManager.destroy();
        }
        RewardCountDownManager manager = RewardCountDownManager.getInstance();
        if (manager.listeners.contains(this)){
            manager.listeners.remove(this);
        }
        PaymentBroadcastHelper.getInstance().unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    public void onMove(int currentPointX, int currentPointY) {

    }

    @Override
    public void onTime(int time) {
        // time counts seconds left, and zero closes the screen. Otherwise it is split into two
        // zero-padded fields: 125 gives 02 and 05, and 7200 gives 120 minutes, which becomes 02
        // and 00.
        if (time == 0) {
            finish();
        } else {
            int minutes = time / 60;
            int seconds = time % 60;
            // past 99 minutes the two fields show hours and minutes
            if (minutes > 99) {
                int hours = minutes / 60;
                seconds = minutes % 60;
                minutes = hours;
            }
            String newMin = minutes < 10 ? "0" + minutes : minutes + "";
            String newSec = seconds >= 10 ? seconds + "" : "0" + seconds;
            binding.valueText3.setText(newMin);
            binding.valueText6.setText(newSec);
        }
    }

    @Override
    public void updateDiscount(int discount) {

    }

    @Override
    public void onStartTime(int resourceId) {

    }

    @Override
    public void onStopTime(boolean isPrivate) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_count_down;
    }
}
