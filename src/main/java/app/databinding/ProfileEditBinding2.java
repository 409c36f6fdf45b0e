/*
 * Binds a UserProfile and a ProfileActionListener presenter to a profile edit screen. The
 * constructors map 28 slots from root, pass 26 to the superclass and keep slots 0 and 1 as
 * headerLayout and footerLayout. setProfile registers the profile at local field 0, so its
 * property changes return through onFieldChange and onChangeProfile as per-property dirty bits.
 * setProfileState marks the presenter. executeBindings takes the bits under lock, refreshes the
 * cached click listeners when the presenter or invalidate bit is set, and updates only the texts
 * whose bits are set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileEditBinding2 extends ProfileEditBinding {
    /**
     * Places fifteen ids at slots 13 to 27; mapBindings fills the remaining slots 0 to 12 from
     * views tagged with their index. Each slot number must match the cast in the private
     * constructor, or a view is handed over under the wrong type.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();

    static {
        VIEW_IDS.put(com.live.veegopro.chat.R.id.toolbar, 13);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.tv_need_edit, 14);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.fl_root, 15);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.tv_avatar, 16);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.iv_avatar, 17);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.tv_goddess_cover, 18);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.iv_goddess_cover, 19);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.edit_tips, 20);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.ll_submit, 21);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.ll_anchor_edit, 22);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.av_photo, 23);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.public_video_view, 24);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.private_video_view, 25);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.prg, 26);
        VIEW_IDS.put(com.live.veegopro.chat.R.id.fl_audit, 27);
    }

    // views
    public final android.widget.LinearLayout headerLayout;
    /**
     * headerLayout is slot 0 and gets no listener or text here; footerLayout is slot 1 and is
     * bound to the listener that calls onDetailClick.
     */
    public final android.widget.LinearLayout footerLayout;
    // listeners
    public app.databinding.ProfileEditBinding2.ProfileAudioClickListener clickListenerL;
    /**
     * Each of these fields stays null until a pass runs with a non-null profileState, which
     * creates the listener. Later passes reuse the same object, so views keep one listener
     * instance while the presenter behind it changes.
     */
    public app.databinding.ProfileEditBinding2.ProfilePhotoClickListener clickListenerC;
    public app.databinding.ProfileEditBinding2.ProfileCoverClickListener clickListenerD;
    public app.databinding.ProfileEditBinding2.ProfileWelcomeClickListener clickListenerE;
    public app.databinding.ProfileEditBinding2.ProfileNameClickListener clickListenerF;
    public app.databinding.ProfileEditBinding2.ProfileLocationClickListener clickListenerG;
    public app.databinding.ProfileEditBinding2.ProfileGenderClickListener clickListenerH;
    public app.databinding.ProfileEditBinding2.ProfileAboutClickListener clickListenerI;
    public app.databinding.ProfileEditBinding2.ProfileTalentClickListener clickListenerJ;
    public app.databinding.ProfileEditBinding2.ProfileSaveClickListener clickListenerK;
    public app.databinding.ProfileEditBinding2.ProfileAvatarClickListener clickListenerA;
    public app.databinding.ProfileEditBinding2.ProfileBirthdayClickListener clickListenerB;

    public ProfileEditBinding2(DataBindingComponent bindingComponent, View root) {
        // Twenty-eight slots cover indices 0 to 27. Chaining to the private constructor lets
        // mapBindings run before the superclass call, which Java requires to come first.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, VIEW_IDS));
    }

    private ProfileEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that setProfile fills
        // through updateRegistration(0, ...). Arguments match the superclass parameters by
        // position, so swapping two same-typed entries, such as the StateAnimatorButtons from
        // slots 11 and 10, would silently swap which button each field names.
        super(bindingComponent, root, 1
                , (com.galtavik.happy.ui.widgets.AlbumView) bindings[23]
                , (android.widget.TextView) bindings[20]
                , (android.widget.FrameLayout) bindings[27]
                , (android.widget.FrameLayout) bindings[15]
                , (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[17]
                , (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[19]
                , (com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton) bindings[11]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[21]
                , (com.galtavik.happy.ui.widgets.ProfileRadioGroup) bindings[26]
                , (com.galtavik.happy.ui.widgets.AlbumVideoView) bindings[25]
                , (com.galtavik.happy.ui.widgets.AlbumPublicVideoView) bindings[24]
                , (com.galtavik.happy.ui.widgets.Toolbar) bindings[13]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (com.galtavik.happy.ui.widgets.UserItemView) bindings[4]
                , (com.galtavik.happy.ui.widgets.UserItemView) bindings[6]
                , (com.galtavik.happy.ui.widgets.UserItemView) bindings[8]
                , (com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton) bindings[10]
                , (com.galtavik.happy.ui.widgets.UserItemView) bindings[5]
                , (com.galtavik.happy.ui.widgets.UserItemView) bindings[3]
                , (com.galtavik.happy.ui.widgets.UserItemView) bindings[7]
                , (com.galtavik.happy.ui.widgets.UserItemHintView) bindings[9]
        );
        // Clearing the index tags that mapBindings read leaves the thirteen tagged views untagged,
        // and setRootTag then links root back to this binding.
        this.followButton.setTag(null);
        this.infoLayout.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.bioText.setTag(null);
        this.nicknameItem.setTag(null);
        this.birthdayItem.setTag(null);
        this.locationItem.setTag(null);
        this.saveButton.setTag(null);
        this.jobItem.setTag(null);
        this.schoolItem.setTag(null);
        this.incomeItem.setTag(null);
        this.hintItem.setTag(null);
        setRootTag(root);
        // dirtyFlags is all ones from its field initializer, which runs once super returns.
        // invalidateAll then narrows it to 0x200, a bit included in every mask of executeBindings,
        // so the first pass wires listeners when a presenter exists and sets all five texts.
        invalidateAll();
    }

    @Override
    public void setProfile(com.galtavik.happy.model.UserProfile Profile) {
        // Registering before storing moves the change listener off the previous profile and onto
        // this one, so edits to the old object no longer mark this binding dirty. A null profile
        // only drops the registration.
        updateRegistration(0, Profile);
        this.profile = Profile;
        synchronized (this) {
            // Bit 0x1 sits in every text mask but not in the listener mask 0x204, so a new profile
            // redoes the five texts and leaves the click listeners alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        // requestRebind schedules a pass rather than running one, so several setters called in a
        // row share one executeBindings.
        super.requestRebind();
    }
    @Override
    public void setProfileState(app.ui.profile.listener.ProfileActionListener ProfileState) {
        this.profileState = ProfileState;
        synchronized (this) {
            // Bit 0x4 appears only in mask 0x204, so a new presenter rewires the listeners without
            // reading any profile value.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assignment rather than OR drops any pending property bits, which loses
                    // nothing because 0x200 alone triggers every step of the pass.
                    dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that the setters and onChangeProfile write under, so bits
            // raised on another thread are seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 32, 16, 76 and 5 all return true; any other id returns false, so the caller can tell
        // this layout did not take the variable.
        if (32 == variableId) {
            Boolean HorizontalLayout = (Boolean) variable;
        }
        else if (16 == variableId) {
            // Ids 16 and 76 go through the setters, so they raise bits 0x4 and 0x1 and request a
            // rebind just as direct calls do.
            setProfileState((app.ui.profile.listener.ProfileActionListener) variable);
        }
        else if (76 == variableId) {
            setProfile((com.galtavik.happy.model.UserProfile) variable);
        }
        else if (5 == variableId) {
            com.galtavik.happy.model.UserProfile.Birthday Id = (com.galtavik.happy.model.UserProfile.Birthday) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the profile registered in setProfile and the only observable slot; any
        // other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.galtavik.happy.model.UserProfile) object, fieldId);
        }
        return false;
    }
    // fieldId 0 marks the whole profile as changed, the others single properties
    private boolean onChangeProfile(com.galtavik.happy.model.UserProfile Profile, int fieldId) {
        // Sets the same bit as setProfile, so one whole-object notification redoes all five texts
        // on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        // An unknown field id sets no bit and returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one lock means a setter or field change that arrives
        // during the pass raises fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults reach the views when profile or profileState is null: the texts fall back
        // to "" and the listener locals stay null.
        com.galtavik.happy.model.UserProfile.Birthday profileBirthday = null;
        app.ui.profile.listener.ProfileActionListener profileState = this.profileState;
        // The fields are read once into locals, so a setter running mid-pass cannot mix an old and
        // a new profile or presenter within one pass.
        com.galtavik.happy.model.UserProfile profile = this.profile;
        java.lang.String profileAbout = null;
        app.databinding.ProfileEditBinding2.ProfileAudioClickListener clickListenerLProfileStateHighProfileCallProfileStateOnIncomeClick = null;
        app.databinding.ProfileEditBinding2.ProfilePhotoClickListener clickListenerCProfileStateHighFollowersProfileStateOnFbProfileClick = null;
        boolean javaLangStringProfileEmptyAbout = false;
        java.lang.String javaLangStringProfileAboutJavaLangStringEmpty = null;
        app.databinding.ProfileEditBinding2.ProfileCoverClickListener clickListenerDProfileStateHighHintProfileStateOnPrivateItem1 = null;
        app.databinding.ProfileEditBinding2.ProfileWelcomeClickListener clickListenerEProfileStateHighSchoolProfileStateOnPrivateItem2 = null;
        boolean javaLangStringProfileBirthdayJavaLangNull = false;
        java.lang.String javaLangStringProfileBirthdayJavaLangString = null;
        app.databinding.ProfileEditBinding2.ProfileNameClickListener clickListenerFProfileStateHighJobProfileStateOnPrivateItem3 = null;
        boolean javaLangStringProfileEmptyWelcome = false;
        app.databinding.ProfileEditBinding2.ProfileLocationClickListener clickListenerGProfileStateHighLocationProfileStateOnPrivateItem4 = null;
        java.lang.String profileWelcome = null;
        java.lang.String javaLangStringProfileWelcomeJavaLangStringEmpty = null;
        app.databinding.ProfileEditBinding2.ProfileGenderClickListener clickListenerHProfileStateHighGenderProfileStateOnSaveBio = null;
        java.lang.String javaLangStringProfileName = null;
        java.lang.String javaLangStringProfileNameJavaLangStringEmpty = null;
        app.databinding.ProfileEditBinding2.ProfileAboutClickListener clickListenerIProfileStateHighWebProfileStateOnSaveNickName = null;
        boolean javaLangStringProfileEmptyTalent = false;
        app.databinding.ProfileEditBinding2.ProfileTalentClickListener clickListenerJProfileStateHighZhihuProfileStateOnSaveInfo = null;
        app.databinding.ProfileEditBinding2.ProfileSaveClickListener clickListenerKProfileStateHighWeiboProfileStateOnSaveScore = null;
        java.lang.String profileTalent = null;
        app.databinding.ProfileEditBinding2.ProfileAvatarClickListener clickListenerAProfileStateHighUncheckedProfileStateOnSaveEvent = null;
        java.lang.String javaLangStringProfileTalentJavaLangStringEmpty = null;
        app.databinding.ProfileEditBinding2.ProfileBirthdayClickListener clickListenerBProfileStateHighCheckedProfileStateOnSaveUser = null;
        boolean javaLangStringProfileEmptyName = false;

        // Mask 0x204 is the presenter bit plus the invalidate bit. With a null profileState the
        // listener locals stay null, so the last block sets null click listeners on all thirteen
        // views. The cached objects still keep the previous presenter in value.
        if ((dirtyFlags & 0x204L) != 0) {
                if (profileState != null) {
                    // listeners are cached and only get the current presenter
                    clickListenerLProfileStateHighProfileCallProfileStateOnIncomeClick = clickListenerL;
                    if (clickListenerLProfileStateHighProfileCallProfileStateOnIncomeClick == null) {
                        clickListenerLProfileStateHighProfileCallProfileStateOnIncomeClick = new app.databinding.ProfileEditBinding2.ProfileAudioClickListener();
                        clickListenerL = clickListenerLProfileStateHighProfileCallProfileStateOnIncomeClick;
                    }
                    clickListenerLProfileStateHighProfileCallProfileStateOnIncomeClick.value = profileState;
                    clickListenerCProfileStateHighFollowersProfileStateOnFbProfileClick = clickListenerC;
                    if (clickListenerCProfileStateHighFollowersProfileStateOnFbProfileClick == null) {
                        clickListenerCProfileStateHighFollowersProfileStateOnFbProfileClick = new app.databinding.ProfileEditBinding2.ProfilePhotoClickListener();
                        clickListenerC = clickListenerCProfileStateHighFollowersProfileStateOnFbProfileClick;
                    }
                    clickListenerCProfileStateHighFollowersProfileStateOnFbProfileClick.value = profileState;
                    clickListenerDProfileStateHighHintProfileStateOnPrivateItem1 = clickListenerD;
                    if (clickListenerDProfileStateHighHintProfileStateOnPrivateItem1 == null) {
                        clickListenerDProfileStateHighHintProfileStateOnPrivateItem1 = new app.databinding.ProfileEditBinding2.ProfileCoverClickListener();
                        clickListenerD = clickListenerDProfileStateHighHintProfileStateOnPrivateItem1;
                    }
                    clickListenerDProfileStateHighHintProfileStateOnPrivateItem1.value = profileState;
                    clickListenerEProfileStateHighSchoolProfileStateOnPrivateItem2 = clickListenerE;
                    if (clickListenerEProfileStateHighSchoolProfileStateOnPrivateItem2 == null) {
                        clickListenerEProfileStateHighSchoolProfileStateOnPrivateItem2 = new app.databinding.ProfileEditBinding2.ProfileWelcomeClickListener();
                        clickListenerE = clickListenerEProfileStateHighSchoolProfileStateOnPrivateItem2;
                    }
                    clickListenerEProfileStateHighSchoolProfileStateOnPrivateItem2.value = profileState;
                    clickListenerFProfileStateHighJobProfileStateOnPrivateItem3 = clickListenerF;
                    if (clickListenerFProfileStateHighJobProfileStateOnPrivateItem3 == null) {
                        clickListenerFProfileStateHighJobProfileStateOnPrivateItem3 = new app.databinding.ProfileEditBinding2.ProfileNameClickListener();
                        clickListenerF = clickListenerFProfileStateHighJobProfileStateOnPrivateItem3;
                    }
                    clickListenerFProfileStateHighJobProfileStateOnPrivateItem3.value = profileState;
                    clickListenerGProfileStateHighLocationProfileStateOnPrivateItem4 = clickListenerG;
                    if (clickListenerGProfileStateHighLocationProfileStateOnPrivateItem4 == null) {
                        clickListenerGProfileStateHighLocationProfileStateOnPrivateItem4 = new app.databinding.ProfileEditBinding2.ProfileLocationClickListener();
                        clickListenerG = clickListenerGProfileStateHighLocationProfileStateOnPrivateItem4;
                    }
                    clickListenerGProfileStateHighLocationProfileStateOnPrivateItem4.value = profileState;
                    clickListenerHProfileStateHighGenderProfileStateOnSaveBio = clickListenerH;
                    if (clickListenerHProfileStateHighGenderProfileStateOnSaveBio == null) {
                        clickListenerHProfileStateHighGenderProfileStateOnSaveBio = new app.databinding.ProfileEditBinding2.ProfileGenderClickListener();
                        clickListenerH = clickListenerHProfileStateHighGenderProfileStateOnSaveBio;
                    }
                    clickListenerHProfileStateHighGenderProfileStateOnSaveBio.value = profileState;
                    clickListenerIProfileStateHighWebProfileStateOnSaveNickName = clickListenerI;
                    if (clickListenerIProfileStateHighWebProfileStateOnSaveNickName == null) {
                        clickListenerIProfileStateHighWebProfileStateOnSaveNickName = new app.databinding.ProfileEditBinding2.ProfileAboutClickListener();
                        clickListenerI = clickListenerIProfileStateHighWebProfileStateOnSaveNickName;
                    }
                    clickListenerIProfileStateHighWebProfileStateOnSaveNickName.value = profileState;
                    clickListenerJProfileStateHighZhihuProfileStateOnSaveInfo = clickListenerJ;
                    if (clickListenerJProfileStateHighZhihuProfileStateOnSaveInfo == null) {
                        clickListenerJProfileStateHighZhihuProfileStateOnSaveInfo = new app.databinding.ProfileEditBinding2.ProfileTalentClickListener();
                        clickListenerJ = clickListenerJProfileStateHighZhihuProfileStateOnSaveInfo;
                    }
                    clickListenerJProfileStateHighZhihuProfileStateOnSaveInfo.value = profileState;
                    clickListenerKProfileStateHighWeiboProfileStateOnSaveScore = clickListenerK;
                    if (clickListenerKProfileStateHighWeiboProfileStateOnSaveScore == null) {
                        clickListenerKProfileStateHighWeiboProfileStateOnSaveScore = new app.databinding.ProfileEditBinding2.ProfileSaveClickListener();
                        clickListenerK = clickListenerKProfileStateHighWeiboProfileStateOnSaveScore;
                    }
                    clickListenerKProfileStateHighWeiboProfileStateOnSaveScore.value = profileState;
                    clickListenerAProfileStateHighUncheckedProfileStateOnSaveEvent = clickListenerA;
                    if (clickListenerAProfileStateHighUncheckedProfileStateOnSaveEvent == null) {
                        clickListenerAProfileStateHighUncheckedProfileStateOnSaveEvent = new app.databinding.ProfileEditBinding2.ProfileAvatarClickListener();
                        clickListenerA = clickListenerAProfileStateHighUncheckedProfileStateOnSaveEvent;
                    }
                    clickListenerAProfileStateHighUncheckedProfileStateOnSaveEvent.value = profileState;
                    clickListenerBProfileStateHighCheckedProfileStateOnSaveUser = clickListenerB;
                    if (clickListenerBProfileStateHighCheckedProfileStateOnSaveUser == null) {
                        clickListenerBProfileStateHighCheckedProfileStateOnSaveUser = new app.databinding.ProfileEditBinding2.ProfileBirthdayClickListener();
                        clickListenerB = clickListenerBProfileStateHighCheckedProfileStateOnSaveUser;
                    }
                    clickListenerBProfileStateHighCheckedProfileStateOnSaveUser.value = profileState;
            }
        }
        // Passes when any of the five property masks hits. Each mask combines the profile bit 0x1,
        // the invalidate bit 0x200 and one property bit, so a new profile or a full invalidate
        // enters all five branches.
        if (((dirtyFlags & 0x221L) != 0) 
            || ((dirtyFlags & 0x211L) != 0) 
            || ((dirtyFlags & 0x301L) != 0) 
            || ((dirtyFlags & 0x281L) != 0) 
            || ((dirtyFlags & 0x241L) != 0)) {

                // Null and empty both become "", since TextUtils.isEmpty treats null as empty,
                // while an about of "Hi" stays "Hi". The result goes to nicknameItem.
                if ((dirtyFlags & 0x221L) != 0) {
                        if (profile != null) {
                            // read profile.about
                            profileAbout = profile.getAbout();
                        }

                        // read TextUtils.isEmpty(profile.about)
                        javaLangStringProfileEmptyAbout = android.text.TextUtils.isEmpty(profileAbout);
                    if((dirtyFlags & 0x221L) != 0) {
                        if(javaLangStringProfileEmptyAbout) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                        // read TextUtils.isEmpty(profile.about) ? "" : profile.about
                        javaLangStringProfileAboutJavaLangStringEmpty = ((javaLangStringProfileEmptyAbout) ? ("") : (profileAbout));
                }
                // The null test guards the toFormatedString call, so a profile with no birthday,
                // or no profile at all, shows "" instead of failing on a null birthday.
                if ((dirtyFlags & 0x241L) != 0) {
                        if (profile != null) {
                            // read profile.birthday
                            profileBirthday = profile.getBirthday();
                        }

                        // read profile.birthday != null
                        javaLangStringProfileBirthdayJavaLangNull = (profileBirthday) != (null);
                    if((dirtyFlags & 0x241L) != 0) {
                        if(javaLangStringProfileBirthdayJavaLangNull) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                        // read (profile.birthday != null) ? (profile.birthday.toFormatedString()) : ""
                        javaLangStringProfileBirthdayJavaLangString = ((javaLangStringProfileBirthdayJavaLangNull) ? (profileBirthday.toFormatedString()) : (""));
                }
                // The name follows the same empty-to-"" rule under mask 0x211, and the result goes
                // to schoolItem.
                if ((dirtyFlags & 0x211L) != 0) {
                        if (profile != null) {
                            // read profile.name
                            javaLangStringProfileName = profile.getName();
                        }

                        // read TextUtils.isEmpty(profile.name)
                        javaLangStringProfileEmptyName = android.text.TextUtils.isEmpty(javaLangStringProfileName);
                    if((dirtyFlags & 0x211L) != 0) {
                        if(javaLangStringProfileEmptyName) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }

                        // read TextUtils.isEmpty(profile.name) ? "" : profile.name
                        javaLangStringProfileNameJavaLangStringEmpty = ((javaLangStringProfileEmptyName) ? ("") : (javaLangStringProfileName));
                }
                // Talent follows the same rule under mask 0x281 and feeds incomeItem.
                if ((dirtyFlags & 0x281L) != 0) {
                        if (profile != null) {
                            // read profile.talent
                            profileTalent = profile.getTalent();
                        }

                        // read TextUtils.isEmpty(profile.talent)
                        javaLangStringProfileEmptyTalent = android.text.TextUtils.isEmpty(profileTalent);
                    if((dirtyFlags & 0x281L) != 0) {
                        if(javaLangStringProfileEmptyTalent) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }

                        // read TextUtils.isEmpty(profile.talent) ? "" : profile.talent
                        javaLangStringProfileTalentJavaLangStringEmpty = ((javaLangStringProfileEmptyTalent) ? ("") : (profileTalent));
                }
                // Welcome follows the same rule under mask 0x301 and feeds hintItem.
                if ((dirtyFlags & 0x301L) != 0) {
                        if (profile != null) {
                            // read profile.welcome
                            profileWelcome = profile.getWelcome();
                        }

                        // read TextUtils.isEmpty(profile.welcome)
                        javaLangStringProfileEmptyWelcome = android.text.TextUtils.isEmpty(profileWelcome);
                    if((dirtyFlags & 0x301L) != 0) {
                        if(javaLangStringProfileEmptyWelcome) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                        // read TextUtils.isEmpty(profile.welcome) ? "" : profile.welcome
                        javaLangStringProfileWelcomeJavaLangStringEmpty = ((javaLangStringProfileEmptyWelcome) ? ("") : (profileWelcome));
                }
        }

        // The view-to-listener pairing here is what decides which presenter callback each view
        // fires; each row opens the editor of the value it shows below (name, about, birthday,
        // talent, welcome) or that the fragments put in it (gender, country).
        if ((dirtyFlags & 0x204L) != 0) {
            // followButton and avatarImage share listener A, so a tap on either calls
            // onUnfollowClick.
            this.followButton.setOnClickListener(clickListenerAProfileStateHighUncheckedProfileStateOnSaveEvent);
            this.avatarImage.setOnClickListener(clickListenerAProfileStateHighUncheckedProfileStateOnSaveEvent);
            // infoLayout and incomeItem share listener J, which calls onMessageClick; footerLayout
            // uses K for onDetailClick.
            this.infoLayout.setOnClickListener(clickListenerJProfileStateHighZhihuProfileStateOnSaveInfo);
            this.footerLayout.setOnClickListener(clickListenerKProfileStateHighWeiboProfileStateOnSaveScore);
            // bioText and jobItem share listener H, which calls onWelcomeClick.
            this.bioText.setOnClickListener(clickListenerHProfileStateHighGenderProfileStateOnSaveBio);
            // nicknameItem and saveButton share listener C, which calls onEntryClick. Pointing one
            // of these lines at another listener changes only that view's callback, not the shared
            // listener.
            this.nicknameItem.setOnClickListener(clickListenerCProfileStateHighFollowersProfileStateOnFbProfileClick);
            // Through their listeners, birthdayItem calls onSettingsClick, locationItem
            // onBlockClick, schoolItem onShareClick and hintItem onEditClick.
            this.birthdayItem.setOnClickListener(clickListenerBProfileStateHighCheckedProfileStateOnSaveUser);
            this.locationItem.setOnClickListener(clickListenerLProfileStateHighProfileCallProfileStateOnIncomeClick);
            this.saveButton.setOnClickListener(clickListenerCProfileStateHighFollowersProfileStateOnFbProfileClick);
            this.jobItem.setOnClickListener(clickListenerHProfileStateHighGenderProfileStateOnSaveBio);
            this.schoolItem.setOnClickListener(clickListenerEProfileStateHighSchoolProfileStateOnPrivateItem2);
            this.incomeItem.setOnClickListener(clickListenerJProfileStateHighZhihuProfileStateOnSaveInfo);
            this.hintItem.setOnClickListener(clickListenerGProfileStateHighLocationProfileStateOnPrivateItem4);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // Each text is set only when its own mask hits, so a talent change alone leaves this
            // row as it was. nicknameItem shows profile.about.
            this.nicknameItem.setRightText(javaLangStringProfileAboutJavaLangStringEmpty);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // birthdayItem receives the formatted birthday, or "" when there is none.
            this.birthdayItem.setRightText(javaLangStringProfileBirthdayJavaLangString);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // schoolItem receives profile.name, or "" when the name is null or empty.
            this.schoolItem.setRightText(javaLangStringProfileNameJavaLangStringEmpty);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // incomeItem receives profile.talent, with "" for null or empty.
            this.incomeItem.setRightText(javaLangStringProfileTalentJavaLangStringEmpty);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // hintItem receives profile.welcome, with "" for null or empty.
            this.hintItem.setRightText(javaLangStringProfileWelcomeJavaLangStringEmpty);
        }
    }
    // Listener Stub Implementations
    public static class ProfileAvatarClickListener implements android.view.View.OnClickListener{
        /**
         * In this class, value is written only in executeBindings, from a non-null profileState,
         * and before the listener is attached, so a click from a bound view reaches a presenter.
         */
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to onUnfollowClick; followButton and avatarImage use this
            // listener.
            this.value.onUnfollowClick(arg0); 
        }
    }
    /**
     * Forwards the tapped view to onEntryClick; nicknameItem and saveButton use this listener.
     */
    public static class ProfilePhotoClickListener implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEntryClick(arg0); 
        }
    }
    /**
     * Forwards the tapped view to onFollowClick of the presenter held in value.
     */
    public static class ProfileAboutClickListener implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFollowClick(arg0); 
        }
    }
    /**
     * Forwards the tapped view to onMessageClick; infoLayout and incomeItem use this listener.
     */
    public static class ProfileTalentClickListener implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMessageClick(arg0); 
        }
    }
    /**
     * Forwards the tapped view to onDetailClick; footerLayout uses this listener.
     */
    public static class ProfileSaveClickListener implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDetailClick(arg0); 
        }
    }
    /**
     * Forwards the tapped view to onSettingsClick; birthdayItem uses this listener.
     */
    public static class ProfileBirthdayClickListener implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSettingsClick(arg0); 
        }
    }
    /**
     * Forwards the tapped view to onLikeClick of the presenter held in value.
     */
    public static class ProfileNameClickListener implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLikeClick(arg0); 
        }
    }
    /**
     * Forwards the tapped view to onBlockClick; locationItem uses this listener.
     */
    public static class ProfileAudioClickListener implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBlockClick(arg0); 
        }
    }
    /**
     * Forwards the tapped view to onTagClick of the presenter held in value.
     */
    public static class ProfileCoverClickListener implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTagClick(arg0); 
        }
    }
    /**
     * Forwards the tapped view to onWelcomeClick; bioText and jobItem use this listener.
     */
    public static class ProfileGenderClickListener implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWelcomeClick(arg0); 
        }
    }
    /**
     * Forwards the tapped view to onShareClick; schoolItem uses this listener.
     */
    public static class ProfileWelcomeClickListener implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClick(arg0); 
        }
    }
    /**
     * Forwards the tapped view to onEditClick; hintItem uses this listener.
     */
    public static class ProfileLocationClickListener implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditClick(arg0); 
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 2 (0x4L): profileState
        flag 4 (0x10L): profile.name
        flag 5 (0x20L): profile.about
        flag 6 (0x40L): profile.birthday
        flag 7 (0x80L): profile.talent
        flag 8 (0x100L): profile.welcome
        flag 9 (0x200L): null
        flag 10 (0x400L): javaLangStringProfileBirthdayJavaLangNull
        flag 11 (0x800L): !(javaLangStringProfileBirthdayJavaLangNull)
        flag 12 (0x1000L): !(javaLangStringProfileEmptyAbout)
        flag 13 (0x2000L): javaLangStringProfileEmptyAbout
        flag 14 (0x4000L): !(javaLangStringProfileEmptyWelcome)
        flag 15 (0x8000L): javaLangStringProfileEmptyWelcome
        flag 16 (0x10000L): !(javaLangStringProfileEmptyTalent)
        flag 17 (0x20000L): javaLangStringProfileEmptyTalent
        flag 18 (0x40000L): !(javaLangStringProfileEmptyName)
        flag 19 (0x80000L): javaLangStringProfileEmptyName
    flag mapping end*/
}
