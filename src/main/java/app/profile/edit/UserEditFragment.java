/*
 * Profile editing screen that loads the current user, fills the data-bound layout and routes each
 * row tap to a text editor, picker or dialog whose result returns through onActivityResult. Every
 * field edit goes through saveProfileField. It writes the new value into user via
 * replaceProfileField and sends the update, then on success copies it into profile and refreshes
 * that row. On failure it writes the old value back. Photos pass through capture or gallery pick,
 * crop and upload, and cropSquare decides whether the crop becomes the avatar or an album entry.
 */
package app.profile.edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.upload.UploadListener;
import app.config.AppConfig;
import app.config2.PermissionConstants;
import app.databinding.ProfileEditBinding;
import app.dialog2.BottomDialog;
import app.dialog2.BottomSelectDialog;
import app.ui.profile.listener.ProfileActionListener;
import app.ui.visibility.BaseBindingFragment;
import app.util2.AppUtils;
import app.util2.Callback;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.mine.edit.MiSelectCountryActivity;
import com.galtavik.happy.module.mine.edit.MiTextEditActivity;
import com.galtavik.happy.utility.UIHelper;

import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.trello.rxlifecycle2.LifecycleTransformer;

import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;

public class UserEditFragment extends BaseBindingFragment<ProfileEditBinding> implements ProfileActionListener, PermissionCallbacks {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Target file for a camera capture or crop; onActivityResult returns early when it is null for
     * request codes 0x11 and 6709.
     */
    public File tempPhotoFile;
    /**
     * Display copy bound to the layout; saveProfileField changes it only after the server accepts
     * an edit.
     */
    public UserProfile profile;
    /**
     * Request copy that replaceProfileField writes into before each update; within this class it
     * is set only when the initial load succeeds.
     */
    public User user;
    /**
     * AlbumSaveCallback2 adds this path to the album view once an album save succeeds.
     */
    public String imagePath;
    /**
     * Display name of the profile's country code, also sent to the country picker as the current
     * selection.
     */
    public String countryName;
    /**
     * true crops 3:3 and uploads the result as the avatar; false crops 3:4 and adds it to the
     * album.
     */
    public boolean cropSquare = true;
    /**
     * Server clock from fetchMainInfo, used as the latest selectable birthday; 0 means no usable
     * response yet.
     */
    public long serverTime;
    /**
     * Rotation read from a captured photo for request 0x11, and reset to 0 for a gallery pick
     * under request 16.
     */
    public int photoDegree;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_edit;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void tryLazyInit() {
        binding.toolbar.setConfirmIconRes(0);
        binding.toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.followButton.setVisibility(View.GONE);
        // The indicator stays up until the user request answers; both branches of the callback
        // call dismissLoading.
        setLoadingVisible(true);
        LifecycleTransformer provider = createDestroyObservable();
        ApiCallback callback = new ApiCallback<User>() {
            public void onFail(String msg) {
                dismissLoading();
            }

            public void onSuccess(User user) {
                dismissLoading();
                UserEditFragment.this.user = user;
                profile = UserProfile.convert(user);
                final UserProfile profile = UserEditFragment.this.profile;
                // Blank country code, about and welcome get defaults so their rows never show
                // empty text. The defaults go only into profile and are not sent to the server
                // here.
                if (TextUtils.isEmpty(profile.getCountryCode())) {
                    profile.setCountryCode(AppUtils.getCountryCode());
                }
                if (TextUtils.isEmpty(profile.getAbout())) {
                    profile.setAbout(getString(R.string.default_about));
                }
                if (TextUtils.isEmpty(profile.getWelcome())) {
                    profile.setWelcome(getString(R.string.default_welcome));
                }
                // executePendingBindings applies the binding now, so the avatar, country and
                // gender texts set directly afterwards are written after it.
                binding.setProfile(profile);
                binding.executePendingBindings();
                binding.setProfileState(UserEditFragment.this);
                ChatHelper.loadAvatar(binding.avatarImage, SessionManager.getProfileAvatar(profile));
                updateCountryText();
                updateGenderText();
            }
        };
        // The callback is added to the inherited apiCallbacks list only when that list exists;
        // every request in this class repeats this step.
        final List<ApiCallback> callbacks = this.apiCallbacks;
        final boolean hasCallback = callbacks != null;
        if (hasCallback) {
            callbacks.add(callback);
        }

        final LifecycleTransformer lifecycle = provider;
        ApiHelper.requestCurrentUser(lifecycle, callback);

        // Runs alongside the user request; a null response or status -1 leaves serverTime as it
        // was.
        SessionManager.getInstance().fetchMainInfo(new Callback<VCProto.MainInfoResponse>() {
            @Override
            public void onResult(VCProto.MainInfoResponse response) {
                if (response == null || response.status == -1) {
                } else {
                    serverTime = response.serverTime;
                }
            }
        });
        binding.titleText.setText(getResources().getString(R.string.user_head_icon_des));

    }

    /**
     * Gender 0 shows an accent-coloured hint at 12sp and leaves jobItem enabled. Gender 1 shows
     * male and any other value shows female, both at 14sp, and jobItem is disabled once a gender
     * is set.
     */
    public final void updateGenderText() {
        final UserProfile profile = this.profile;
        final int gender = profile.getGender();
        TextView rightView = binding.jobItem.getRightTextView();
        if (gender == 0) {
            rightView.setText(R.string.gender_hint);
            rightView.setTextSize(12f);
            rightView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            rightView.setText(gender == 1 ? R.string.male : R.string.female);
            rightView.setTextSize(14f);
            rightView.setTextColor(getResources().getColor(R.color.message_des));
            binding.jobItem.setEnabled(false);
        }
    }

    /**
     * Also caches the name in countryName so the country picker can be opened with it.
     */
    public final void updateCountryText() {
        countryName = ChatHelper.findCountryName(profile.getCountryCode());
        binding.locationItem.setRightText(countryName);
    }

    /**
     * Non-OK results are ignored. Code 0x11 handles a captured photo, 6709 a finished crop and 16
     * a gallery image to crop. Codes 1 to 5 carry edited fields to save. Codes 6, 18 and 19 are
     * skipped, and apart from 0x11 and 6709, a result without an Intent is skipped too.
     */
    @Override
    public void onActivityResult(final int reqCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (reqCode == 0x11) {
            final File file = tempPhotoFile;
            if (file == null) {
                return;
            }
            // The rotation is read before PhotoCropSubscriber runs inside an Observable, whose
            // items go to ProfileSaveConsumer and whose error goes to ProfileErrorHandler.
            photoDegree = UIHelper.getPhotoDegree(file.getAbsolutePath());
            setLoadingVisible(true);
            final PhotoCropSubscriber subscriber = new PhotoCropSubscriber(this);
            Observable<Object> deferred = Observable.create(subscriber);
            Consumer<Throwable> error = new ProfileErrorHandler(this);
            Consumer<Object> next = new ProfileSaveConsumer(this);
            ChatHelper.subscribeSimple(deferred, next, error);
            return;
        }
        if (reqCode == 6709) {
            final File photoFile = tempPhotoFile;
            if (photoFile == null) {
                return;
            }
            // Square crops upload a new avatar, other crops are added to the album
            if (cropSquare == true) {
                setLoadingVisible(false);
                // Progress is reset to 0 before uploading; UploadProgressListener then reports
                // values from 0 to 99 while AvatarUploadCallback receives the outcome.
                showUploadProgress(0);
                final String path = photoFile.getAbsolutePath();
                final File file = new File(path);
                final LifecycleTransformer lifecycle = createDestroyObservable();
                final AvatarUploadCallback callback = new AvatarUploadCallback(this);
                final List<ApiCallback> callbacks = this.apiCallbacks;
                boolean nonEmpty = callbacks != null;
                if (nonEmpty != false) {
                    callbacks.add(callback);
                }
                final UploadListener listener = new UploadProgressListener(this);
                ApiHelper.uploadFile(file, lifecycle, callback, listener);
            } else {
                setLoadingVisible(false);
                showUploadProgress(0);
                final File path = new File(photoFile.getAbsolutePath());
                final ArrayList items = new ArrayList();
                final LifecycleTransformer lifecycle = createDestroyObservable();
                {
                    final AvatarUploadProgressListener listener = new AvatarUploadProgressListener(this);
                    // In the album branch, the upload Observable is flat-mapped through
                    // AlbumUpdateFunction into a Completable. That function and AlbumSaveCallback2
                    // share the same items list, which the callback logs on success.
                    final Observable observableFile = ApiHelper.uploadFile(path, listener);
                    final AlbumUpdateFunction updateFunction = new AlbumUpdateFunction(this, items);
                    Objects.requireNonNull(observableFile);
                    final Completable deferred = observableFile.flatMapCompletable(updateFunction);
                    final AlbumSaveCallback2 callback2 = new AlbumSaveCallback2(this, items);
                    final List<ApiCallback> callbacks = this.apiCallbacks;
                    final boolean nonEmpty = callbacks != null;
                    if (nonEmpty != false) {
                        callbacks.add(callback2);
                    }
                    ApiHelper.handleCompletable(lifecycle, deferred, callback2);
                    return;
                }
            }
        } else if (data == null) {
        } else if (reqCode == 16) {
            // A gallery image has no capture rotation, so photoDegree is cleared. The crop target
            // is a temp JPEG in the external cache dir named JPEG_ plus a yyyyMMdd_HHmmss
            // timestamp.
            photoDegree = 0;
            final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File photo = null;
            try {
                photo = File.createTempFile("JPEG_" + timestamp + "_", ".jpg", getActivity().getExternalCacheDir());
            } catch (final IOException e) {
                e.printStackTrace();
            }
            tempPhotoFile = photo;
            if (tempPhotoFile == null) {
                return;
            }
            // The aspect is 3:3 for a square crop and 3:4 otherwise, so the same cropSquare flag
            // later picks the upload branch under 6709.
            UIHelper.cropPhoto(data.getData(), Uri.fromFile(tempPhotoFile)
                    , 3, (cropSquare ? 3 : 4), getActivity());
        } else if (reqCode != 6 && reqCode != 19 && reqCode != 18) {
            // The saves below need a loaded profile, because replaceProfileField reads the old
            // value from it.
            if (profile == null) {
                return;
            }
            // Request codes map to field types as follows: 2 name to 2, 3 about to 5, 5 talent to
            // 6, 4 welcome to 8 and 1 country to 7. They match the codes used by the click
            // handlers below.
            if (reqCode == 2) {
                final String name = data.getStringExtra("text");
                this.saveProfileField(name, 2);
            } else if (reqCode == 3) {
                final String about = data.getStringExtra("text");
                this.saveProfileField(about, 5);
            } else if (reqCode == 5) {
                final String talent = data.getStringExtra("text");
                this.saveProfileField(talent, 6);
            } else if (reqCode == 4) {
                final String welcome = data.getStringExtra("text");
                this.saveProfileField(welcome, 8);
            } else if (reqCode == 1) {
                final String country = data.getStringExtra("country");
                // Only the text before the first '|' is saved as the country code, so "XX|Name"
                // saves "XX" and a value without '|' is saved whole.
                this.saveProfileField(country.split("\\|")[0], 7);
            }
        }
        return;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls back onPermissionsGranted or onPermissionsDenied on this fragment;
        // both are empty here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onFollowClick(View view) {

    }

    @Override
    public void onEditClick(View view) {
        // Opens the text editor for the welcome message with request code 4; onActivityResult
        // saves its "text" extra as field type 8.
        MiTextEditActivity.start(getActivity(),
                4, R.string.edit_welcome, 80, profile.getWelcome(), null);
    }

    @Override
    public void onBlockClick(View view) {
        // Launched from the activity with request code 1, passing the current country display name
        // in the "country" extra.
        final FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, MiSelectCountryActivity.class);
        intent.putExtra("country", countryName);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onShareClick(View view) {
        // Name editor with request code 2, saved as field type 2.
        MiTextEditActivity.start(getActivity(),
                2, R.string.edit_name, 22, profile.getName(), null);
    }

    @Override
    public void onSettingsClick(View view) {
        // The picker starts at the saved birthday, or at the default year, month and day when none
        // is saved.
        final UserProfile.Birthday birthday = profile.getBirthday();
        int year = 1990, month = 1, day = 1;
        if (birthday != null) {
            year = birthday.year;
            month = birthday.month;
            day = birthday.day;
        }
        if (getActivity() == null) {
            return;
        }
        final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year2, int month2, int dayOfMonth) {
                // DatePicker months are 0-based, so the month is shifted down when opening and
                // back up on save. A stored month 3 shows as index 2 and saves as 3 again.
                final UserProfile.Birthday birthday = new UserProfile.Birthday(year2, month2 + 1, dayOfMonth);
                UserEditFragment.this.saveProfileField(birthday, 4);
            }
        };
        final DatePickerDialog dlg = new DatePickerDialog(getActivity(), listener,
                year, month - 1, day);
        // Without a server time the device clock is used and kept in serverTime; either way, no
        // date after it can be picked.
        if (serverTime == 0) {
            serverTime = System.currentTimeMillis();
        }
        dlg.getDatePicker().setMaxDate(serverTime);
        dlg.show();
    }

    @Override
    public void onTagClick(View view) {

    }

    @Override
    public void onEntryClick(View view) {
        // About editor with request code 3, saved as field type 5.
        MiTextEditActivity.start(getActivity(),
                3, R.string.edit_about, 80, profile.getAbout(), null);
    }

    @Override
    public void onDetailClick(View view) {

    }

    @Override
    public void onMessageClick(View view) {
        // Talent editor with request code 5 and a hint string, saved as field type 6.
        MiTextEditActivity.start(getActivity(),
                5, R.string.edit_talent, 80, profile.getTalent(),getResources().getString(R.string.hint_edit_talent));
    }

    @Override
    public void onUnfollowClick(View view) {
        final FragmentActivity activity = getActivity();
        final String[] perms = PermissionConstants.PERMISSIONS;
        // The photo source dialog opens only when every permission in
        // PermissionConstants.PERMISSIONS is already held; otherwise this tap only requests them.
        if (!EasyPermissions.hasPermissions(activity, perms)) {
            // Request code 5 comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getString(pub.devrel.easypermissions.R.string.rationale_ask), 5, perms);
            return;
        }
        final BottomSelectDialog dialog = new BottomSelectDialog();
        final Bundle args = new Bundle();
        dialog.setArguments(args);
        dialog.listener = new PhotoPickerDialogBuilder(this);
        dialog.show(getFragmentManager(), "BottomSelectDialog");
    }

    @Override
    public void onLikeClick(View view) {

    }

    @Override
    public void onWelcomeClick(View view) {
        // The first option (male) saves gender 1 and the second (female) saves 2, both as field
        // type 3; this dialog never saves 0.
        final List<String> genders = Arrays.asList(getString(R.string.male), getString(R.string.female));
        final BottomDialog dialog = new BottomDialog(getActivity(), genders, new BottomDialog.OnItemSelectedListener() {
            public void onItemSelected(int pos) {
                final String gender = genders.get(pos);
                final int target = (pos == 0 ? 1 : 2);
                UserEditFragment.this.saveProfileField(target, 3);
            }
        });
        dialog.show();
    }

    /**
     * The value's class must match the type: String for 1, 2, 5, 6, 7 and 8, Integer for 3 and
     * Birthday for 4, or the casts throw. The old value returned by replaceProfileField comes from
     * profile, which is still unchanged when the request is sent.
     */
    public void saveProfileField(final Object value, final int type) {
        setLoadingVisible(false);
        final Object oldValue = replaceProfileField(value, type);
        final LifecycleTransformer lifecycle = createDestroyObservable();
        final ApiCallback callback = new ApiCallback<Void>() {
            public void onSuccess(Void request) {
                dismissLoading();
                // Type codes are 1 avatar, 2 name, 3 gender, 4 birthday, 5 about, 6 talent, 7
                // country code and 8 welcome. Each case also resets its row's label colour, except
                // talent and country.
                switch (type) {
                    case 2:
                        profile.setName((String) value);
                        binding.schoolItem.setLeftTextColor(R.color.message_des);
                        break;
                    case 5:
                        profile.setAbout((String) value);
                        binding.nicknameItem.setLeftTextColor(R.color.message_des);
                        break;
                    case 8:
                        profile.setWelcome((String) value);
                        binding.hintItem.setLeftTextColor(R.color.message_des);
                        break;
                    case 3:
                        profile.setGender((Integer) value);
                        updateGenderText();
                        binding.jobItem.setLeftTextColor(R.color.message_des);
                        // Gender and country code are also mirrored into AppConfig through
                        // syncProfilePrefs.
                        syncProfilePrefs(profile);
                        break;
                    case 1:
                        profile.setAvatarUrl((String) value);
                        ChatHelper.loadAvatar(binding.avatarImage, SessionManager.getProfileAvatar(profile));
                        binding.titleText.setTextColor(getResources().getColor(R.color.message_des));
                        break;
                    case 4:
                        profile.setBirthday((UserProfile.Birthday) value);
                        binding.birthdayItem.setLeftTextColor(R.color.message_des);
                        break;
                    case 6:
                        profile.setTalent((String) value);
                        break;
                    case 7:
                        profile.setCountryCode((String) value);
                        updateCountryText();
                        syncProfilePrefs(profile);
                        break;
                }
                // After any successful save, the host activity's result is set to OK, whichever
                // field changed.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
                // The whole profile is logged and passed to SessionManager after every successful
                // save, not just the changed field.
                AnalyticsEvents.logEditInformationSave(profile);
                SessionManager.getInstance().updateUserProfile(profile);
            }

            public void onFail(String msg) {
                dismissLoading();
                // Writing the old value back undoes the change to user. profile was never changed,
                // so the screen needs no rollback.
                replaceProfileField(oldValue, type);
                AnalyticsEvents.logEditInformationFailure(msg);
                Toast.makeText(getActivity(), R.string.save_fail, Toast.LENGTH_SHORT).show();
            }
        };
        final List<ApiCallback> callbacks = this.apiCallbacks;
        final boolean hasCallback = callbacks != null;
        if (hasCallback) {
            callbacks.add(callback);
        }
        ApiHelper.updateUser(lifecycle, callback);
    }

    // Writes the new value into the user and returns the profile's previous value
    public final Object replaceProfileField(final Object value, final int type) {
        // An unknown type changes nothing and returns null.
        Object old = null;
        switch (type) {
            case 2:
                old = profile.getName();
                user.setName((String) value);
                break;
            case 5:
                old = profile.getAbout();
                user.setAboutMe((String) value);
                break;
            case 8:
                old = profile.getWelcome();
                user.setWelCome((String) value);
                break;
            case 3:
                old = profile.getGender();
                user.setGender((Integer) value);
                break;
            case 1:
                old = profile.getAvatarUrl();
                user.setAvatarURL((String) value);
                break;
            case 4:
                old = profile.getBirthday();
                // user stores the birthday as a formatted string while profile keeps the Birthday
                // object; a null Birthday leaves user's date of birth as it is.
                UserProfile.Birthday day = (UserProfile.Birthday) value;
                if (day != null) {
                    user.setDateOfBirth(day.toFormatedString());
                }
                break;
            case 6:
                old = profile.getTalent();
                user.setTalent((String) value);
                break;
            case 7:
                old = profile.getCountryCode();
                user.setCountryCode((String) value);
                break;
        }
        return old;
    }

    /**
     * Maps gender 1, 2 and 0 to "male", "female" and "none", and any other value to an empty
     * string. It writes that and the country code into AppConfig, each only when it differs from
     * the stored string.
     */
    public final void syncProfilePrefs(final UserProfile profile) {
        String gender = "";
        switch (profile.getGender()) {
            case 1:
                gender = "male";
                break;
            case 2:
                gender = "female";
                break;
            case 0:
                gender = "none";
                break;
        }
        final boolean hasChanged = !TextUtils.equals(gender, AppConfig.getInstance().getStringConfig("profile_gender"));
        if (hasChanged) {
            AppConfig.getInstance().saveString("profile_gender", gender);
        }
        final String code = profile.getCountryCode();
        final boolean hasChanged2 = !TextUtils.equals(code, AppConfig.getInstance().getStringConfig("profile_country_code"));
        if (hasChanged2) {
            AppConfig.getInstance().saveString("profile_country_code", code);
        }
    }
}
