/*
 * Controls a chat-room activity entry. dispatchEntry checks whether the entry may appear for the
 * current user and host, then loads its icon through a callback chosen by the host's item count.
 * showEntry places the loaded view and attaches the image, and for non-anchors it fades in the
 * entry name. The volatile ready flag throttles anchors' gift requests: sendGiftRequest and
 * countDown clear it and schedule a consumer ten seconds later, while refresh sets it.
 * fadeOutPending lets the name-tip fade-out run only once.
 */
package app.activity.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.activity.config.ActivityConfig;
import app.activity.config.ActivityEntry;
import app.activity.config.ActivityStatus;
import app.activity.config.EntryProvider;
import app.activity.config.GiftIdProvider;
import app.activity.contract.ActivityActionListener;
import app.activity.contract.ActivityEntryView;
import app.activity.contract.EntryStateSource;
import app.activity.contract.ItemCountSource;
import app.activity.dialog.ImageFile;
import app.billing.gems.SessionManager;
import app.databinding.ChatEntryBinding3;
import app.databinding.ChatEntryBinding4;

import com.live.veegopro.chat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.activities.view.ChatEntryView;
import com.galtavik.happy.utility.UIHelper;

import java.util.concurrent.TimeUnit;

public class ChatEntryPresenter extends ActivityEntry implements EntryStateSource {


    /**
     * Starts not ready so an anchor cannot request a gift until refresh() runs, and with the name
     * tip marked as still pending a fade-out.
     */
    public ChatEntryPresenter(GiftIdProvider info, ActivityConfig config) {
        super(info, config);
        ready = false;
        fadeOutPending = true;
    }

    // ready: an anchor may send the next gift request; fadeOutPending: the name tip is still shown
    public volatile boolean ready, fadeOutPending;

    @Override public void show2() {

    }

    @Override public void hide() {

    }

    @Override public boolean isReady() {
        // True only when info is an enabled EntryProvider whose status is 0 and whose entry has a
        // non-empty icon URL. Reading the status casts info to ActivityStatus, so info must be
        // both types. The checks short-circuit left to right, so getEntry() is reached only after
        // isEnabled() passes.
        return info != null && info instanceof EntryProvider && ((EntryProvider) info).isEnabled() && ((ActivityStatus) info).status == 0
                && (((EntryProvider) info).getEntry() != null) && !TextUtils.isEmpty((((EntryProvider) info).getEntry().iconUrl));
    }

    @SuppressLint("CheckResult")
    @Override public void countDown() {
        // Clearing ready blocks anchor gift requests until the delayed emission reaches
        // EntryShownConsumer on the main thread ten seconds later.
        ready = false;

        io.reactivex.Observable.just("").delay(10L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new EntryShownConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
    }

    @Override public boolean canSendAskFor() {
        return ready;
    }

    @Override public void refresh() {
        // ready is set even when the entry is disabled or has no icon, so an anchor may request
        // right after a refresh.
        ready = true;
        if (info != null && info instanceof EntryProvider && ((EntryProvider) info).isEnabled()) {
            // getEntry() is not null-checked here, unlike in isReady().
            String url = ((EntryProvider) info).getEntry().iconUrl;
            if (!TextUtils.isEmpty(url)) {
                loadImage(url);
            }
        }
    }

    @Override public void bind(ViewGroup rootView, ViewGroup contentView, Object activity) {
        // activity must implement ItemCountSource or this cast throws ClassCastException; desc is
        // null on this path.
        dispatchEntry(rootView, (app.activity.contract.ItemCountSource) activity, null);
    }

    @Override public void bindWithUrl(ViewGroup rootView, ViewGroup contentView, Object activity, String desc) {
        dispatchEntry(rootView, (app.activity.contract.ItemCountSource) activity, desc);
    }

    /**
     * For an anchor this is true only when the view is an ActivityEntryView, and for anyone else
     * only when it is an ActivityActionListener. For example, an anchor whose view is only an
     * ActivityActionListener gets false. It also requires info to be an EntryProvider and the host
     * to be an RxAppCompatActivity, which dispatchEntry casts to.
     */
    public final boolean canShowIn(ViewGroup rootView, ItemCountSource view) {
        if (!(info instanceof EntryProvider)) {
            return false;
        }

        Activity activity = UIHelper.getActivityFromView(rootView);

        if (activity == null || !(activity instanceof RxAppCompatActivity)) {
            return false;
        }
        if (SessionManager.isCurrentUserAnchor() && !(view instanceof app.activity.contract.ActivityEntryView)) {
            return false;
        }
        return SessionManager.isCurrentUserAnchor() || view instanceof ActivityActionListener;
    }

    public final void fadeOut(final ActivityActionListener view, final ViewDataBinding dataBinding) {
        // The flag is cleared before anything else, so a binding without the frame and text views
        // still uses up the single fade-out.
        if (!fadeOutPending) {
            return;
        }
        fadeOutPending = false;

        final ViewGroup frame;
        final TextView textView;
        // Only the two chat entry binding types carry the name frame and text; any other binding
        // ends the method here.
        if (dataBinding instanceof ChatEntryBinding3) {
            frame = ((ChatEntryBinding3) dataBinding).frameView;
            textView = ((ChatEntryBinding3) dataBinding).textView;
        } else if (dataBinding instanceof ChatEntryBinding4) {
            frame = ((ChatEntryBinding4) dataBinding).frameView;
            textView = ((ChatEntryBinding4) dataBinding).textView;
        } else {
            frame = null;
            textView = null;
        }

        if (textView == null || frame == null) return;

        final AnimatorSet set = new AnimatorSet();

        final AnimatorSet set1 = set;
        set1.playTogether(ObjectAnimator.ofFloat(textView, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(frame, View.ALPHA, 1f, 0f));
        set1.setInterpolator(new DecelerateInterpolator());
        // Waits 300 ms, then fades both views from opaque to transparent over 800 ms.
        set1.setStartDelay(300);
        // Both ending and cancelling hide the frame, so the tip does not stay on screen
        // half-faded.
        set1.addListener(new AnimatorListenerAdapter() {

            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                set.removeAllListeners();
                frame.setVisibility(View.GONE);
            }

            @Override public void onAnimationCancel(Animator animation) {
                super.onAnimationEnd(animation);
                set.removeAllListeners();
                frame.setVisibility(View.GONE);
            }
        });
        set1.setDuration(800).start();

        // onOpen is called as soon as the fade is started, not when it finishes.
        view.onOpen();
    }

    public void dispatchEntry(final ViewGroup rootView, final ItemCountSource view, final String desc) {
        // An item count of 0 loads through VideoEntryCallback and 1 through MessageEntryCallback;
        // any other count shows nothing. Both paths assume getEntry() is non-null.
        switch (((app.activity.contract.ItemCountSource) view).getItemCount()) {
            case 0:
                if (canShowIn(rootView, view)) {
                    final Activity activity = UIHelper.getActivityFromView(rootView);
                    if (activity != null) {
                        // loaded is set before the asynchronous load is issued, so it marks a load
                        // that has started, not one that has finished.
                        loaded = true;

                        final String url = ((EntryProvider) info).getEntry().iconUrl;
                        app.activity.dialog.EntryImages.load((RxAppCompatActivity) activity, url,
                                new VideoEntryCallback(this, rootView, activity, view, desc, url));
                    }
                }
                break;
            case 1:
                if (canShowIn(rootView, view)) {
                    final Activity activity = UIHelper.getActivityFromView(rootView);
                    if (activity != null) {
                        loaded = true;
                        final String url = ((EntryProvider) info).getEntry().iconUrl;
                        app.activity.dialog.EntryImages.load((RxAppCompatActivity) activity, url,
                                new MessageEntryCallback(this, rootView, activity, view, desc, url));
                    }
                }
                break;
        }
    }

    // Places the entry view and, for non-anchors, fades in the entry name for a few seconds
    public static void showEntry(ChatEntryPresenter entry, ChatEntryView entryView, ViewGroup parent, View view,
            ConstraintLayout constraintLayout, Activity activity, ItemCountSource activityEntry,
            ViewDataBinding dataBinding, ViewGroup container, ImageFile imageFile, String url) {
        // RTL layouts track translation with VideoEntryMoveListener; LTR layouts use
        // ChatEntryPositionListener, which also receives the entry view.
        if (UIHelper.isRTL(activity)) {
            entryView.setTranslationListener(new VideoEntryMoveListener(entry, activityEntry, dataBinding, parent, activity));
        } else {
            entryView.setTranslationListener(new ChatEntryPositionListener(entry, activityEntry, dataBinding, parent, entryView, activity));
        }

        final ImageLoadListener listener = new ImageLoadListener(entry, entryView, view);
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded resource on disk;
        // ImageLoadListener receives the outcome of this load.
        com.bumptech.glide.Glide.with(activity).load(url).apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).listener(listener).into(entryView);
        app.activity.dialog.EntryImages.fitRatio(imageFile, constraintLayout, R.id.chat_entry);

        // The view is attached before the name tip is set up, so anchors, who skip the block
        // below, still get the entry.
        container.addView(view);

        if (!SessionManager.isCurrentUserAnchor()) {
            final RxAppCompatActivity instance = (RxAppCompatActivity) activity;
            final ActivityActionListener listener1 = (ActivityActionListener) activityEntry;
            // On this path activityEntry must be an ActivityActionListener, matching canShowIn,
            // and getEntry() must be non-null to read the description.
            String name = ((EntryProvider) entry.info).getEntry().description;

            final ViewGroup frame;
            final TextView textView;
            if (dataBinding instanceof ChatEntryBinding3) {
                frame = ((ChatEntryBinding3) dataBinding).frameView;
                textView = ((ChatEntryBinding3) dataBinding).textView;
            } else if (dataBinding instanceof ChatEntryBinding4) {
                frame = ((ChatEntryBinding4) dataBinding).frameView;
                textView = ((ChatEntryBinding4) dataBinding).textView;
            } else {
                frame = null;
                textView = null;
            }

            // With any other binding type the entry stays shown, but with no name tip and no
            // delayed EntryLoadedConsumer call.
            if (textView == null || frame == null) return;

            textView.setText(name);
            frame.setVisibility(View.VISIBLE);

            final AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(textView, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(frame, View.ALPHA, 0f, 1f));
            set.setInterpolator(new DecelerateInterpolator());
            // The tip fades in after 500 ms over 600 ms, so it is fully shown at 1.1 s. The 5 s
            // delay below starts at the same moment, leaving it fully visible for about 3.9 s
            // before EntryLoadedConsumer receives the emission.
            set.setStartDelay(500);
            set.setDuration(600).start();
            io.reactivex.Observable.just("").delay(5L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(instance.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(new EntryLoadedConsumer(entry, listener1, dataBinding), ErrorLogConsumer.INSTANCE);
        }

    }

    public static void sendGiftRequest(final ChatEntryPresenter entry, final RxAppCompatActivity activity, final app.activity.contract.ItemCountSource activityEntry, final String giftId, final String giftName) {
        // Does nothing for a destroyed or finishing activity, or when there is no host.
        if (activity.isDestroyed() || activity.isFinishing() || activityEntry == null) {
            return;
        }

        // Anchors go through the ready throttle and onEntryClick with the gift name, so
        // activityEntry must be an ActivityEntryView. Everyone else reaches onItemClick with the
        // gift id on every call, with no throttle.
        if (SessionManager.isCurrentUserAnchor()) {
            if (!entry.ready) {
                Toast.makeText(MiApp.instance, R.string.anchor_request_gift_interval_tip, Toast.LENGTH_SHORT).show();
                return;
            }
            // ready is cleared before onEntryClick, so a second tap within the ten seconds gets
            // the interval toast. EntryActivatedConsumer receives the delayed emission unless the
            // activity is destroyed first.
            entry.ready = false;

            ((ActivityEntryView) activityEntry).onEntryClick(giftName);

            io.reactivex.Observable.just("").delay(10L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(activity.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(new EntryActivatedConsumer(entry), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
        } else {
            ((ActivityActionListener) activityEntry).onItemClick(entry.info.getGiftId());
        }
    }

}
