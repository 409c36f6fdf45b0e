/*
 * Controls the main activity entry: it decides from info and config whether the entry is ready,
 * and it builds either a one-time first-show card or the regular entry icon inside a container.
 * loadEntry branches on the activity status. For status 0 it shows the first-show card once and
 * then the icon. For status 1 it may also show the result page before the icon. Both views are
 * loaded through EntryImages and Glide. The binding of the most recent view is kept in
 * entryBinding, which hide and show2 toggle only while the loaded flag is set. The renderer and
 * resultPage panels are closed through isVisible.
 */
package app.activity.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.activity.dialog.ImageFile;
import app.activity.config.ActivityConfig;
import app.activity.config.ActivityEntry;
import app.activity.config.ActivityStatus;
import app.activity.config.DisplayProvider;
import app.activity.config.GiftIdProvider;
import app.activity.contract.DismissListener;
import app.databinding.ChatEntryBinding;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.galtavik.happy.utility.UIHelper;

public class MainEntryController extends ActivityEntry {

    /**
     * Holds the binding of the most recently inflated entry view, either the first-show card or
     * the icon. It stays null until an image load succeeds.
     */
    public ViewDataBinding entryBinding;
    /**
     * The panel for the activity page. present, showPage and the release in isVisible all act on
     * this one instance, and PublishEntryTask uses it as well.
     */
    public WebPagePanel renderer = new WebPagePanel();
    public WebEntryLifecycle resultPage;//发布活动后的显示

    public MainEntryController(GiftIdProvider giftConditionData, ActivityConfig config) {
        super(giftConditionData, config);
        resultPage = new WebEntryLifecycle(config);
    }

    // Opens the activity page of the main entry in the panel.
    public static void showEntryPage(MainEntryController controller, ViewGroup parent, DismissListener dialog) {
        // info must be a DisplayProvider, otherwise the cast throws.
        controller.renderer.showPage(((DisplayProvider) controller.info).getDisplayInfo().pageUrl, parent, ((DisplayProvider) controller.info).getDisplayInfo().pageParam, dialog);
    }

    @Override
    public boolean isReady() {
        // The entry is ready only when info is displayed, its status is 0 or 1, and the two URLs
        // required for that status are non-empty. Any other status falls through to false.
        if (info == null) {
            return false;
        }
        if (info instanceof DisplayProvider) {
            if (!((DisplayProvider) info).isDisplayed()) {
                return false;
            } else {
                //有活动在线图片和url的时候
                if (((ActivityStatus) info).status == 0) {
                    if (!config.showOnlineEntry) {
                        return !TextUtils.isEmpty(((DisplayProvider) info).getDisplayInfo().firstShowIconUrl) && !TextUtils.isEmpty(((DisplayProvider) info).getDisplayInfo().pageUrl);
                    } else {
                        return !TextUtils.isEmpty(((DisplayProvider) info).getDisplayInfo().entryIconUrl) && !TextUtils.isEmpty(((DisplayProvider) info).getDisplayInfo().pageUrl);
                    }
                }
                // Both branches check entryIconUrl and resultPageUrl, so for status 1 the
                // showBalanceEntry flag does not change the result.
                if (((ActivityStatus) info).status == 1) {
                    if (!config.showBalanceEntry) {
                        return !TextUtils.isEmpty(((DisplayProvider) info).getDisplayInfo().entryIconUrl) && !TextUtils.isEmpty(((DisplayProvider) info).getDisplayInfo().resultPageUrl);
                    } else {
                        return !TextUtils.isEmpty(((DisplayProvider) info).getDisplayInfo().entryIconUrl) && !TextUtils.isEmpty(((DisplayProvider) info).getDisplayInfo().resultPageUrl);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void refresh() {
        if (info == null) {
            return;
        }
        if (info instanceof DisplayProvider) {
            if (!((DisplayProvider) info).isDisplayed()) {
                return;
            } else {
                // Each non-empty URL is passed to loadImage in turn: entry icon, first-show icon,
                // then dialog title. Empty URLs are skipped.
                if (!TextUtils.isEmpty(((DisplayProvider) info).getDisplayInfo().entryIconUrl)) {
                    loadImage(((DisplayProvider) info).getDisplayInfo().entryIconUrl);
                }
                if (!TextUtils.isEmpty(((DisplayProvider) info).getDisplayInfo().firstShowIconUrl)) {
                    loadImage(((DisplayProvider) info).getDisplayInfo().firstShowIconUrl);
                }
                if (!TextUtils.isEmpty(((ActivityStatus) info).dialogTitleUrl)) {
                    loadImage(((ActivityStatus) info).dialogTitleUrl);
                }
            }
        }
    }

    @Override
    public void hide() {
        // Does nothing unless the entry is ready and loaded. loaded is set when a load starts and
        // cleared by EntryImageListener2 when the card image fails.
        if (isReady() && loaded) {
            if (entryBinding == null) {
                return;
            }
            // Visibility is written only when it actually changes.
            if (entryBinding.getRoot().getVisibility() != View.GONE) {
                entryBinding.getRoot().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show2() {
        // Mirrors hide, with the same readiness, loaded and null checks.
        if (isReady() && loaded) {
            if (entryBinding == null) {
                return;
            }
            if (entryBinding.getRoot().getVisibility() != View.VISIBLE) {
                entryBinding.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isVisible() {
        // Despite its name, this closes at most one page per call. If the renderer is showing,
        // only the renderer is released and true is returned. Otherwise resultPage is checked the
        // same way. false means neither page was showing.
        if (renderer != null) {
            if (renderer.isShowing()) {
                renderer.release();
                return true;
            }
        }
        if (resultPage != null) {
            if (resultPage.isShowing()) {
                resultPage.release();
                return true;
            }
        }
        return false;
    }

    @Override
    public void bind(ViewGroup parent, ViewGroup container, Object data) {
        // data must be a DismissListener, otherwise the cast throws.
        loadEntry(parent, container, (DismissListener) data);
    }

    @Override
    public void bindWithUrl(ViewGroup parent, ViewGroup container, Object data, String key) {
        // The key is ignored; the container is passed on so loadEntry can find the activity.
        loadEntry(parent, container, (DismissListener) data);
    }

    public void loadEntry(ViewGroup parent, ViewGroup container, DismissListener dialog) {
        // Requires info to be an ActivityStatus. Statuses other than 0 and 1 reach the default
        // case and show nothing.
        switch (((ActivityStatus) info).status) {
            case 0:
                // A set showOnlineEntry means the first-show card has been offered before, so the
                // regular icon is built.
                if (config.showOnlineEntry) {
                    showMainEntry(parent, container, dialog);
                } else {
                    // The flag is saved before the image load starts, so the card is offered only
                    // once even if the load fails. For example, the first call with status 0 takes
                    // this branch and every later call goes to showMainEntry.
                    config.showOnlineEntry = true;
                    ActivityConfig.save(config);
                    if (info instanceof DisplayProvider) {
                        // EntryImages.load needs an RxAppCompatActivity. If the container's
                        // activity is not one, nothing is shown, but the flag above is already
                        // saved.
                        Activity activity = UIHelper.getActivityFromView(container);
                        if (activity instanceof RxAppCompatActivity) {
                            loaded = true;
                            String url = ((DisplayProvider) info).getDisplayInfo().firstShowIconUrl;
                            renderer.present(((DisplayProvider) info).getDisplayInfo().pageUrl, parent, ((DisplayProvider) info).getDisplayInfo().pageParam);
                            app.activity.dialog.EntryImages.load((RxAppCompatActivity) activity, url, new EntryLoadCallback(this, container, activity, url, parent, dialog));
                        }
                    }
                }
                break;
            case 1:
                // For status 1, showBalanceEntry is set only by PublishWebCallback once the result
                // page finishes loading. Until then, the result page is requested again on each
                // call.
                if (config.showBalanceEntry) {
                    showMainEntry(parent, container, dialog);
                } else {
                    //处理页面结果显示
                    if (info != null) {
                        if (((ActivityStatus) info).status == 1 && !config.showBalanceEntry) {
                            if (((DisplayProvider) info).getDisplayInfo() != null) {
                                if (!TextUtils.isEmpty(((DisplayProvider) info).getDisplayInfo().resultPageUrl)) {
                                    resultPage.show(container, ((DisplayProvider) info).getDisplayInfo().resultPageUrl, dialog);
                                }
                            }
                        }
                    }
                    // The icon is built whether or not the result page was shown.
                    showMainEntry(parent, container, dialog);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public final void showMainEntry(ViewGroup parent, ViewGroup container, DismissListener dialog) {
        // Returns without touching loaded when info is not a DisplayProvider or the container's
        // activity is not an RxAppCompatActivity.
        if (!(info instanceof DisplayProvider)) {
            return;
        }
        Activity activity = UIHelper.getActivityFromView(container);
        if (!(activity instanceof RxAppCompatActivity)) {
            return;
        }
        // Set before the image arrives. A failure reported to the callback's onError leaves it
        // true.
        loaded = true;
        String url = ((DisplayProvider) info).getDisplayInfo().entryIconUrl;
        renderer.present(((DisplayProvider) info).getDisplayInfo().pageUrl, parent, ((DisplayProvider) info).getDisplayInfo().pageParam);
        // Every successful load adds a new icon view to the container and does not remove the
        // previous entryBinding. EntryClickListener2 removes the first-show card itself before
        // calling this method.
        app.activity.dialog.EntryImages.load((RxAppCompatActivity) activity, url, new Callback() {
            @Override
            public void onSuccess(Object o) {
                ImageFile data = (ImageFile) o;
                ChatEntryBinding entryBinding0 = (ChatEntryBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                        R.layout.layout_main_entry_icon, container, false);
                // A 48 dp bottom margin, converted to pixels for the current screen.
                entryBinding0.entryView.setBottoMovemMargin(AppUtils.dipToPx(48));
                // Replaces any first-show card binding, so hide and show2 act on the icon from now
                // on.
                entryBinding = entryBinding0;
                com.bumptech.glide.Glide.with(activity).load(url)
                        .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                        .listener(new EntryImageListener(MainEntryController.this, entryBinding0))
                        .into(entryBinding0.entryView);
                app.activity.dialog.EntryImages.fitRatio(data, entryBinding0.container, R.id.main_entry);
                entryBinding0.setClickListener(new EntryClickListener(MainEntryController.this, parent, dialog));
                container.addView(entryBinding0.getRoot());
                entryBinding0.getRoot().setVisibility(app.activity.dialog.ActivityEntry.displayType);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

}
