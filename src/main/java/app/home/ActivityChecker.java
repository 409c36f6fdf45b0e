/*
 * Fetches the activity configuration from the server and stores the resulting entry manager in the
 * static ActivityEntry.currentManager slot. When the main entry is ready and not yet loaded, it
 * binds that entry into the home screen's root view. The checking flag allows only one request in
 * flight, and both callbacks clear it. The success callback registers this object with
 * SessionManager, so later account changes reach onChange, which re-runs the check when a
 * non-anchor user's account is paid.
 */
package app.home;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.config.AppConfig;
import app.activity.dialog.ActivityDialogFactory;
import app.activity.config.ActivityEntry;
import app.activity.config.ActivityEntryManager;
import app.activity.type.EntryType;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.SessionManager;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;

public final class ActivityChecker implements AccountInfoListener {
    /**
     * Listener passed to checks started from onChange; when it is null, a ready entry is stored in
     * the manager slot but not bound.
     */
    public CheckListener listener;
    /**
     * True while a request is outstanding; a call made in that window sends no second request.
     */
    public boolean checking = false;

    public interface CheckListener {
    }

    /**
     * Passing true forces a new request even when the main entry has already loaded; passing false
     * lets a loaded main entry end the call before any request.
     */
    public final void checkActivity(final CheckListener checkListener, boolean equalsPaid) {
        ActivityEntryManager entryM = app.activity.dialog.ActivityEntry.currentManager;
        if (entryM != null) {
            EntryType type = EntryType.ENTRY_TYPE_MAIN;
            if (entryM.getEntry(type) != null && !equalsPaid && entryM.getEntry(type).loaded) {
                return;
            }
        }
        if (!this.checking) {
            this.checking = true;
            ApiHelper.requestActivity(null, new ApiCallback() {
                @Override
                public void onFail(String message) {
                    checking = false;
                }

                @Override
                public void onSuccess(Object response) {
                    VCProto.ActivityResponse activityResponse = (VCProto.ActivityResponse) response;
                    SessionManager.getInstance().addAccountListener(ActivityChecker.this);
                    ActivityEntryManager activityDialogFactory = null;
                    // A null response, status 2, a blank id or a missing main entry each clear the
                    // shared manager, and status 2 also blanks the saved config string; only the
                    // remaining case builds a new ActivityDialogFactory.
                    if (activityResponse == null) {
                        app.activity.dialog.ActivityEntry.currentManager = null;
                    } else if (activityResponse.status == 2) {
                        AppConfig.getInstance().saveString("current_activity_config", "");
                        app.activity.dialog.ActivityEntry.currentManager = null;
                    } else if (TextUtils.isEmpty(activityResponse.id) || activityResponse.mainEntryInfo == null) {
                        app.activity.dialog.ActivityEntry.currentManager = null;
                    } else {
                        activityDialogFactory = new ActivityDialogFactory(activityResponse);
                        app.activity.dialog.ActivityEntry.currentManager = activityDialogFactory;
                    }
                    // Reset before the binding step, so anything that goes wrong while binding
                    // does not leave the flag set and block later checks.
                    checking = false;
                    if (activityDialogFactory != null) {
                        ActivityEntry entryD = activityDialogFactory.getEntry(EntryType.ENTRY_TYPE_MAIN);
                        // Only an entry that reports ready and whose loaded flag is still false is
                        // bound.
                        if (entryD != null && entryD.isReady() && !entryD.loaded) {
                            if (checkListener != null) {
                                // The cast requires any non-null listener to be a
                                // HomeActivityCallback; another CheckListener type throws
                                // ClassCastException here.
                                HomeActivity homeActivity = ((HomeActivityCallback) checkListener).activity;
                                // Binding is skipped for a finishing or destroyed activity, and
                                // when its data binding is null.
                                if (!homeActivity.isFinishing() && !homeActivity.isDestroyed()) {
                                    ViewDataBinding binding = homeActivity.binding;
                                    if (binding != null) {
                                        // The home layout's root FrameLayout holds the entry over the tabs.
                                        ViewGroup viewGroup = (ViewGroup) binding.getRoot();
                                        // The root view fills both view-group arguments;
                                        // DialogCallbackImpl hides the tab bar while the entry
                                        // shows and restores it on dismiss.
                                        entryD.bind(viewGroup, viewGroup, new DialogCallbackImpl(homeActivity));
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // Account changes for anchor users never start an activity check.
        if (SessionManager.isCurrentUserAnchor()) {
            return;
        }
        CheckListener checkListener = this.listener;
        if (accountInfo != null) {
            VCProto.UserAccount userAccount = accountInfo.userAccount;
            if (userAccount != null && userAccount.paid) {
                // Passes false, so a main entry that has already loaded stops this check before a
                // request is sent.
                checkActivity(checkListener, false);
            }
        }
    }
}
