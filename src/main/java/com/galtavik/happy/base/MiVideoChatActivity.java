/*
 * Base activity for screens built on a data-binding layout. It applies the user's locale, or else
 * the system locale, before the context is attached. onCreate sets the status bar icon style,
 * inflates getLayoutId() into binding, subscribes HomeActivity to session user info, stores the
 * saved state and the "root" extra, and only then calls initViews, so subclasses can use all of
 * these there. onDestroy tears down in the reverse sense: it drops the callback list, releases the
 * progress dialog and unsubscribes. Each onStart offers this activity to the rating prompt.
 */
package com.galtavik.happy.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.module.dialog.RatingPrompt;
import app.billing.gems.SessionManager;
import app.billing.gems.UserInfoListener;
import app.dialog2.ProgressDialog2;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.utility.LocaleSetter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class MiVideoChatActivity<T extends ViewDataBinding> extends RxAppCompatActivity implements UserInfoListener {

    /**
     * Shared by addCallback2 and onDestroy, so a callback is never added while the list is being
     * nulled.
     */
    public final Object lock = new Object();
    public T binding;
    /**
     * Nulled in onDestroy; after that, addCallback2 skips registration but still returns the
     * callback.
     */
    public List<ApiCallback> callbacks = new ArrayList<>();
    public ProgressDialog2 progressDialog;
    /**
     * The Bundle given to onCreate; it is null on a fresh start.
     */
    public Bundle savedState;
    /**
     * Taken from the intent extra "root" in onCreate; it stays null when that extra is absent.
     */
    public String rootName;

    /**
     * The layout must be a data-binding layout whose generated binding class is T, because
     * setContentView's result is assigned to binding.
     */
    public abstract int getLayoutId();

    /**
     * Runs last in onCreate, after binding, savedState and rootName are set.
     */
    public abstract void initViews();

    /**
     * Returns its argument so registration can be wrapped around a call inline; nothing is
     * recorded once the activity is destroyed.
     */
    public <S> ApiCallback<S> addCallback2(ApiCallback<S> callback) {
        synchronized (lock) {
            if (callbacks != null) {
                callbacks.add(callback);
            }
        }
        return callback;
    }

    /**
     * Compose into an Rx chain so that it stops emitting when the activity reaches DESTROY.
     */
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    public String defaultRootName() {
        return null;
    }

    /**
     * Example: with no "root" extra, rootName is null and defaultRootName() is used, which returns
     * null unless a subclass overrides it.
     */
    public String getRootName() {
        return rootName != null ? rootName : defaultRootName();
    }

    /**
     * Does nothing once the activity is finishing; IllegalArgumentException and BadTokenException
     * from a detached window are ignored.
     */
    public void dismissProgress() {
        if (!isFinishing()) {
            try {
                if (this.progressDialog != null) {
                    this.progressDialog.hide();
                }
            } catch (IllegalArgumentException | WindowManager.BadTokenException e) {
            }
        }
    }

    /**
     * Creates the dialog on first use; later calls reuse it until onDestroy releases it.
     */
    public void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog2(this);
        }

        this.progressDialog.show(true);
    }

    /**
     * Uses the same lazy creation and passes false to show instead of calling hide.
     */
    public void hideProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog2(this);
        }

        this.progressDialog.show(false);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // On API 24 and up, the base context is wrapped with the chosen locale; older versions
        // pass it through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = LocaleSetter.getInstance().userLocale;
            if (locale == null) {
                locale = LocaleSetter.getInstance().systemLocale;
            }
            newBase = LocaleSetter.createLocaleContext(newBase, locale);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar icons everywhere except on the login screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = getWindow().getDecorView();
            // Reads the current flags first, so that only the light-status-bar bit changes and
            // other visibility flags survive.
            int vis = view.getSystemUiVisibility();
            if (!(this instanceof MiLoginActivity)) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            view.setSystemUiVisibility(vis);
        }

        // Must come before initViews, which relies on binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Only HomeActivity subscribes; onDestroy unsubscribes under the same check, so
        // registrations stay paired.
        if (isHomeActivity()) {
            SessionManager.getInstance().addUserInfoListener(this);
        }
        savedState = savedInstanceState;

        if (getIntent() != null) {
            rootName = getIntent().getStringExtra("root");
        }

        initViews();
    }

    public boolean isHomeActivity() {
        return this instanceof HomeActivity;
    }

    @Override
    public void onDestroy() {
        // Under the lock, callbacks becomes null, and later addCallback2 calls are ignored.
        synchronized (lock) {
            if (callbacks != null) {
                for (ApiCallback callback : callbacks) {
                }
                callbacks = null;
            }
        }
        // Releases the dialog and clears the field, so a later showProgress would build a new
        // dialog.
        if (this.progressDialog != null) {
            this.progressDialog.release();
            this.progressDialog = null;
        }
        if (isHomeActivity()) {
            SessionManager.getInstance().removeUserInfoListener(this);
        }

        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Remember the current activity for the rating prompt
        RatingPrompt rating = RatingPrompt.SingletonHolder.INSTANCE;
        // Clears the previous activity reference first; once rating.shown is true, the reference
        // stays cleared and no activity is recorded.
        if (rating.activityRef != null) {
            rating.activityRef.clear();
        }
        if (!rating.shown) {
            rating.activityRef = new WeakReference<>(this);
        }
    }


    /**
     * An empty default for subclasses to override; only HomeActivity instances are registered as
     * listeners.
     */
    @Override
    public void onUserInfo(VCProto.UserInfo userInfo) {

    }
}
