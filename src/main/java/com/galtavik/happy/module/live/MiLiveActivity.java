/*
 * Hosts a video call in a full-screen activity. The static start methods check the connection, put
 * account, contact, sources and price into the intent and launch the activity. onCreate wakes the
 * screen over the lock screen, reuses the tagged VideoChatFragment or builds one, and places it in
 * the container. Audio and video permissions are then requested, with EasyPermissions routing
 * results to the granted and denied callbacks, and the ringtone is stopped when the activity
 * finishes or stops.
 */
package com.galtavik.happy.module.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.billing.gems.SessionManager;
import app.chat.ApiClient2;
import app.chat.message.ChatManager;
import app.camera.filter.CallState;
import app.main.core.module.util.ChatHelper;
import app.anchor.video.FragmentHolder;
import app.videocall.ui.BaseVideoChatFragment;
import app.videocall.ui.VideoChatFragment;
import app.util2.ViewAnimations;
import app.config2.PermissionConstants;

import com.live.veegopro.chat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.LocaleSetter;
import com.galtavik.happy.utility.UIHelper;

import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class MiLiveActivity extends RxAppCompatActivity implements
        EasyPermissions.PermissionCallbacks {

    /**
     * The fragment placed in onCreate; back presses are dispatched to it.
     */
    public BaseVideoChatFragment liveFragment;
    public FragmentHolder fragmentProvider;
    public String rootSource;
    /** No fixed price: the call's price comes from the goddess. */
    public static final int DEFAULT_POSITION = -1;

    /**
     * Uses the signed-in user's jid as the account, or an empty string when no user info is
     * loaded.
     */
    public static void startFromCurrentUser(Context context, String contact, UserProfile profile,
                                            String source, String root, String sourceType, int extraPrice) {
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        start(context, (userInfo == null ? "" : userInfo.jid), contact, profile, source, root, sourceType, extraPrice);
    }

    public static void start(Context context, String account, String contact, UserProfile userProfile, String source,
                             String root, String callSource, int extraPrice) {
        // Without an authenticated connection the call cannot start, so a connection toast is
        // shown and no activity opens.
        if (!ApiClient2.core().isAuthenticated()) {
            Toast.makeText(context, context.getResources().getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(context, MiLiveActivity.class);
        i.putExtra("EXTRA_ACCOUNT", account);
        i.putExtra("EXTRA_CONTACT", contact);
        i.putExtra("EXTRA_CALL_STREAMS", "VIDEO");
        i.putExtra("EXTRA_CONVER_STATE", CallState.CALL);
        i.putExtra("source", source);
        i.putExtra("source_type", callSource);
        i.putExtra("root", root);
        i.putExtra("extra_prices", extraPrice);

        if (null != userProfile) {
            i.putExtra("EXTRA_USER", userProfile);
        }

        // NEW_TASK lets callers start the call from a non-activity context such as a service or
        // receiver.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // From Android N the base context is rebuilt with the user's chosen locale, falling back
        // to the system locale, so the call screen uses the app language.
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
        // The exit animation is set right after super.finish() so it replaces the default close
        // transition.
        super.finish();
        ChatHelper.stopRingtone();
        overridePendingTransition(R.anim.fade_in, R.anim.shrink_from_bottom);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions inspects the result and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing; only a permanent denial, after which the system no longer
        // prompts, leads to the dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ChatHelper.showPermissionDialog(this, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant that includes external storage starts initialising the translation cache.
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

        fragmentProvider = new FragmentHolder(getSupportFragmentManager());
        Intent intent = getIntent();
        //根据通话状态取出或创建通话界面
        Fragment fragment = null;
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            CallState state = (CallState) extras.getSerializable("EXTRA_CONVER_STATE");
            String sourceType = extras.getString("source_type");
            if (state != null) {
                // Only a state whose ordinal is 3 yields a fragment; any other state, or missing
                // extras or state, leaves fragment null and the activity finishes below.
                if (state.ordinal() == 3) {
                    // A fragment already attached under the VideoChatFragment tag, for example
                    // after recreation, is reused instead of building a second one.
                    fragment = fragmentProvider.fragment.findFragmentByTag(VideoChatFragment.class.getSimpleName());
                    if (fragment == null) {
                        String contact = extras.getString("EXTRA_CONTACT");
                        String source = extras.getString("source");
                        int extraPrice = extras.getInt("extra_prices");
                        Bundle args = new Bundle();
                        args.putSerializable("EXTRA_CONVER_STATE", CallState.CALL);
                        args.putString("EXTRA_ACCOUNT", SessionManager.getCurrentJid());
                        args.putString("EXTRA_CONTACT", contact);
                        args.putString("source", source);
                        args.putString("source_type", sourceType);
                        args.putInt("extra_prices", extraPrice);
                        fragment = new VideoChatFragment();
                        fragment.setArguments(args);
                    }
                }
                // Either way the fragment's arguments become the full intent extras, so keys such
                // as EXTRA_USER and root set by start() reach it.
                if (fragment != null) {
                    fragment.setArguments(extras);
                }
            }
        }
        liveFragment = (BaseVideoChatFragment) fragment;
        if (liveFragment == null) {
            finish();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // The tag here is the one looked up above, which is how a recreated activity finds the
            // running call.
            transaction.replace(R.id.fragment_container, liveFragment, VideoChatFragment.class.getSimpleName());
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.addToBackStack(null);
            transaction.commit();
        }

        if (getIntent() != null) {
            rootSource = getIntent().getStringExtra("root");
        }
        // Request code 0 with no rationale text; results arrive through
        // onRequestPermissionsResult.
        if (!EasyPermissions.hasPermissions(this, PermissionConstants.PERMS_AV)) {
            EasyPermissions.requestPermissions(this, null, 0, PermissionConstants.PERMS_AV);
        }
        if (ChatHelper.isActivityAlive(this) && getWindow() != null) {
            // FLAG_SECURE keeps the call window out of screenshots and screen recordings.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled only by the fragment; super.onBackPressed() is never called, so the
        // system back action alone does not close the call screen.
        if (UIHelper.dispatchBackable(liveFragment)) {
            return;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the ringtone once the screen is no longer visible, so it does not keep playing
        // behind another app.
        ChatHelper.stopRingtone();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
