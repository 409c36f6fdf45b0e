/*
 * Shows native ads in a view and rotates them on a timer. loadAd builds a placement that reports
 * back through onAdLoaded and onError, and a main-thread handler runs refreshShow, which swaps in
 * the placement's first ad through showNext. An impression starts loading the next ad, and each
 * load result schedules the next display, so loading and showing alternate while the view is not
 * paused. Attaching and detaching resume and pause this cycle, and detaching also destroys the
 * view unless disabled. A static count keyed by the ad's hashCode lets several views share one ad,
 * which is destroyed when its last holder releases it.
 */
package com.taltevel.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.taltevel.ads.formats.AdEventData;
import com.taltevel.ads.formats.VNativeAdView;
import com.taltevel.ads.internal.AdSize;
import com.taltevel.ads.internal.config.AdPageConfig;
import com.taltevel.ads.internal.provider.AdConfigProvider;
import com.taltevel.ads.internal.utils.AdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用辅助View。 支持定时刷新功能。 此View的广告是原生广告View。 具体显示由setNativeAd方法去设置。
 */
public class VirgoAutoView extends VNativeAdView implements VNativeAdListener, AdLoadListener {
    /**
     * Static, so counts are shared by every instance; ads with equal hash codes share one count.
     */
    private static Map<Integer, Integer> refMap = new HashMap<Integer, Integer>();
    /**
     * Successes are forwarded to mLoadListener only once, while errors are forwarded until the
     * first success clears this flag.
     */
    private boolean mFirstLoaded = true;// 是否第一次加载广告
    private boolean isPaused = false;
    private int mPageId;
    private boolean loadSuccess = false;

    /**
     * Created in loadAd, so before that call the pause, schedule and destroy paths skip all timer
     * work.
     */
    private Handler mUiHandler;// ui线程

    private AdSize mExpressAdSize;
    private AdSize mBannerAdSize;
    private AdLoadListener mLoadListener;// 外部的监听回调

    private AdPlacement mNativeAdPlacement;
    private AdEventData mCurrentVNativeAd;
    private AdPlacement.AdPlacementBuilder mBuilder;

    private int mHeight;
    private int mWidth;
    private boolean mDestroyAdWhenDetached = true;

    public VirgoAutoView(Context context) {
        super(context);
    }

    public VirgoAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VirgoAutoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VirgoAutoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置express广告的大小
     */
    public void setExpressAdSize(AdSize expressAdSize) {
        mExpressAdSize = expressAdSize;
    }

    /**
     * 设置横幅的大小
     */
    public void setBannerAdSize(AdSize bannerAdSize) {
        mBannerAdSize = bannerAdSize;
    }

    /**
     * @param pageId         广告ID
     * @param loadAdListener 广告加载完毕的回调。
     */
    public void loadAd(int pageId, AdLoadListener loadAdListener) {
        mPageId = pageId;
        mLoadListener = loadAdListener;
        // The main looper makes refreshShow and every ad swap run on the UI thread.
        mUiHandler = new Handler(Looper.getMainLooper());

        mBuilder = new AdPlacement.AdPlacementBuilder(getContext().getApplicationContext(), pageId);
        // This view receives the load results itself and forwards only the first outcome to
        // mLoadListener.
        mBuilder.setLoadListener((AdLoadListener) this);
        // Sizes are applied only if they were set before loadAd; setting them later does not
        // change this placement.
        if (mExpressAdSize != null) {
            mBuilder.placement.expressAdSize = mExpressAdSize;
        }
        if (mBannerAdSize != null) {
            mBuilder.placement.bannerAdSize = mBannerAdSize;
        }
        mNativeAdPlacement = mBuilder.placement;
        if (mNativeAdPlacement.isLoadable()) {
            mNativeAdPlacement.load(AdRequestFactory.create());
        }
    }

    /**
     * 恢复刷新定时器 此接口，非必须调用。当VIEW不可见后。将自动暂停刷新定时器。当用户可见后将恢复定时器。 若用户自己需要控制，则需要调用此接口。或者{@link #onPause()}
     */
    public void onResume() {
        // A new view starts unpaused, so the onResume from the first attach does nothing; only a
        // resume after a pause restarts display.
        if (isPaused) {
            isPaused = false;
            AdLog.debug("ad_sdk", "VirgoAutoView onResume");
            // Posts refreshShow at once instead of waiting out the refresh interval.
            checkShow(false);
            if (mCurrentVNativeAd != null && mCurrentVNativeAd.controller != null) {
                mCurrentVNativeAd.controller.onResume(mCurrentVNativeAd);
            }
        }
    }

    /**
     * 暂停刷新定时器 此接口，非必须调用。当VIEW不可见后。将自动暂停刷新定时器。当用户可见后将恢复定时器。 若用户自己需要控制，则需要调用此接口。或者{@link #onResume()}
     */
    public void onPause() {
        isPaused = true;
        AdLog.debug("ad_sdk", "VirgoAutoView onPause");
        if (mUiHandler != null) {
            mUiHandler.removeCallbacks(refreshShow);
            if (mCurrentVNativeAd != null && mCurrentVNativeAd.controller != null) {
                mCurrentVNativeAd.controller.onPause(mCurrentVNativeAd);
            }
        }
    }

    /**
     * {@link #onDetachedFromWindow()}时设置是否要销毁广告.
     */
    public void setDestroyAdWhenDetached(boolean destroy) {
        mDestroyAdWhenDetached = destroy;
    }

    /**
     * 加载下一条广告
     */
    private void loadNextAd() {
        // An interval of zero or less turns off reloading entirely, so the first ad stays shown.
        if (isPaused) {
            return;
        }
        if (!needRefresh()) {
            return;
        }
        if (mNativeAdPlacement.isLoadable()) {
            AdLog.debug("ad_sdk", "virgo view loadNextAd");
            mNativeAdPlacement.load(AdRequestFactory.create());
        }
    }

    private void checkShow(boolean immediately) {
        if (isPaused) {
            return;
        }
        AdLog.debug("ad_sdk", "virgo view checkRefresh :" + getAdRefreshInterval());
        // True cancels any pending run and schedules one after the refresh interval, e.g.
        // refreshInterval 30 gives 30000 ms; false posts a run for the next looper turn without
        // cancelling pending ones.
        if (immediately) {
            if (mUiHandler != null) {
                mUiHandler.removeCallbacks(refreshShow);
                mUiHandler.postDelayed(refreshShow, getAdRefreshInterval());
            }
        } else {
            if (mUiHandler != null) {
                mUiHandler.post(refreshShow);
            }
        }
    }

    private Runnable refreshShow = new Runnable() {

        @Override
        public void run() {
            showNext();
        }
    };

    private void showNext() {
        List<AdEventData> adEventDataList = mNativeAdPlacement.getAds();
        if (adEventDataList != null && adEventDataList.size() > 0) {
            // Releases the previous ad first so its shared count drops: if two views hold ad X
            // (count 2) and one moves on, X drops to 1 and is not destroyed.
            destroyCurrentAd();
            mCurrentVNativeAd = adEventDataList.get(0);
            if (refMap.containsKey(mCurrentVNativeAd.hashCode())) {
                refMap.put(mCurrentVNativeAd.hashCode(), refMap.get(mCurrentVNativeAd.hashCode()) + 1);
            } else {
                refMap.put(mCurrentVNativeAd.hashCode(), 1);
            }
            // Routes the ad's impression and click callbacks to this view, which drive the next
            // load and the next display.
            mCurrentVNativeAd.adListener = this;
            checkImpression();
            AdLog.debug("ad_sdk", "virgo view showNext");
            setNativeAd(mCurrentVNativeAd);
        } else {
            // With no ad ready, starts a load whose result will schedule the next display.
            AdLog.debug("ad_sdk", "vNative ad is null or id destroyed . refresh load");
            loadNextAd();
        }
    }

    /**
     * 是否需要刷新。
     */
    private boolean needRefresh() {
        return getAdRefreshInterval() > 0;
    }

    /**
     * 获取刷新间隔。
     */
    private long getAdRefreshInterval() {
        long intervalTime;
        AdPageConfig adPageConfig = AdConfigProvider.getInstance(getContext().getApplicationContext()).getPageConfig(mPageId);
        if (adPageConfig != null) {
            // The configured interval is in seconds; a page with no config falls back to 45
            // seconds.
            intervalTime = adPageConfig.refreshInterval * 1000;
        } else {
            intervalTime = 45 * 1000;
        }
        return intervalTime;
    }

    @Override
    public void onVNativeAdImpression(AdEventData vNativeAd) {
        // Preloads the next ad while this one is shown; its onAdLoaded then schedules the swap
        // after the interval.
        loadNextAd();
    }

    @Override
    public void onVNativeAdClick(AdEventData vNativeAd) {
        // A click swaps in the next available ad straight away.
        checkShow(false);
    }

    @Override
    public void onError(AdException exception) {
        // After reporting, a retry is scheduled after the interval; showNext then reloads if the
        // placement still has no ads.
        loadSuccess = false;
        if (mFirstLoaded) {
            postFailed(exception);
        }
        checkShow(true);
    }

    @Override
    public void onAdLoaded(List<AdEventData> adEventDataList) {
        // A null or empty list is ignored: no callback and no display is scheduled.
        if (adEventDataList != null && adEventDataList.size() > 0) {
            loadSuccess = true;
            if (mFirstLoaded) {
                //回调加载成功
                mFirstLoaded = false;
                // The first success is shown at once; later successes wait out the interval so the
                // current ad keeps its full display time.
                postSuccess(adEventDataList);
                checkShow(false);
            } else {
                checkShow(true);
            }
        }
    }

    private void postFailed(final AdException exception) {
        if (mLoadListener != null) {
            mLoadListener.onError(exception);
        }
    }

    private void postSuccess(final List<AdEventData> adEventDataList) {
        if (mLoadListener != null) {
            mLoadListener.onAdLoaded(adEventDataList);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onResume();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pausing first cancels the pending display before any teardown.
        onPause();
        if (mDestroyAdWhenDetached) {
            destroy();
        }
    }

    /**
     * 销毁方法。此View，请通过此方法销毁。
     */
    public void destroy() {
        // Stops pending displays, detaches the placement's listeners so later results no longer
        // reach this view, then releases the current ad.
        if (mUiHandler != null) {
            mUiHandler.removeCallbacks(refreshShow);
            refreshShow = null;
        }
        if (mNativeAdPlacement != null) {
            mNativeAdPlacement.adEventListener = null;
            mNativeAdPlacement.adLoadListener = null;
        }
        destroyCurrentAd();
    }

    private void destroyCurrentAd() {
        if (mCurrentVNativeAd != null) {
            mCurrentVNativeAd.adListener = null;
            // A null count means the ad was never counted, so it is destroyed directly.
            Integer num = refMap.get(mCurrentVNativeAd.hashCode());
            if (num != null) {

                Integer value = num - 1;
                if (value == 0) {
                    mCurrentVNativeAd.destroy();
                    refMap.remove(mCurrentVNativeAd.hashCode());
                } else {
                    refMap.put(mCurrentVNativeAd.hashCode(), value);
                }
            } else {
                mCurrentVNativeAd.destroy();
            }
            mCurrentVNativeAd = null;
        }
    }

}
