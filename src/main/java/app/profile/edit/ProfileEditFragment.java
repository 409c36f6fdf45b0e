/*
 * Runs an Android screen for editing the current user's profile: it loads main info and the user
 * record from the server, binds a UserProfile to the layout, and lets the user change avatar,
 * cover, name, gender, birthday, about, welcome, talent, country, city privacy and videos. Each
 * tap handler first stores an edit code in editType and then opens a dialog, picker or child
 * activity. The chosen value comes back directly or through onActivityResult, and applyEdit writes
 * it into both the vCard update payload and the displayed profile. Photos and videos are uploaded
 * first, through callback objects registered in apiCallbacks. The vCard is sent as a whole by
 * onDetailClick, while privacy choices are saved at once by savePrivacy.
 */
package app.profile.edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.message.ChatManager;
import app.chat.model2.ThreadItem;
import app.config.AppConfig;
import app.config2.PermissionConstants;
import app.databinding.ProfileEditBinding;
import app.chat.model3.KeyValue;
import app.chat.model3.SendResult;
import app.databinding.SampleItemBinding;
import app.databinding.SelectableItemBinding;
import app.dialog2.BottomDialog;
import app.dialog2.ClickWithDismissListener;
import app.dialog2.DismissClickListener;
import app.dialog2.EditExitDialog;
import app.register.HeadPortraitPicker;
import app.ui.profile.listener.ProfileActionListener;
import app.ui.visibility.BaseBindingFragment;
import app.util2.AppUtils;
import app.util2.Callback;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.mine.edit.MiSelectCitiesActivity;
import com.galtavik.happy.module.mine.edit.MiSelectCountryActivity;
import com.galtavik.happy.module.mine.edit.MiTextEditActivity;
import com.galtavik.happy.utility.UIHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import pub.devrel.easypermissions.EasyPermissions;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProfileEditFragment extends BaseBindingFragment<ProfileEditBinding> implements ProfileActionListener, EasyPermissions.PermissionCallbacks {
    public static final int DEFAULT_VALUE;
    public boolean workEditable;

    /**
     * Edit code that selects the field applyEdit writes: 1 avatar, 2 name, 3 gender, 4 birthday, 5
     * about, 6 talent, 7 country, 8 welcome, 13 cover, 12 privacy. 10 picks public videos in
     * onVideosUploaded, and 9 changes the crop argument. It must be set before the value arrives,
     * because applyEdit switches on it and not on the request code.
     */
    public int editType;
    /**
     * Upper limit for the birthday picker, in milliseconds. It is taken from the server's time in
     * loadProfile, and the device clock is used when it is still 0.
     */
    public long maxDate;
    /**
     * Target file of the latest camera capture or crop. The 17 and 6709 result branches read it
     * and stop when it is null.
     */
    public File photoFile;
    public int photoDegree;
    public String countryName;
    /**
     * Copy shown by the layout and checked by isProfileIncomplete. applyEdit updates it at the
     * same time as vCard.
     */
    public UserProfile profile;
    /**
     * Update payload sent by onDetailClick. applyEdit writes single fields into it, and
     * onVideosUploaded replaces the video arrays.
     */
    public VCProto.VCard vCard;
    public User user;
    public ThreadItem threadItem;
    public AnchorVideoInfo videoInfo;
    public boolean requestingMainInfo;
    public boolean genderFixed;
    public boolean auditing;
    public String pendingText;
    public SharedPreferences prefs;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Called once a video list upload finishes. It hides the loader and replaces the whole public
     * array when editType is 10, or the whole private array for any other edit code.
     */
    public static void onVideosUploaded(ProfileEditFragment fragment, List<AnchorVideoInfo> list) {
        fragment.setLoadingVisible(false);
        if (fragment.editType == 10) {
            fragment.vCard.publicVideos = fragment.toProtoVideos(list);
        } else {
            fragment.vCard.privateVideos = fragment.toProtoVideos(list);
        }
    }

    public static void showEditSuccess(ProfileEditFragment fragment) {
        Toast.makeText(MiApp.instance,
                R.string.goddess_edit_success, Toast.LENGTH_LONG).show();
    }

    /**
     * Binds the VCard request to this fragment's destroy lifecycle. The load consumer receives the
     * given user and the error consumer receives only the fragment.
     */
    public static void requestVCard(ProfileEditFragment fragment, User user) {
        ChatHelper.subscribeSimple(ApiProvider.requestVCard().compose(fragment.createDestroyObservable()),
                new VCardLoadConsumer(fragment, user), new VCardErrorConsumer(fragment));
    }

    /**
     * 头像、昵称、性别、生日、简介和封面都已填写（或资料尚未加载）时返回 true，
     * 缺失的项会被标红并上报
     */
    public boolean isProfileIncomplete() {
        // With no profile loaded yet the check passes, so callers treat the profile as complete.
        if (profile == null) {
            return true;
        }

        // Every field is checked even after one is missing, so that all missing rows are marked in
        // the accent colour and logged in one pass. Bitwise & is used for this reason, since it
        // does not short-circuit.
        boolean result = true;
        if (TextUtils.isEmpty(profile.getAvatarUrl())) {
            result = false;
            binding.titleText.setTextColor(getResources().getColor(R.color.colorAccent));
            AnalyticsEvents.logGoddessPersonalInfoSubmission(false,"noAvatar");
        }
        result = result & !TextUtils.isEmpty(profile.getName());
        if (TextUtils.isEmpty(profile.getName())) {
            binding.schoolItem.setLeftTextColor(R.color.colorAccent);
            AnalyticsEvents.logGoddessPersonalInfoSubmission(false,"noName");
        }

        result = result & profile.getGender() != 0;
        if (profile.getGender() == 0) {
            binding.jobItem.setLeftTextColor(R.color.colorAccent);
            AnalyticsEvents.logGoddessPersonalInfoSubmission(false,"noGender");
        }

        result = result & profile.getBirthday() != null;
        if (profile.getBirthday() == null) {
            binding.birthdayItem.setLeftTextColor(R.color.colorAccent);
            AnalyticsEvents.logGoddessPersonalInfoSubmission(false,"noBirthday");
        }

        // populateProfile fills an empty about text with a default string before binding, so this
        // check can only fail while the profile has not been populated.
        result = result & !TextUtils.isEmpty(profile.getAbout());
        if (TextUtils.isEmpty(profile.getAbout())) {
            binding.nicknameItem.setLeftTextColor(R.color.colorAccent);
            AnalyticsEvents.logGoddessPersonalInfoSubmission(false,"noAbout");
        }


        // The cover is checked and logged only when all five basic fields are present. A missing
        // cover alone still makes the result false but marks no row.
        if (result) {
            //基础信息齐全后再检查cover信息
            result = result & !TextUtils.isEmpty(profile.getGoddessCoverUrl());
            if (TextUtils.isEmpty(profile.getGoddessCoverUrl())) {
                AnalyticsEvents.logGoddessPersonalInfoSubmission(false,"noCover");
            }
        }
        return result;
    }

    /**
     * Shows the under-review overlay in the container, hides the back icon and the weight text,
     * and logs that the overlay was shown.
     */
    public final void showAuditView() {
        binding.container.setVisibility(View.VISIBLE);
        binding.toolbar.isShowBackIcon(false);
        binding.weightText.setVisibility(View.GONE);

        SelectableItemBinding buttonBinding = (SelectableItemBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_in_audit, binding.container, false);

        // A clickable root with an empty listener consumes taps, so the edit rows beneath the
        // overlay no longer react.
        buttonBinding.getRoot().setClickable(true);
        buttonBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing
            }
        });

        buttonBinding.setItem(this);
        binding.container.addView(buttonBinding.getRoot());
        AnalyticsEvents.logRawEvent("event_goddess_examine_show");
    }

    @Override
    public void tryLazyInit() {
        loadProfile(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_edit;
    }

    /**
     * Starts two independent loads. One loads the manager's chat thread when a manager JID exists.
     * The other refreshes main info and then requests the current user. showResult only decides
     * whether the review outcome is logged.
     */
    public final void loadProfile(final boolean showResult) {
        // onDestroy refreshes main info only while this flag is set, and this clears it.
        requestingMainInfo = false;
        setLoadingVisible(true);
        String managerJid = SessionManager.getInstance().getManagerJid();
        if (!TextUtils.isEmpty(managerJid)) {
            ChatManager.getInstance().getMessageSender()
                    .loadUserThread(managerJid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new ThreadUserConsumer(this),
                            new SilentErrorConsumer(this));
        }

        // 无论是否 exist，一律从服务器拉取 user profile
        SessionManager.getInstance().refreshMainInfo(new Callback() {
            @Override
            public void onResult(Object o) {
                VCProto.MainInfoResponse response = (VCProto.MainInfoResponse) o;
                // A missing response or status -1 stops the chain here, so maxDate and
                // workEditable keep their old values and no user request is made.
                if (response == null || response.status == -1) {
                    return;
                }
                maxDate = response.serverTime;
                workEditable = SessionManager.isWorkEditable();
                if (showResult) {
                    // editStatus 1 is logged as "adopt". Any other value, including 0, is logged
                    // as "refuse".
                    boolean success = response.workInfo.editStatus == 1;
                    Map<String,String> data = AnalyticsEvents.createCommonParams();
                    data.put("result",success?"adopt":"refuse");
                    AnalyticsEvents.sendEvent("event_goddess_examine_result",data);
                }
                LifecycleTransformer lifecycle = createDestroyObservable();
                CurrentUserCallback callback = new CurrentUserCallback(ProfileEditFragment.this);
                // The callback is kept in the base class list when that list exists, before the
                // request is made with the destroy lifecycle.
                if (apiCallbacks != null) {
                    apiCallbacks.add(callback);
                }
                ApiHelper.requestCurrentUserFromServer(lifecycle, callback);
            }
        });
        binding.nameText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBlockClick(View view) {
        // Request code 1 matches the country branch of onActivityResult, which splits the result
        // on "|" and applies the first part with this edit code 7.
        editType = 7;
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, MiSelectCountryActivity.class);
        intent.putExtra("country", countryName);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onLikeClick(View view) {
        Context context = getContext();
        // When the photo permissions are missing, the request is made with code 5 and the method
        // returns. onPermissionsGranted is empty, so the user has to tap again to see the options.
        String[] permissions = PermissionConstants.PHOTO_PERMISSIONS;
        boolean checked = EasyPermissions.hasPermissions(context, permissions); //权限检查与请求
        if (!checked) {
            EasyPermissions.requestPermissions((Activity) getContext(), null, 5, permissions);
            return;
        }

        // Code 13 makes a later crop result upload as a cover and makes applyEdit write coverUrl.
        editType = 13;
        final List<String> options = Arrays.asList(getResources().getStringArray(R.array.photo_selections));
        BottomDialog dialog = new BottomDialog(getActivity(), options, position -> {
            String selectText = options.get(position);
            switch (position) {
                case 0:
                    // Option 0 sets photoFile only when the helper reports the app installed.
                    // Otherwise the tap leaves photoFile unchanged and nothing opens.
                    if (UIHelper.checkLicaInstalled(getActivity())) {
                        photoFile = UIHelper.takePhotoLica(getActivity());
                    }
                    break;
                case 1:
                    photoFile = UIHelper.takePhoto(getActivity());
                    break;
                case 2:
                    // The album pick gives no file yet. The 16 branch of onActivityResult creates
                    // the target file when the pick returns.
                    UIHelper.getPhotoFromAlbum(getActivity());
                    break;
            }
        });
        ((SampleItemBinding) dialog.binding).titleView.setVisibility(View.VISIBLE);
        dialog.show();
    }

    @Override
    public void onUnfollowClick(View view) {
        editType = 1;
        // The picker hands back an avatar URL directly, and applyEdit stores it under edit code 1
        // with no result round trip.
        HeadPortraitPicker picker = new HeadPortraitPicker(getActivity(), false, "personal");
        picker.listener = new HeadPortraitPicker.AvatarSelectListener() {
            @Override
            public void onAvatarSelected(String avatar) {
                applyEdit(avatar);
            }
        };

        picker.binding.getRoot().setBackground(getActivity().getResources().getDrawable(R.drawable.bg_white_corn6));

        picker.showDialog();

    }

    @Override
    public void onShareClick(View view) {
        editType = 2;
        // Request code 2 returns the new name as the "text" extra. The value 22 is passed along
        // with the title and the current name.
        MiTextEditActivity.start(getActivity(), 2, R.string.edit_name, 22, profile.getName(), null);
    }

    @Override
    public void onWelcomeClick(View view) {
        editType = 3;
        final List<String> options = Arrays.asList(getString(R.string.male), getString(R.string.female));
        // Position 0 maps to gender 1 (male) and position 1 to gender 2 (female). 0 is left to
        // mean unset.
        new BottomDialog(getActivity(), options, position -> {
            String selectText = options.get(position);
            int gender = position == 0 ? 1 : 2;
            applyEdit(gender);
        }).show();
    }

    @Override
    public void onFollowClick(View view) {
        // Does nothing until the manager thread has loaded.
        if (threadItem == null) {
            return;
        }
        Context activity = getActivity();
        Intent intent = new Intent(activity, MiMessageChatActivity.class);
        intent.putExtra("TARGET_JID", threadItem.entityId);
        intent.putExtra("SOURCE", "");
        activity.startActivity(intent);

    }

    @Override
    public void onEditClick(View view) {
        editType = 8;
        // Request code 4 carries the welcome text. It is stored as welcome only because editType
        // is 8, since the default result branch passes every "text" extra to applyEdit.
        MiTextEditActivity.start(getActivity(), 4, R.string.edit_welcome, 80, profile.getWelcome(), null);
    }

    @Override
    public void onEntryClick(View view) {
        editType = 5;
        // Request code 3 returns the about text, which applyEdit stores under edit code 5.
        MiTextEditActivity.start(getActivity(), 3, R.string.edit_about, 80, profile.getAbout(), null);
    }

    @Override
    public void onTagClick(View view) {
        Context activity = getActivity();
        Intent intent = new Intent(activity, MiLoginActivity.class);
        intent.putExtra("fromVisitor", false);
        intent.putExtra("source", "edit");
        // CLEAR_TASK together with NEW_TASK starts login in a fresh task and removes the screens
        // under it, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onSettingsClick(View view) {
        editType = 4;
        final int year;
        final int month;
        final int dayOfMonth;

        // Birthdays store months from 1 to 12, while DatePickerDialog counts from 0. A stored
        // 1990-01-01 (also the default when no birthday is set) opens the picker at month index 0.
        UserProfile.Birthday birthday = profile.getBirthday();
        if (birthday != null) {
            year = birthday.year;
            month = birthday.month;
            dayOfMonth = birthday.day;
        } else {
            year = 1990;
            month = 1;
            dayOfMonth = 1;
        }

        if (getActivity() == null) {
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year1, int month1, int dayOfMonth1) {
                // The picker's month is shifted back to 1-based, so picking March, index 2, stores
                // month 3.
                UserProfile.Birthday birthday = new UserProfile.Birthday(year1, month1 + 1, dayOfMonth1);
                applyEdit(birthday);
            }
        }, year, month - 1, dayOfMonth);
        if (maxDate == 0) {
            maxDate = System.currentTimeMillis();
        }
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
    }

    @Override
    public void onMessageClick(View view) {
        editType = 6;
        // Request code 5 returns the talent text, which lands in talent because editType is 6. The
        // last argument is a hint string.
        MiTextEditActivity.start(getActivity(), 5, R.string.edit_talent, 80, profile.getTalent(),
                getResources().getString(R.string.hint_edit_talent));
    }

    @Override
    public void onDetailClick(View view) {

        // isProfileIncomplete returns true when everything required is filled in, so this branch
        // sends the update only for a complete profile, and only once the user record has loaded.
        if (isProfileIncomplete() && user != null) {
            // The user is marked as in review before the request is sent, and the mark is kept
            // even if the request fails.
            user.setMetaString("KEY_IN_AUDIT", "1");
            auditing = true;

            setLoadingVisible(false);
            ApiProvider.requestUpdateVCard(createDestroyObservable(), vCard, new ApiCallback() {
                @Override
                public void onSuccess(Object msg) {
                    VCProto.UpdateVCardResponse rsp = (VCProto.UpdateVCardResponse) msg;
                    dismissLoading();
                    // After a successful save, main info is refreshed with no callback. The review
                    // overlay is shown only for a user whose work is editable.
                    SessionManager.getInstance().refreshMainInfo(null);
                    if (workEditable) {//主播刷新验证界面
                        showAuditView();
                        AnalyticsEvents.logGoddessPersonalInfoSubmission(true,"");
                    }
                    showEditSuccess(ProfileEditFragment.this);
                }

                @Override
                public void onFail(String err) {
                    dismissLoading();
                    AnalyticsEvents.logGoddessPersonalInfoSubmission(false,err);

                }

            });
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.incomplate_information_desc),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * A work-editable user cannot leave through here at all. Otherwise, a complete profile closes
     * the activity at once, and an incomplete one asks first.
     */
    public void handleBack() {
        //资料完整时直接退出，否则弹出确认退出的对话框
        if (workEditable) return;
        if (isProfileIncomplete()) {
            finishActivity();
        } else {
            EditExitDialog dialog = new EditExitDialog(getActivity());
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            };
            // The first button only closes the dialog. The second closes it and then finishes the
            // activity.
            dialog.binding15.firstText.setOnClickListener(new DismissClickListener(dialog));
            dialog.binding15.secondText.setOnClickListener(new ClickWithDismissListener(dialog, listener));
            dialog.showDialog();
        }
    }

    public void populateProfile() {
        UserProfile profileRef = profile;
        // The defaults are filled into the profile object before binding, so the views show them
        // and a later vCard save can carry them.
        if (TextUtils.isEmpty(profileRef.getCountryCode())) {
            profileRef.setCountryCode(AppUtils.getCountryCode());
        }
        if (TextUtils.isEmpty(profileRef.getAbout())) {
            profileRef.setAbout(getString(R.string.default_about));
        }
        if (TextUtils.isEmpty(profileRef.getWelcome())) {
            profileRef.setWelcome(getString(R.string.default_welcome));
        }

        binding.setProfile(profile);
        // Pending bindings are run right away, so the views hold the profile values before the
        // manual view updates below change them.
        binding.executePendingBindings();
        binding.setProfileState(this);
        // The privacy choice is saved as it changes; its city entry picks the cities of the
        // profile's country (request 6).
        binding.genderGroup.init(view -> {
            Intent intent = new Intent(getActivity(), MiSelectCitiesActivity.class);
            intent.putExtra("country", profile.getCountryCode() + "_" + countryName);
            intent.putExtra("cities", JSON.toJSONString(binding.genderGroup.getCities()));
            getActivity().startActivityForResult(intent, 6);
        }, (group, checkedIndex) -> savePrivacy());

        //显示cover
        ChatHelper.loadAvatar(binding.coverImage, profile.getGoddessCoverUrl());
        updateCountryDisplay();
        updateGenderDisplay();

        // A work-editable user with no avatar gets one picked at random and applied through
        // applyEdit, as if they had chosen it.
        if (workEditable && TextUtils.isEmpty(profile.getAvatarUrl())) {
            boolean male = (profile.getGender() == 1);
            List<String> headUrls;
            // The server lists are used only when both the male and the female list are non-empty.
            // Otherwise the bundled resource arrays are used. Gender 0 and 2 both take the female
            // list.
            if ((SessionManager.getInstance().getVeegoInfo() != null) && (SessionManager.getInstance().getVeegoInfo().maleAvatarUrls != null) && (SessionManager.getInstance().getVeegoInfo().maleAvatarUrls.length > 0)
                    && (SessionManager.getInstance().getVeegoInfo().femaleAvatarUrls != null) && (SessionManager.getInstance().getVeegoInfo().femaleAvatarUrls.length > 0)) {
                String[] baseUrls = male && (SessionManager.getInstance().getVeegoInfo() != null) ? SessionManager.getInstance().getVeegoInfo().maleAvatarUrls : SessionManager.getInstance().getVeegoInfo().femaleAvatarUrls;
                headUrls = Arrays.asList(baseUrls);
            } else {
                headUrls = Arrays.asList(getResources().getStringArray(male ? R.array.male_head_urls : R.array.female_head_urls));
            }
            // The index runs from 0 to size minus 2. With 5 URLs, for example, random() times 4
            // gives indices 0 to 3.
            String url = headUrls.get((int) (Math.random() * (headUrls.size() - 1)));

            // Edit code 1 has to be set here, because applyEdit writes whichever field editType
            // names.
            editType = 1;
            applyEdit(url);
        } else {
            ChatHelper.loadAvatar(binding.avatarImage, profile.getAvatarUrl());
        }
    }

    @Override
    public void onDestroy() {
        if (requestingMainInfo) {
            SessionManager.getInstance().refreshMainInfo(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which reports it to the two permission callbacks
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result is ignored, whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 17: {
                if (photoFile == null) {
                    return;
                }
                // The photo's rotation angle is read before the file is processed off the main
                // thread. The save and error consumers finish the camera flow.
                photoDegree = UIHelper.getPhotoDegree(photoFile.getAbsolutePath());
                setLoadingVisible(true);
                ChatHelper.subscribeSimple(Observable.create(new FileRotateSubscriber(this)),
                        new ProfileSaveConsumer(this),
                        new ProfileErrorHandler(this)
                );
                break;
            }
            case 6709: {
                if (photoFile == null) {
                    return;
                }
                String path = photoFile.getAbsolutePath();
                // The same cropped file is uploaded in one of three ways, chosen by the edit code
                // that started the flow: as an avatar (1), as a cover (13), or otherwise as an
                // album picture with a fresh list of uploaded covers.
                if (editType == 1) {
                    setLoadingVisible(false);
                    // Progress is reset to 0 before each upload, and the upload listener then
                    // reports progress from there.
                    showUploadProgress(0);
                    File file = new File(path);
                    LifecycleTransformer lifecycle = createDestroyObservable();
                    ProfileSaveCallback callback = new ProfileSaveCallback(this);
                    if (apiCallbacks != null) {
                        apiCallbacks.add(callback);
                    }
                    ApiHelper.uploadFile(file,
                            lifecycle,
                            callback,
                            new ProfileUploadProgressListener(this)
                    );
                } else if (editType == 13) {
                    setLoadingVisible(false);
                    showUploadProgress(0);
                    File file = new File(path);
                    LifecycleTransformer lifecycle = createDestroyObservable();
                    ProfileSaveFailCallback callback = new ProfileSaveFailCallback(this);
                    if (apiCallbacks != null) {
                        apiCallbacks.add(callback);
                    }
                    ApiHelper.uploadFile(file,
                            lifecycle,
                            callback,
                            new ProfileUploadProgressListenerB(this)
                    );
                } else {
                    setLoadingVisible(false);
                    showUploadProgress(0);

                    List<String> hasUploadedCovers = new ArrayList<>();
                    File file = new File(path);
                    Observable<SendResult> upload = ApiHelper.uploadFile(file, new ProfileUploadProgressListener(this));
                    LifecycleTransformer lifecycle = createDestroyObservable();
                    AlbumSaveCallback callback = new AlbumSaveCallback(this, hasUploadedCovers);
                    if (apiCallbacks != null) {
                        apiCallbacks.add(callback);
                    }
                    ApiHelper.handleObservable(upload, lifecycle, callback);
                }
                break;
            }
            case 16: {
                if (data == null) {
                    return;
                }
                // Album pictures need no rotation. The picked image is cropped into a new
                // temporary JPEG in the activity's external cache, named with the current date and
                // time.
                photoDegree = 0;
                File file = null;
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                try {
                    file = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", getActivity().getExternalCacheDir());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                photoFile = file;
                // When the temporary file cannot be created, the exception is printed and the crop
                // is not started.
                if (photoFile == null) {
                    return;
                }
                cropPhoto(data.getData(), Uri.fromFile(photoFile));

                break;
            }
            case 6: {
                if (data == null) {
                    return;
                }
                String jsonCities = data.getStringExtra("cities");
                // The cities come back as a JSON string array. They replace the group's list and
                // are saved right away, together with the current privacy choice.
                List<String> list = JSON.parseArray(jsonCities, String.class);
                binding.genderGroup.setCities(list);
                savePrivacy();
                break;
            }
            case 18:
            case 19: {
                if (data == null) {
                    return;
                }
                String path = null;

                // A camera recording path given in the extra takes priority. Otherwise a file URI
                // is used as a plain path, and any other URI is resolved through the MediaStore
                // DATA column.
                if (!TextUtils.isEmpty(data.getStringExtra("camera_video_path"))) {
                    path = data.getStringExtra("camera_video_path");
                } else {
                    final Uri uri = data.getData();
                    if ("file".equals(uri.getScheme())) {
                        path = uri.getPath();
                    } else {
                        Cursor cursor = null;
                        try {
                            String[] projection = {MediaStore.Images.Media.DATA};
                            cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            path = cursor.getString(columnIndex);
                        } catch (Exception e) {
                            String error = e.getMessage();
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                    // The thumbnail name uses the current milliseconds, so each call writes a new
                    // file in the app's external cache.
                    String thumbnailPath = MiApp.instance.getExternalCacheDir() + "/" + System.currentTimeMillis() + "_thumbnail" + ".jpg";
                    File thumbnailFile = new File(thumbnailPath);
                    boolean thumbnailOk = true;
                    try {
                        if (thumbnailFile.exists()) {
                            thumbnailFile.delete();
                        }
                        if (!thumbnailFile.getParentFile().exists()) {
                            thumbnailFile.getParentFile().mkdirs();
                        }
                        if (!thumbnailFile.exists()) {
                            thumbnailFile.createNewFile();
                        }
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(thumbnailFile));
                        videoThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed thumbnail does not stop the upload. The video is sent with a
                        // null thumbnail file instead.
                        thumbnailOk = false;
                    }


                    setLoadingVisible(false);
                    showUploadProgress(0);
                    videoInfo = new AnchorVideoInfo();
                    long operateStart = System.currentTimeMillis();
                    // The video file is uploaded first, and the next step then runs with the video
                    // file and the thumbnail. The start time goes to the callback, which finishes
                    // the flow.
                    Observable<SendResult> videoObservable = ApiHelper.uploadFile(file, new ProfileUploadProgressListener(this))
                            .flatMap(new VideoUploadFunction(this, file,
                                    thumbnailOk ? new File(thumbnailPath) : null));
                    LifecycleTransformer lifecycle = createDestroyObservable();
                    VideoSaveCallback callback = new VideoSaveCallback(this, operateStart);
                    if (apiCallbacks != null) {
                        apiCallbacks.add(callback);
                    }
                    ApiHelper.handleObservable(videoObservable, lifecycle, callback);
                }
                break;
            }
            default: {
                if (data == null) {
                    return;
                }
                // Text and country results are dropped while the profile is unloaded, because
                // applyEdit reads and writes it.
                if (profile == null) {
                    // 如果profile为空，则跳过任何修改属性的操作
                    return;
                }
                if (requestCode == 2) {
                    String nickname = data.getStringExtra("text");
                    applyEdit(nickname);
                } else if (requestCode == 3) {
                    String about = data.getStringExtra("text");
                    applyEdit(about);
                } else if (requestCode == 5) {
                    String msg = data.getStringExtra("text");
                    applyEdit(msg);
                } else if (requestCode == 4) {
                    String msg = data.getStringExtra("text");
                    applyEdit(msg);
                } else if (requestCode == 1) {
                    String highlightCountry = data.getStringExtra("country");
                    // The country result is split on "|" and only the first part is applied. For
                    // example, a result "IN|India" applies "IN".
                    String[] hc = highlightCountry.split("\\|");

                    applyEdit(hc[0]);
                }
                break;
            }
        }
    }

    public void applyEdit(Object obj) {
        // The first switch fills the outgoing vCard and the second updates the shown profile and
        // UI. Codes without a case, such as 12, change neither.
        switch (editType) {
            case 1:
                vCard.avatarUrl = profile.getAvatarUrl();
                vCard.avatarUrl = (String) obj;
                break;

            case 2:
                vCard.nickName = profile.getName();
                vCard.nickName = (String) obj;
                break;

            case 3:
                vCard.gender = profile.getGender();
                vCard.gender = (int) obj;
                break;

            case 4:
                profile.getBirthday();
                UserProfile.Birthday birthday = (UserProfile.Birthday) obj;
                // A null birthday leaves vCard.dateOfBirth unchanged, while the second switch
                // still stores null in the profile.
                if (birthday != null) {
                    vCard.dateOfBirth = birthday.toFormatedString();
                }
                break;

            case 5:
                vCard.about = profile.getAbout();
                vCard.about = (String) obj;
                break;

            case 6:
                vCard.talent = profile.getTalent();
                vCard.talent = (String) obj;
                break;

            case 7:
                vCard.countryCode = profile.getCountryCode();
                vCard.countryCode = (String) obj;
                break;

            case 8:
                vCard.welcome = profile.getWelcome();
                vCard.welcome = (String) obj;
                break;

            case 13:
                vCard.coverUrl = profile.getGoddessCoverUrl();
                vCard.coverUrl = (String) obj;
                break;
        }
        switch (editType) {
            case 1:
                profile.setAvatarUrl((String) obj);
                ChatHelper.loadAvatar(binding.avatarImage, profile.getAvatarUrl());
                // Resetting the label colour clears the accent mark that isProfileIncomplete set
                // on a missing field.
                binding.titleText.setTextColor(getResources().getColor(R.color.message_des));
                break;
            case 2:
                profile.setName((String) obj);
                binding.schoolItem.setLeftTextColor(R.color.message_des);
                break;
            case 3:
                profile.setGender((int) obj);
                updateGenderDisplay();
                binding.jobItem.setLeftTextColor(R.color.message_des);
                // The gender and country are also mirrored into local config. Only a changed value
                // is written.
                saveProfilePrefs(profile);
                break;
            case 4:
                profile.setBirthday((UserProfile.Birthday) obj);
                binding.birthdayItem.setLeftTextColor(R.color.message_des);
                break;
            case 5:
                profile.setAbout((String) obj);
                binding.nicknameItem.setLeftTextColor(R.color.message_des);
                break;
            case 6:
                profile.setTalent((String) obj);
                break;
            case 7:
                profile.setCountryCode((String) obj);
                updateCountryDisplay();
                // A new country resets privacy to index 0 and clears the cities, since cities
                // belong to a single country. savePrivacy then sets editType to 12.
                binding.genderGroup.check(0);
                binding.genderGroup.setCities(null);
                savePrivacy();
                saveProfilePrefs(profile);
                break;

            case 8:
                profile.setWelcome((String) obj);
                break;

            case 13:
                profile.setGoddessCoverUrl((String) obj);
                ChatHelper.loadAvatar(binding.coverImage, profile.getGoddessCoverUrl());
                binding.heightText.setTextColor(getResources().getColor(R.color.message_des));
                break;
        }
    }

    public final void savePrivacy() {
        // After this, editType is 12, so a later applyEdit does nothing unless a handler sets a
        // new edit code first.
        editType = 12;
        int checkIndex = binding.genderGroup.getCheckIndex();
        final List<KeyValue> list = new ArrayList<>();
        // Index 1 sends one pair per chosen city, index 2 sends a single pair with a null city,
        // and any other index sends an empty list. For example, country "IN" with two cities gives
        // two pairs.
        if (checkIndex == 1) {
            for (String city : binding.genderGroup.getCities()) {
                KeyValue kv = new KeyValue(profile.getCountryCode(), city);
                list.add(kv);
            }
        } else if (checkIndex == 2) {
            list.add(new KeyValue(profile.getCountryCode(), null));
        }

        LifecycleTransformer lifecycle = createDestroyObservable();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object msg) {
                dismissLoading();
                if (getActivity() != null) {
                    // A successful save marks the host activity's result as OK.
                    getActivity().setResult(Activity.RESULT_OK);
                }
                AnalyticsEvents.logSuccessWithData("event_edit_privacy_save", new Gson().toJson(list));
            }

            @Override
            public void onFail(String err) {
                dismissLoading();
                AnalyticsEvents.logFailureEvent("event_edit_privacy_save", err);
                Toast.makeText(getActivity(), R.string.save_fail, Toast.LENGTH_SHORT).show();
            }
        };
        if (apiCallbacks != null) {
            apiCallbacks.add(callback);
        }
        ApiHelper.updateProfileList(lifecycle, list, callback);
    }

    public final void updateCountryDisplay() {
        UserProfile profile1 = profile;
        profile1.getCountryCode();
        // countryName is used both here and in the extras for the country and city pickers, so it
        // must be refreshed whenever the country code changes.
        countryName = ChatHelper.findCountryName(profile1.getCountryCode());
        binding.locationItem.setRightText(countryName);
    }

    public final void updateGenderDisplay() {
        int gender = profile.getGender();
        TextView rightTextView = binding.jobItem.getRightTextView();
        // Gender 0 shows the hint in the accent colour. Any other value shows male for 1 and
        // female for anything else.
        if (gender == 0) {
            rightTextView.setText(R.string.gender_hint);
            rightTextView.setTextAppearance(getActivity(), R.style.TextAppearance_12sp_80black);
            rightTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rightTextView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            rightTextView.setText(gender == 1 ? R.string.male : R.string.female);
            rightTextView.setTextAppearance(getActivity(), R.style.TextAppearance_14sp_black80_medium);

            if (genderFixed) {
                rightTextView.setTextColor(getResources().getColor(R.color.black_alpha_30));
            }
            // Once a gender is set, the row is disabled, so gender cannot be changed again from
            // this screen.
            binding.jobItem.setEnabled(false);
        }
    }

    public final void saveProfilePrefs(UserProfile profile) {
        int gender1 = profile.getGender();
        String gender;
        // Gender 2 maps to "female", 1 to "male" and 0 to "none". Any other value is saved as an
        // empty string.
        switch (gender1) {
            case 2:
                gender = "female";
                break;
            case 1:
                gender = "male";
                break;
            case 0:
                gender = "none";
                break;
            default:
                gender = "";
                break;
        }

        if (!TextUtils.equals(gender, AppConfig.getInstance().getStringConfig("profile_gender"))) {
            AppConfig.getInstance().saveString("profile_gender", gender);
        }
        String countryCode = profile.getCountryCode();
        if (!TextUtils.equals(countryCode, AppConfig.getInstance().getStringConfig("profile_country_code"))) {
            AppConfig.getInstance().saveString("profile_country_code", countryCode);
        }
    }

    // Permission
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    public final VCProto.VideoInfo toProtoVideoInfo(AnchorVideoInfo videoInfo) {
        VCProto.VideoInfo protoVideoInfo = new VCProto.VideoInfo();
        protoVideoInfo.thumbnailUrl = videoInfo.thumbnailUrl;
        protoVideoInfo.videoUrl = videoInfo.videoUrl;
        protoVideoInfo.checkSum = videoInfo.checkSum;

        return protoVideoInfo;
    }

    /**
     * The result has one entry per list item, in the same order. An empty list gives an empty
     * array.
     */
    public final VCProto.VideoInfo[] toProtoVideos(List<AnchorVideoInfo> videoList) {
        VCProto.VideoInfo[] protoVideoInfos = new VCProto.VideoInfo[videoList.size()];
        for (int i = 0; i < videoList.size(); i++) {
            protoVideoInfos[i] = toProtoVideoInfo(videoList.get(i));
        }
        return protoVideoInfos;
    }

    public final void cropPhoto(Uri uri, Uri output) {
        // Passes 3 and then 4 when editType is 9, or 3 in every other case, to the crop helper.
        int zoom = editType == 9 ? 4 : 3;
        UIHelper.cropPhoto(uri, output, 3, zoom, getActivity());
    }
}
