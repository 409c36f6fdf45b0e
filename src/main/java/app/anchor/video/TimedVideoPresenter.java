/*
 * Video chat presenter that adds a minute-by-minute call limit check and prop resource fetching.
 * startCall registers the prop listener, records the start time and runs the first
 * refreshAnchorStatus. That method reschedules itself by posting message 2 after one minute,
 * handleMessage catches that message, and release removes it so the loop stops. Sending a prop,
 * tagged or not, also fetches its file when it is neither preloaded nor cached. loadThumbnails
 * loads up to five bitmaps and delivers them together.
 */
package app.anchor.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.SystemClock;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.anchor.view.ChatViewHost;
import app.client.base.module.resource.ResourceCache;
import app.gift.cache.PropResourceCache;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimedVideoPresenter extends BaseVideoChatPresenter {
    public TimedVideoPresenter(Context context, ChatViewHost view) {
        super(context, view);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The base handling runs for every message; only what 2 is claimed here.
        super.handleMessage(msg);

        switch (msg.what) {
            case 2:
                // Pending copies are dropped before refreshAnchorStatus queues a new one, so
                // duplicate posts collapse into one.
                handler.removeMessages(2);
                refreshAnchorStatus();
                return true;

            default: return false;
        }
    }

    @Override
    public void release() {
        super.release();
        // Removing message 2 after the base release ends the minute loop.
        handler.removeMessages(2);
    }

    public void startCall() {
        ResourceCache.getInstance().register(propListener);

        startTime = SystemClock.elapsedRealtime();
        updateTimer();
        refreshAnchorStatus();
    }

    @Override
    public void sendProp(VCProto.VPBProp prop, String eventSrc, String propsJson) {
        super.sendProp(prop, eventSrc, propsJson);
        reportProp(prop);
    }

    @Override
    public void sendPropWithTag(VCProto.VPBProp prop,
                                      String bizType, String eventSrc, String propsJson) {
        super.sendPropWithTag(prop, bizType, eventSrc, propsJson);
        reportProp(prop);
    }

    public void refreshAnchorStatus() {
        // The limit is shown only when enabled, the max call seconds fail exceedsThreshold, sight
        // is off and the target is an anchor. For example, max 3 starts a countdown of 180000 ms.
        if (isEnabled) {
            int max = getMaxCallSeconds();
            boolean vipVideoEnable = exceedsThreshold(max);
            if (!vipVideoEnable && !SessionManager.isSightEnabled() && UIHelper.isAnchor(targetJid)) {
                view.showCallLimit(max);
                view.startLimitCountdown(TimeUnit.MINUTES.toMillis(max));
            }
        }
        // Reposted whether or not the check ran, so the loop continues until message 2 is removed.
        handler.sendEmptyMessageDelayed(2, TimeUnit.MINUTES.toMillis(1));
    }

    public void loadThumbnails(List<String> fetchUrls, Consumer<List<Bitmap>> requester1) {
        final Consumer<List<Bitmap>> requester = requester1;

        // Only the first five URLs load, and each success or failure counts down once. At zero the
        // consumer gets the bitmaps in completion order; for example, seven URLs with one failure
        // deliver four. An empty list starts nothing and never calls the consumer.
        int max = Math.min(fetchUrls.size(), 5);
        final int[] remaining = { max };
        final List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            String url = fetchUrls.get(i);
            CustomTarget<Bitmap> bitmapTarget = new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (--remaining[0] == 0) {
                        try {
                            requester.accept(bitmaps);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> anim) {
                    Thread.currentThread().getName();
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                    if (--remaining[0] == 0) {
                        try {
                            requester.accept(bitmaps);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            ChatHelper.loadBitmap(context, url, bitmapTarget);
        }
    }

    public final void reportProp(VCProto.VPBProp prop) {
        // Preloaded props need nothing, and others are fetched only when not already cached.
        if (PropResourceCache.isPreloaded(prop)) {
            return;
        }
        if (!PropResourceCache.isCached(prop)) {
            String path = PropResourceCache.getCachedPath(prop);
            ResourceCache.getInstance().fetch(path);
        }
    }
}
