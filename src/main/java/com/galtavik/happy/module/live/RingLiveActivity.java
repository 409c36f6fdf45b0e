/*
 * Hosts the ringing screen of a video call. onCreate wakes the screen over the lock screen and
 * builds a fresh VideoCallFragment. Its arguments set the RING state and carry the call id,
 * sources and optional profile from the intent, and the fragment is placed in the container.
 * Locale, permission, secure-window and back handling match MiLiveActivity, and the ringtone stops
 * when the activity finishes or stops.
 */
package com.galtavik.happy.module.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config2.PermissionConstants;
import app.chat.message.ChatManager;
import app.camera.filter.CallState;
import app.main.core.module.util.ChatHelper;
import app.videocall.ui.BaseVideoChatFragment;
import app.videocall.ui.VideoCallFragment;
import app.util2.ViewAnimations;

import com.live.veegopro.chat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.utility.LocaleSetter;
import com.galtavik.happy.utility.UIHelper;

import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class RingLiveActivity extends RxAppCompatActivity implements
        EasyPermissions.PermissionCallbacks {

    /**
     * The fragment placed in onCreate; back presses are dispatched to it.
     */
    public BaseVideoChatFragment ringFragment;

    @Override
    public void attachBaseContext(Context newBase) {
        // From Android N the context uses the user's locale, or the system locale when none is
        // saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale savedLocale = LocaleSetter.getInstance().userLocale;
            super.attachBaseContext(LocaleSetter.createLocaleContext(newBase,
                    savedLocale == null ? LocaleSetter.getInstance().systemLocale : savedLocale));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void finish() {
        // The ringtone is stopped on every close of this screen, and the shrink animation replaces
        // the default exit transition.
        super.finish();
        ChatHelper.stopRingtone();
        overridePendingTransition(R.anim.fade_in, R.anim.shrink_from_bottom);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial brings up the permission dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ChatHelper.showPermissionDialog(this, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A storage grant starts initialising the translation cache.
        if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ChatManager.getInstance().getTranslationCache().initialize();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.grow_from_bottom, R.anim.fade_out);

        //锁屏时显示，保持并点亮屏幕
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        getWindow().setAttributes(params);

        DataBindingUtil.setContentView(this, R.layout.activity_live);
        ViewAnimations.enableDurationScale();

        Intent intent = getIntent();

        VideoCallFragment fragment;
        // Missing extras give a null callid and source, which are passed on as null.
        String callid = intent.getStringExtra("callid");
        String source = intent.getStringExtra("source");

        UserProfile userProfile = null;
        if (intent.hasExtra("EXTRA_USER")) {
            userProfile = intent.getParcelableExtra("EXTRA_USER");
        }
        // Defaults to "other" only when the extra is absent; an extra present with a null value
        // stays null.
        String callInSource = intent.hasExtra("call_in_source") ? intent
                .getStringExtra("call_in_source")
                : "other";

        // A new bundle rather than the intent extras, so only these keys reach the fragment and
        // the state is always RING.
        Bundle extra = new Bundle();
        extra.putSerializable("EXTRA_CONVER_STATE", CallState.RING);
        extra.putString("callid", callid);
        extra.putString("call_in_source", callInSource);
        extra.putString("source", source);

        if (null != userProfile) {
            extra.putParcelable("EXTRA_USER", userProfile);
        }

        // A new fragment is built on every onCreate; no earlier instance is looked up.
        fragment = new VideoCallFragment();
        fragment.setArguments(extra);
        ringFragment = fragment;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // No tag is given, so this fragment cannot be found by tag later.
        transaction.replace(R.id.fragment_container, fragment, null);
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.addToBackStack(null);
        transaction.commit();

        if (getIntent() != null) {
            getIntent().getStringExtra("root");
        }

        // Audio and video permissions are requested with code 0 if any of them is missing.
        if (!EasyPermissions.hasPermissions(this, PermissionConstants.PERMS_AV)) {
            EasyPermissions.requestPermissions(this, null, 0, PermissionConstants.PERMS_AV);
        }
        if (ChatHelper.isActivityAlive(this) && getWindow() != null) {
            // Keeps the ringing window out of screenshots and screen recordings.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back only reaches the fragment.
        if (UIHelper.dispatchBackable(ringFragment)) {
            return;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the ringtone when the screen is hidden.
        ChatHelper.stopRingtone();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
