/*
 * Hosts the profile-editing screen inside the base fragment activity. initViews shows
 * ProfileEditFragment when SessionManager reports the current user as an anchor and
 * UserEditFragment otherwise. onUserInfo calls it again, so a fresh fragment replaces the old one
 * whenever user info arrives. Back presses go to ProfileEditFragment.handleBack while that
 * fragment is current. Permission results are handed to EasyPermissions, which reports back
 * through onPermissionsGranted and onPermissionsDenied.
 */
package com.galtavik.happy.module.mine.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.billing.gems.SessionManager;
import app.chat.message.ChatManager;
import app.main.core.module.util.ChatHelper;
import app.profile.edit.ProfileEditFragment;
import app.profile.edit.UserEditFragment;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.mine.MiBaseFragmentActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MiUserEditActivity extends MiBaseFragmentActivity implements EasyPermissions.PermissionCallbacks {

    public static void start(Activity activity) {
        // Started for a result with request code 0.
        activity.startActivityForResult(new Intent(activity, MiUserEditActivity.class), 0);
    }

    @Override
    public void onUserInfo(VCProto.UserInfo userInfo) {
        initViews();
    }

    @Override
    public void initViews() {
        if (SessionManager.isCurrentUserAnchor()) {
            Bundle bundle = new Bundle();
            Fragment fragment = new ProfileEditFragment();
            fragment.setArguments(bundle);
            showFragment(fragment);
        } else {
            Bundle bundle = new Bundle();
            Fragment fragment = new UserEditFragment();
            fragment.setArguments(bundle);
            showFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // currentFragment is kept by the base class. Only the anchor fragment gets to handle back
        // itself; every other case falls through to the default.
        if (currentFragment instanceof ProfileEditFragment) {
            ((ProfileEditFragment) currentFragment).handleBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions sort the results into the granted and denied callbacks
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A storage grant initializes ChatManager's translation cache. Other granted permissions
        // cause no action here.
        if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ChatManager.getInstance().getTranslationCache().initialize();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog is shown only when some permission was permanently denied. An
        // ordinary denial is ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ChatHelper.showPermissionDialog(this, perms);
        }
    }
}
