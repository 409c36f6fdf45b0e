/*
 * New-user profile form. It connects to chat on open, and signUpCallback, on success, records the
 * login and fetches the current user. The user enters a name of at most 20 characters, picks a
 * gender and may set an avatar. The avatar flow goes through a permission check, a source menu,
 * then activity results: 16 picks and crops into a temp file, 6709 uploads that file, and 17 reads
 * the photo's rotation and runs PhotoCropSubscriber. register writes the name, gender and avatar
 * into the current User and saves it. photoFile, avatarUrl and photoRotation are public fields,
 * and the helper callbacks are all given this activity.
 */
package com.galtavik.happy.module.register;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.PushNotifier;
import app.chat.message.ChatManager;
import app.config.AppConfig;
import app.databinding.RegisterFormBinding;
import app.dialog2.BottomSelectDialog;
import app.config2.PermissionConstants;
import app.register.AvatarUploadCallback;
import app.register.ErrorHandler;
import app.register.PhotoCropSubscriber;
import app.register.PhotoSourceMenuCallback;
import app.register.ProfileSaveCallback;
import app.register.RegisterFinishConsumer;
import app.register.UploadProgressListener;
import app.register.UserFetchCallback;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.utility.UIHelper;

import app.chat.ApiClient2;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 新用户填写信息
 */
@SuppressWarnings({"unused"})
public class RegisterActivity extends MiVideoChatActivity<RegisterFormBinding> implements EasyPermissions.PermissionCallbacks {

    // Temp file created under request 16; requests 17 and 6709 both return early when it is null.
    public File photoFile;

    public User user;
    public ApiCallback<Void> signUpCallback;
    // If this is non-empty when register runs, it becomes the avatar; otherwise a default avatar
    // is looked up.
    public String avatarUrl;
    public int photoRotation;

    public RegisterActivity() {
        // Built in the constructor, so it exists before initViews passes it to connectVideoChat.
        signUpCallback = new ApiCallback<Void>() {
            @Override
            public void onFail(String msg) {
                dismissProgress();
                UIHelper.showToast(getString(R.string.sign_in_failed));
                AnalyticsEvents.logSigninFailure("", msg);
            }

            @Override
            public void onSuccess(Void responseData) {
                // On success, notifications are cleared, login_channel is reset to empty, session
                // info is refreshed and then the current user is requested.
                PushNotifier.cancelAll();
                AnalyticsEvents.logSigninSuccess("");
                // 登陆成功
                AppConfig.getInstance().saveString("login_channel", "");
                SessionManager.getInstance().refreshMainInfo(null);

                ApiHelper.requestCurrentUser(bindUntilDestroy(), addCallback2(new UserFetchCallback(RegisterActivity.this)));
            }
        };
        addCallback2(signUpCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {
        // Gender 0 is the default; register maps 0 to 1 and any other value to 2.
        binding.setGender(0);
        binding.setActivity(this);

        // Limits the name to 20 characters.
        binding.inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        binding.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The enabled flag is false when the trimmed text is empty, so a name of only
                // spaces leaves it disabled.
                if (TextUtils.isEmpty(binding.inputView.getText().toString().trim())) {
                    binding.setEnabled(false);
                } else {
                    binding.setEnabled(true);
                }
            }
        });


        // The progress shown here is dismissed by the fail branch of signUpCallback.
        showProgress();
        ChatHelper.connectVideoChat(this, this.signUpCallback);
        AnalyticsEvents.logRawEvent("event_new_personal_information_show");
    }

    public void selectHead(View view) {
        // Without photo permissions, this asks for them with request code 5 and returns.
        // onPermissionsGranted does not reopen the menu, so the user has to tap again.
        if (!EasyPermissions.hasPermissions(this, PermissionConstants.PHOTO_PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, null, 5, PermissionConstants.PHOTO_PERMISSIONS);
            return;
        }
        BottomSelectDialog dialog = new BottomSelectDialog();
        Bundle arguments = new Bundle();
        dialog.setArguments(arguments);
        dialog.listener = new PhotoSourceMenuCallback(this);
        dialog.show(this.getSupportFragmentManager(), "BottomSelectDialog");
    }

    public void updateGender(int gender) {
        // setGender is called only when the value actually changes.
        if (binding.mGender != gender) {
            binding.setGender(gender);
        }
    }

    public void register(View view) {

        // An empty name logs a noName submission and returns before any progress indicator is
        // shown.
        if (TextUtils.isEmpty(binding.inputView.getText().toString())) {
            AnalyticsEvents.logPersonalInfoSubmission(false, binding.mGender, "noName");
            return;
        }
        showProgress();

        String name = binding.inputView.getText().toString().trim();
        // For example, mGender 0 sends gender 1 and mGender 1 sends gender 2.
        int gender = (binding.mGender == 0) ? 1 : 2;

        // The user is read from ApiClient2 only on the first call and then kept in the field.
        if (user == null) {
            user = ApiClient2.currentUser();
        }

        if (user != null) {
            try {
                user.setName(name);
                user.setGender(gender);
                // Avatar priority: the uploaded URL first, then a default chosen by gender and
                // entity ID. If neither exists, the avatar is left as it was.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    user.setAvatarURL(avatarUrl);
                } else {
                    String defaultAvatar = SessionManager.getDefaultAvatar(gender, user.getEntityID());
                    if (!TextUtils.isEmpty(defaultAvatar)) {
                        user.setAvatarURL(defaultAvatar);
                    }
                }

                ApiHelper.updateUser(bindUntilDestroy(), addCallback2(new ProfileSaveCallback(this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no current user, the progress is closed and the sign-in failure toast is shown.
            dismissProgress();
            UIHelper.showToast(getString(R.string.sign_in_failed));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 17) {
            if (photoFile == null) {
                return;
            }

            // The rotation of photoFile is stored in photoRotation before PhotoCropSubscriber runs
            // with this activity.
            photoRotation = UIHelper.getPhotoDegree(photoFile.getAbsolutePath());
            showProgress();
            PhotoCropSubscriber subscriber = new PhotoCropSubscriber(this);
            ChatHelper.subscribeSimple(Observable.create(subscriber)
                    , new RegisterFinishConsumer(this), new ErrorHandler(this));

        } else if (requestCode == 16) {
            // Prefix is JPEG_ plus the current time; createTempFile appends its own unique part
            // and the .jpg suffix.
            String fileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
            File cacheDir = getExternalCacheDir();
            try {
                photoFile = File.createTempFile(fileName, ".jpg", cacheDir);
            } catch (IOException e) {
                e.printStackTrace();
                photoFile = null;
            }
            // Cropping needs both a temp file to write into and the returned intent holding the
            // picked image URI.
            if (photoFile == null || data == null) {
                return;
            }
            // Crops the picked image into photoFile with an aspect of 3 by 3.
            UIHelper.cropPhoto(data.getData(), Uri.fromFile(photoFile), 3, 3, this);

        } else if (requestCode == 6709) {
            if (photoFile == null) {
                return;
            }
            String filePath = photoFile.getAbsolutePath();

            // The progress view stays visible while UploadProgressListener receives upload
            // progress.
            binding.progress.setVisibility(View.VISIBLE);

            File uploadFile = new File(filePath);
            ApiHelper.uploadFile(uploadFile, bindUntilDestroy(),
                    addCallback2(new AvatarUploadCallback(RegisterActivity.this, filePath)),
                    new UploadProgressListener(this));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions makes it call onPermissionsGranted or onPermissionsDenied
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only a granted storage write permission initializes the translation cache; nothing else
        // happens on grant.
        if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ChatManager.getInstance().getTranslationCache().initialize();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
