package com.galtavik.happy.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.billing.gems.SessionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.disposables.Disposable;

import app.chat.ApiClient2;
import app.client.base.module.resource.ResourceCache;
import app.util2.Callback;
import co.weldania.core.dao.User;
import com.galtavik.happy.model.UserProfile;

/**
 * Static UI helpers shared by the screens: screen metrics, toasts, keyboard, activity checks,
 * photo pick/crop intents, and the cached friend set and anchor rule used by chat and call code.
 */
public final class UIHelper {

    public static final int REQUEST_ALBUM_PHOTO = 16;
    public static final int REQUEST_TAKE_PHOTO = 17;
    public static final int REQUEST_ALBUM_VIDEO = 18;
    public static final int REQUEST_CROP = 6709;
    static final String LICA_PACKAGE = "com.lica.camera";
    static final String PREFS = "ui_helper";

    /** Jids of the current user's friends, filled from the friend list and friend events. */
    static final Set<String> friends = Collections.synchronizedSet(new HashSet<String>());

    /** A fragment that wants the back key first; true means it used it. */
    public interface Backable {
        boolean onBackPressed();
    }

    private UIHelper() {
    }

    static Context context() {
        return AppGlobals.getContext();
    }

    // ---- users ----

    /** Anchors (hosts) are told by their jid, which starts with "anchor". */
    public static boolean isAnchor(String jid) {
        return SessionManager.isAnchorJid(jid);
    }

    /** A match or call with this user is charged by the minute: the user is an anchor (host). */
    public static boolean isCharge(UserProfile user) {
        return user != null && isAnchor(user.getJId());
    }

    public static boolean isFriend(String jid) {
        return jid != null && friends.contains(jid);
    }

    public static void addFriend(String jid) {
        if (jid != null) {
            friends.add(jid);
        }
    }

    public static void removeFriend(String jid) {
        if (jid != null) {
            friends.remove(jid);
        }
    }

    /** Replaces the whole friend set. */
    public static void setFriends(String[] jids) {
        synchronized (friends) {
            friends.clear();
            addFriends(jids);
        }
    }

    public static void addFriends(String[] jids) {
        if (jids != null) {
            for (String jid : jids) {
                addFriend(jid);
            }
        }
    }

    // ---- screen ----

    static DisplayMetrics metrics(Context context) {
        return (context != null ? context : context()).getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidth(float ratio) {
        return (int) (getScreenWidth(null) * ratio);
    }

    public static int getScreenHalfWidth() {
        return getScreenWidth(0.5F);
    }

    public static int getScreenHeight() {
        return metrics(null).heightPixels;
    }

    public static int getScreenHeight(float ratio) {
        return (int) (getScreenHeight() * ratio);
    }

    /** Height of the dark mask under the call controls: the lower 30% of the screen. */
    public static int getVideoBottomMaskHeight() {
        return getScreenHeight(0.3F);
    }

    /** The whole window height, status bar included. */
    public static int getScreenHeightWithStatusBar(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        return real.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Pushes a bar drawn under a translucent status bar down by the status bar height. */
    public static void fixStatusBar(View view) {
        if (view == null) {
            return;
        }
        int statusBar = getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBar;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static boolean isRTL(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Runs the action once, just before the view is next drawn (its size is known then). */
    public static void onViewPreDrawCallback(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                action.run();
                return true;
            }
        });
    }

    /** The number a text view shows, or 0 when it shows none. */
    public static int getTextNumber(TextView textView) {
        try {
            return Integer.parseInt(textView.getText().toString().replaceAll("[^0-9-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void showToast(String message) {
        Toast.makeText(context(), message, Toast.LENGTH_SHORT).show();
    }

    // ---- activities ----

    public static Activity getActivityFromView(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** True for an activity that is neither finishing nor destroyed. */
    public static boolean isValidActivity(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Context context) {
        return isValidActivity(context);
    }

    /** Class name of the resumed activity, or null when the app is in the background. */
    public static String getForegroundActivity() {
        return AppGlobals.foregroundActivity;
    }

    /** The screen a page is opened from, passed on as the "root" of analytics events. */
    public static String getRoot(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context.getClass().getSimpleName() : "";
    }

    /** Offers the back key to the fragment and then to its children; true when one used it. */
    public static boolean dispatchBackable(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        if (fragment instanceof Backable && ((Backable) fragment).onBackPressed()) {
            return true;
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child.isVisible() && dispatchBackable(child)) {
                return true;
            }
        }
        return false;
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // ---- keyboard ----

    public static void showSystemKeyBoard(Context context, View view) {
        // A fragment that is gone has no context: then nothing is done.
        if (context == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSystemKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveKeyboardHeight(int height) {
        if (height > 0) {
            prefs().edit().putInt("keyboard_height", height).apply();
        }
    }

    /** The last keyboard height seen, or two fifths of the screen before any was seen. */
    public static int ensureKeyboardHeight(String scene) {
        int saved = prefs().getInt("keyboard_height", 0);
        return saved > 0 ? saved : getScreenHeight() * 2 / 5;
    }

    /** Drops the input method manager's references to views of a closing activity. */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == destContext) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /** Detaches and destroys a web view so its page and JS bridges do not outlive the screen. */
    public static void fixWebViewLeak(WebView webView, ViewGroup container, Object... jsBridges) {
        if (webView == null) {
            return;
        }
        if (container != null) {
            container.removeView(webView);
        } else if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    // ---- tabs and pager ----

    /** Gives the selected tab the selected typeface and the others the normal one. */
    public static void updateTabStyle(TabLayout tabs, Typeface selected, Typeface normal) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            TextView text = tabText(tab);
            if (text != null) {
                text.setTypeface(tab.isSelected() ? selected : normal);
            }
        }
    }

    /** Selects a tab and keeps the typefaces in step as the selection changes. */
    public static void initTabStyle(final TabLayout tabs, int selectedIndex, final Typeface selected) {
        TabLayout.Tab tab = tabs.getTabAt(selectedIndex);
        if (tab != null) {
            tab.select();
        }
        updateTabStyle(tabs, selected, Typeface.defaultFromStyle(Typeface.NORMAL));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tabs, selected, Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    static TextView tabText(TabLayout.Tab tab) {
        if (tab == null) {
            return null;
        }
        if (tab.getCustomView() instanceof TextView) {
            return (TextView) tab.getCustomView();
        }
        ViewGroup tabView = tab.view;
        for (int i = 0; i < tabView.getChildCount(); i++) {
            if (tabView.getChildAt(i) instanceof TextView) {
                return (TextView) tabView.getChildAt(i);
            }
        }
        return null;
    }

    /** Makes the pager's page changes take the given time (ms) instead of the default. */
    public static void setViewPagerScrollSmooth(ViewPager viewPager, final int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller.set(viewPager, new Scroller(viewPager.getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception ignored) {
        }
    }

    // ---- images, photos and files ----

    public static void loadUrlOrPathImage(ImageView imageView, String url, String path) {
        if (path != null && new File(path).exists()) {
            Glide.with(imageView).load(new File(path)).into(imageView);
        } else {
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    /**
     * Loads the avatar of the chat user with this jid as a round bitmap of size pixels, on the main
     * thread, and hands it to the callback; when there is none or it fails, the placeholder's bitmap.
     */
    public static void loadCircleAvatarFromJid(String jid, final int size, final int placeholderRes,
                                               final Callback<Bitmap> callback) {
        User user = ApiClient2.core() == null ? null : ApiClient2.core().loadUserFromJid(jid);
        final String url = user == null ? null : user.getAvatarURL();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context()).asBitmap().load(url).apply(RequestOptions.circleCropTransform())
                        .into(new CustomTarget<Bitmap>(size, size) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                callback.onResult(resource);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                callback.onResult(BitmapFactory.decodeResource(context().getResources(), placeholderRes));
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
        });
    }

    /** Whether the material (sticker, filter) at url is in the resource cache. */
    public static boolean hasDownloaded(String url) {
        return ResourceCache.getInstance().isDownloaded(url);
    }

    public static Uri getUriForFile(File file) {
        Context context = context();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Opens the camera to take a photo into a new cache file, which is returned (null if none). */
    public static File takePhoto(Activity activity) {
        return takePhoto(activity, null);
    }

    public static boolean checkLicaInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(LICA_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Like takePhoto, with the Lica camera app. */
    public static File takePhotoLica(Activity activity) {
        return takePhoto(activity, LICA_PACKAGE);
    }

    static File takePhoto(Activity activity, String cameraPackage) {
        if (activity == null) {
            return null;
        }
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraPackage != null) {
            intent.setPackage(cameraPackage);
        }
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            return file;
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    public static void getPhotoFromAlbum(Activity activity) {
        pick(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*", REQUEST_ALBUM_PHOTO);
    }

    public static void getVideoFromAlbum(Activity activity) {
        pick(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*", REQUEST_ALBUM_VIDEO);
    }

    static void pick(Activity activity, Uri uri, String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, uri);
        intent.setDataAndType(uri, type);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT).setType(type);
            activity.startActivityForResult(content, requestCode);
        }
    }

    /** Asks the system cropper for an aspectX:aspectY crop of source into output. */
    public static void cropPhoto(Uri source, Uri output, int aspectX, int aspectY, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** The rotation (0, 90, 180, 270) a photo's EXIF data asks for. */
    public static int getPhotoDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Rewrites the JPEG at path turned by degree; 0 leaves it as it is. */
    public static void rotateImageFile(String path, int degree) {
        if (degree % 360 == 0) {
            return;
        }
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        try (FileOutputStream out = new FileOutputStream(path)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException ignored) {
        }
    }

    // ---- outside apps ----

    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** Opens the store page in Google Play when it is installed, else in any app that takes it. */
    public static void goToGpPlayStore(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
