/*
 * Base for views placed straight into the window manager instead of an activity. Subclasses supply
 * the view and its window params. show() creates both lazily, adds the view, runs an optional show
 * animation on the first pre-draw, registers a receiver for system-dialog-close broadcasts and
 * marks the window shown. hide() unregisters the receiver, removes the view (after an optional
 * hide animation) and calls onWindowDismiss. Position setters clamp to the screen and push changed
 * params to the window manager only while the view is attached. Back, home and recent-apps events
 * close the window only when their enable flags are set, and only after the matching overridable
 * hook.
 */
package com.taltevel.ads.internal.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.taltevel.ads.internal.track.business.JSONConstants;

public abstract class BaseFloatWindow
        implements View.OnKeyListener,
                   JSONConstants {
    public interface OnViewStartDrawListener {
    }

    public interface OnWindowDismissListener {
    }

    private Context context;
    private WindowManager windowManager;
    private final LayoutInflater mInflater;
    /**
     * Guards show and hide, so repeated calls to either return early until the other runs.
     */
    private boolean isShown = false;
    private View contentView;
    private WindowManager.LayoutParams layoutParams;
    private OnWindowDismissListener listener;
    private boolean enableBackEvent;
    private boolean enableHomeEvent;
    private boolean enableRecentEvent;
    protected DisplayMetrics displayMetrics;
    private OnViewStartDrawListener onViewStartDrawListener;

    public BaseFloatWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // buildTheme is called from this constructor, so a subclass override runs before the
        // subclass's own fields are set; it can use getContext because context is assigned first.
        this.mInflater = LayoutInflater.from(buildTheme());
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    public abstract View onCreateView(LayoutInflater inflater);

    public abstract WindowManager.LayoutParams onCreateLayoutParams();

    /**
     * The view is created once and reused by every later show and hide cycle.
     */
    private void ensureView() {
        if (contentView == null) {
            contentView = onCreateView(mInflater);
        }
    }

    public ContextThemeWrapper buildTheme() {
        return new ContextThemeWrapper(context, android.R.style.Theme);
    }

    /**
     * The params are stored even while detached, so the next show uses them. The window is updated
     * only when the view has a window token, and any exception from updateViewLayout is swallowed.
     */
    public void updateLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        if (this.layoutParams == null || contentView == null) return;
        if (contentView.getWindowToken() == null) return;
        try {
            windowManager.updateViewLayout(contentView, this.layoutParams);
        } catch (Exception ignored) {
        }
    }

    public void setOnViewStartDrawListener(OnViewStartDrawListener onViewStartDrawListener) {
        this.onViewStartDrawListener = onViewStartDrawListener;
    }

    public void setFloatWindowDismissListener(OnWindowDismissListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public View getAddRootView() {
        return contentView;
    }

    public boolean isShowing() {
        return isShown;
    }

    public synchronized void show() {
        if (isShown) return;

        try {
            ensureView();

            // Params are built only on the first show; later setX and setY changes to them carry
            // over to following shows.
            if (layoutParams == null) {
                this.layoutParams = onCreateLayoutParams();
            }

            final View rootView = getAddRootView();

            // Registered before addView, so the animator is created at the first pre-draw after
            // attach, when the view already has a measured size.
            onViewPreDrawCallback(rootView, new Runnable() {
                @Override public void run() {
                    final Animator showAnimator = createWindowShowAnimator();
                    if (showAnimator != null) {
                        showAnimator.start();
                    }
                }
            });

            windowManager.addView(rootView, layoutParams);

            onViewPreDrawCallback(rootView, new Runnable() {
                @Override public void run() {
                    if (onViewStartDrawListener != null) {
                    }
                }
            });

            // Set only after addView returns; if addView throws, the catch leaves it false.
            isShown = true;

            final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(homeListenerReceiver, homeFilter);

            // The listener is attached on every show, but onKey acts only when enableBackEvent is
            // set.
            rootView.setOnKeyListener(this);

        } catch (Exception e) {
            e.printStackTrace();
            isShown = false;
        }

    }

    public void hide() {
        if (!isShown) return;
        try {
            // Cleared first, so a second hide from the receiver, a key press or a timer returns at
            // once.
            isShown = false;
            context.unregisterReceiver(homeListenerReceiver);

            final Animator hideAnimator = createWindowHideAnimator();
            if (hideAnimator != null) {
                hideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        // The listener detaches itself before removing the view, so it runs once
                        // for this animator.
                        hideAnimator.removeListener(this);
                        windowManager.removeView(getAddRootView());
                    }
                });
                hideAnimator.start();
            } else {
                windowManager.removeView(getAddRootView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so it runs even when unregistering or removal throws. With a hide
            // animation it runs as the animation starts, before the view is removed.
            onWindowDismiss(this);
            if (listener != null) {
            }
        }
    }

    protected void performWindowDismiss() {
        onWindowDismiss(this);
    }

    /**
     * Handles ACTION_CLOSE_SYSTEM_DIALOGS broadcasts and reads their "reason" extra; only the home
     * and recent-apps reasons act, and only when the matching flag is set.
     */
    private final BroadcastReceiver homeListenerReceiver = new BroadcastReceiver() {
        final String reasonKey     = "reason";
        final String recentApps = "recentapps"; // Most recent program button is pressed
        final String homeKey       = "homekey";  // Home button pressed

        @Override public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) return; // Listen to Intent.ACTION_CLOSE_SYSTEM_DIALOGS

            final String reason = intent.getStringExtra(reasonKey);
            if (homeKey.equals(reason)) {
                if (enableHomeEvent) {
                    onHomePressed();
                    hide();
                }
            } else if (recentApps.equals(reason)) {
                if (enableRecentEvent) {
                    onRecentPressed();
                    hide();
                }
            }
        }
    };

    public void onHomePressed() {
    }

    public void onRecentPressed() {
    }

    public void onBackPressed() {
    }

    /**
     * Only ACTION_UP is handled, so one back press hides the window once and its down event passes
     * through unconsumed.
     */
    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (enableBackEvent) {
                    onBackPressed();
                    hide();
                    return true;
                }
            }
        }
        return false;
    }

    public Animator createWindowHideAnimator() {
        return null;
    }

    public Animator createWindowShowAnimator() {
        return null;
    }

    public void onWindowDismiss(BaseFloatWindow wallPaperWindow) {
    }

    /**
     * Focusability is changed only here, and only when a view exists, so calling this after the
     * first show is what makes the view take key events.
     */
    public BaseFloatWindow setEnableBackEvent(boolean enableBackEvent) {
        this.enableBackEvent = enableBackEvent;
        final View rootView = getAddRootView();
        // Before the first show() there is no view yet. Only the flag is stored.
        if (rootView == null) return this;
        rootView.setFocusable(enableBackEvent);
        rootView.setFocusableInTouchMode(enableBackEvent);
        rootView.setOnKeyListener(enableBackEvent ? this : null);
        if (enableBackEvent) {
            rootView.requestFocus();
        }
        return this;
    }

    public BaseFloatWindow setEnableHomeEvent(boolean enableHomeEvent) {
        this.enableHomeEvent = enableHomeEvent;
        return this;
    }

    public BaseFloatWindow setEnableRecentEvent(boolean enableRecentEvent) {
        this.enableRecentEvent = enableRecentEvent;
        return this;
    }

    /**
     * Needs layoutParams, which exist only after the first show. The value is clamped to
     * 0..widthPixels: on a 1080 px screen, −20 becomes 0 and 5000 becomes 1080.
     */
    public void setX(float xPos) {
        layoutParams.x = clampRange((int) xPos, 0, displayMetrics.widthPixels);
        updateLayoutParams(layoutParams);
    }

    public float getX() {
        return layoutParams.x;
    }

    public void setY(float yPos) {
        layoutParams.y = clampRange((int) yPos, 0, displayMetrics.heightPixels);
        updateLayoutParams(layoutParams);
    }

    public float getY() {
        return layoutParams.y;
    }

    /**
     * Does nothing while hidden, so it is safe to call before the first show.
     */
    public void updatePosition(float x, float y) {
        if(isShowing()) {
            setX(x);
            setY(y);
        }
    }

    /**
     * An explicit width is returned as is. MATCH_PARENT and WRAP_CONTENT fall back to the view's
     * measured width, which is 0 before the first layout.
     */
    public int getWidth() {
        if (layoutParams == null) return 0;
        if (layoutParams.width != WindowManager.LayoutParams.MATCH_PARENT && layoutParams.width != WindowManager.LayoutParams.WRAP_CONTENT) {
            return layoutParams.width;
        }
        View view = getAddRootView();
        return view != null ? view.getWidth() : 0;
    }

    public int getHeight() {
        if (layoutParams == null) return 0;
        if (layoutParams.height != WindowManager.LayoutParams.MATCH_PARENT && layoutParams.height != WindowManager.LayoutParams.WRAP_CONTENT) {
            return layoutParams.height;
        }
        View view = getAddRootView();
        return view != null ? view.getHeight() : 0;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * A one-shot hook: the listener removes itself before running the action, and it returns true
     * so that frame still draws.
     */
    public void onViewPreDrawCallback(final View view, final Runnable action) {
        if (view == null) return;
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override

            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                if (action != null) {
                    action.run();
                }
                return true;
            }
        });
    }

    /**
     * For example, clampRange(-5, 0, 100) gives 0 and clampRange(150, 0, 100) gives 100; when min
     * exceeds max, max is returned.
     */
    public static int clampRange(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Lets an ObjectAnimator move the window through setX, so each animated value is cast to int,
     * clamped and applied with updateLayoutParams.
     */
    public static final Property<BaseFloatWindow, Float> X = new Property<BaseFloatWindow, Float>(Float.class, "x") {
        @Override public Float get(BaseFloatWindow object) {
            return object.getX();
        }

        @Override public void set(BaseFloatWindow object, Float value) {
            object.setX(value);
        }
    };

    public static final Property<BaseFloatWindow, Float> Y = new Property<BaseFloatWindow, Float>(Float.class, "y") {
        @Override public Float get(BaseFloatWindow object) {
            return object.getY();
        }

        @Override public void set(BaseFloatWindow object, Float value) {
            object.setY(value);
        }
    };
}
