/*
 * Holds a chat user's profile as an observable data-binding model that can be parcelled between
 * Android components and converted to and from the core User entity or a JSON metadata string.
 * Most setters store a value and then call notifyPropertyChanged with a fixed id, so bound views
 * refresh. Static helpers map roster (follow) codes to and from the strings "to", "from", "both",
 * "remove" and "none", and decide which messaging features a roster code allows. covert copies a
 * User into this instance, toChatUser builds a User back, and convert(String, String) fills a new
 * profile from JSON keys. The nested Birthday type stores year, month and day and round-trips
 * through the dash-separated yyyy-mm-dd text.
 */
package com.galtavik.happy.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import co.weldania.core.dao.JsonHelper;
import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseObservable so setters can notify bound views, and implements Parcelable through
 * writeToParcel and the Parcel constructor, which must handle fields in exactly the same order.
 */
public class UserProfile extends BaseObservable implements Parcelable, Cloneable {

  /**
   * Gender codes stored in gender; getGenderStr turns them into "male", "female" or "unknown", and
   * getGender(Map) parses those strings back.
   */
  public static final int UNKNOWN = 0;
  public static final int MALE = 1;
  public static final int FEMALE = 2;

  /**
   * Roster codes; getRosterTypeString and getRosterType(String) translate them to and from the
   * presence subscription strings used by User, and any unrecognized value falls back to
   * ROSTER_NONE or "none".
   */
  public static final int ROSTER_NONE = 0;//未知
  public static final int ROSTER_TO = 1;//半关注
  public static final int ROSTER_FROM = 2;//半关注
  public static final int ROSTER_BOTH = 3;//双向关注
  public static final int ROSTER_REMOVE = 4;//删除关注

  private long vChatId;//唯一标识
  private String jId;//账号
  private String name;//昵称
  private String remarkName;//手动编辑昵称
  private String countryCode;//国家代码
  private boolean isOnline;//是否在线
  private long likedCount;//火力值
  private long lastOnlineTime;//上次登录时间
  private Birthday birthday;//生日
  private String email;//注册邮箱
  private String phoneNumber;//注册手机号
  private int gender;//性别
  private String timeZone;//时区
  /**
   * Starts as an empty list so the Parcel constructor can fill it in place with readStringList.
   */
  private List<String> tags = new ArrayList<>();//个性标签
  private String avatarUrl;//头像
  private boolean isVip;//是否是vip
  private int rosterType;//关注类型
  private String about;//about
  private String talent;//talent
  private String welcome;//welcome
  /**
   * Starts as an empty list for the same reason as tags: the Parcel constructor reads into it in
   * place.
   */
  private List<String> albums = new ArrayList<>();//写真相册
  private AnchorVideoInfo video;//视频
  private String goddessCoverUrl;//女神封面url
  private String deviceCountry;//设备所在国家
  private String ext1;
  private String ext2;
  private String ext3;
  private String ext4;
  private String ext5;

  public UserProfile() {

  }

  public String getJId() {
    return jId;
  }

  public void setJId(String jId) {
    this.jId = jId;
    // Each notifying setter passes its own fixed data-binding property id; changing or reusing an
    // id changes which bound views refresh.
    notifyPropertyChanged(44);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
    notifyPropertyChanged(54);
  }

  public String getRemarkName() {
    return remarkName;
  }

  public void setRemarkName(String remarkName) {
    this.remarkName = remarkName;
    notifyPropertyChanged(63);
  }

  public long getLikedCount() {
    return likedCount;
  }

  public void setLikedCount(long likedCount) {
    this.likedCount = likedCount;
    notifyPropertyChanged(46);
  }

  /**
   * @return online
   */
  public boolean isOnline() {
    return isOnline;
  }

  public void setOnline(boolean online) {
    isOnline = online;
    notifyPropertyChanged(58);
  }

  /**
   * @return last online time in long
   */
  public long getLastOnlineTime() {
    return lastOnlineTime;
  }

  public void setLastOnlineTime(long lastOnlineTime) {
    this.lastOnlineTime = lastOnlineTime;
    notifyPropertyChanged(45);
  }

  public Birthday getBirthday() {
    return birthday;
  }

  public void setBirthday(Birthday birthday) {
    this.birthday = birthday;
    notifyPropertyChanged(5);
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
    notifyPropertyChanged(13);
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
    notifyPropertyChanged(60);
  }

  /**
   * use int {@link #UNKNOWN} {@link #MALE} {@link #FEMALE}
   *
   * @return 0,1,2
   */
  public int getGender() {
    return gender;
  }

  /**
   * use int {@link #UNKNOWN} {@link #MALE} {@link #FEMALE}
   */
  public void setGender(int gender) {
    this.gender = gender;
    notifyPropertyChanged(19);
  }

  /**
   * MALE yields "male", FEMALE yields "female", and any other value yields "unknown".
   */
  public String getGenderStr() {
    return gender == MALE ? "male" : gender == FEMALE ? "female" : "unknown";
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
    notifyPropertyChanged(12);
  }

  /**
   * time zone
   */
  public String getTimeZone() {
    return timeZone;
  }

  /**
   * time zone
   */
  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
    notifyPropertyChanged(74);
  }

  /**
   * @return list with more tags
   */
  public List<String> getTags() {
    return tags;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
    notifyPropertyChanged(70);
  }

  /**
   * @return the avatar url
   */
  public String getAvatarUrl() {
    return avatarUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
    notifyPropertyChanged(4);
  }

  /**
   * @return 是否是VIP
   */
  public boolean isVip() {
    return isVip;
  }

  public void setVip(boolean isVip) {
    this.isVip = isVip;
  }

  /**
   * @param rosterType
   * @return true if rosterType equal to 2 or 1 or 3
   */
  public static boolean canShowMessage(int rosterType) {
    return (rosterType == ROSTER_FROM || rosterType == ROSTER_TO || rosterType == ROSTER_BOTH);
  }

  /**
   * @param rosterType
   * @return true if rosterType equal to 2 or 1 or 3
   */
  public static boolean canSendTextMessage(int rosterType) {
    return (rosterType == ROSTER_FROM || rosterType == ROSTER_TO || rosterType == ROSTER_BOTH);
  }

  /**
   * @param rosterType
   * @return true if rosterType equal to 3
   */
  public static boolean canSendNotTextMessage(int rosterType) {
    return isFriend(rosterType);
  }

  /**
   * @param rosterType
   * @return true if rosterType equal to 3
   */
  public static boolean isFriend(int rosterType) {
    return rosterType == ROSTER_BOTH;
  }

  /**
   * @param rosterType
   * @return true if eqqual to 2 or 1
   */
  public static boolean isHalfFriend(int rosterType) {
    return rosterType == ROSTER_FROM || rosterType == ROSTER_TO;
  }

  /**
   * @param rosterType
   * @return true if equal to 3
   */
  public static boolean canShowVideoCam(int rosterType) {
    return rosterType == ROSTER_BOTH;
  }

  /**
   * @param rosterType
   * @return true if eqqual to 2 or 1 or 3
   */
  public static boolean canStartConversation(int rosterType) {
    return (rosterType == ROSTER_FROM || rosterType == ROSTER_TO || rosterType == ROSTER_BOTH);
  }

  public int getRosterType() {
    return rosterType;
  }

  public void setRosterType(int rosterType) {
    this.rosterType = rosterType;
    notifyPropertyChanged(64);
  }

  /**
   * Get Roaster Type String
   *
   * @param rosterType value of rosterType
   * @return "to" "from" "both" "remove" "none"
   */
  public static String getRosterTypeString(int rosterType) {
    // Inverse of getRosterType(String) for codes 0 to 4: 3 gives "both", and getRosterType("both")
    // gives 3 again. Any code outside 1 to 4 reaches default and yields "none".
    switch (rosterType) {
      case 1:
        return "to";

      case 2:
        return "from";

      case 3:
        return "both";

      case 4:
        return "remove";
      case 0:
      default:
        return "none";
    }
  }

  /**
   * Get roster type int value
   *
   * @param rosterTypeString Get value by string
   * @return {@link #ROSTER_FROM} {@link #ROSTER_TO} {@link #ROSTER_BOTH} {@link #ROSTER_REMOVE}
   * {@link #ROSTER_NONE}
   */
  public static int getRosterType(String rosterTypeString) {
    // TextUtils.equals is null-safe, so null, an unknown string, or a different case such as
    // "Both" falls through to ROSTER_NONE.
    if (TextUtils.equals(rosterTypeString, "from")) {
      return ROSTER_FROM;
    } else if (TextUtils.equals(rosterTypeString, "to")) {
      return ROSTER_TO;
    } else if (TextUtils.equals(rosterTypeString, "both")) {
      return ROSTER_BOTH;
    } else if (TextUtils.equals(rosterTypeString, "remove")) {
      return ROSTER_REMOVE;
    } else {
      return ROSTER_NONE;
    }
  }

  public String getAbout() {
    return about;
  }

  public void setAbout(String about) {
    this.about = about;
    notifyPropertyChanged(1);
  }

  public String getTalent() {
    return talent;
  }

  public void setTalent(String talent) {
    this.talent = talent;
    notifyPropertyChanged(71);
  }

  public String getWelcome() {
    return welcome;
  }

  public void setWelcome(String welcome) {
    this.welcome = welcome;
    notifyPropertyChanged(79);
  }

  public List<String> getAlbums() {
    return albums;
  }

  public void setAlbums(List<String> albums) {
    this.albums = albums;
  }

  public AnchorVideoInfo getVideo() {
    return video;
  }

  public void setVideo(AnchorVideoInfo video) {
    this.video = video;
  }

  public String getDeviceCountry() {
    return deviceCountry;
  }

  public void setDeviceCountry(String deviceCountry) {
    this.deviceCountry = deviceCountry;
  }

  /**
   * Plain year, month and day value; parsing and formatting share the dash-separated layout, so a
   * Birthday survives a trip through its text form.
   */
  public static class Birthday implements Parcelable {

    public int year;
    public int month;
    public int day;

    public Birthday(int year, int month, int day) {
      this.year = year;
      this.month = month;
      this.day = day;
    }

    /**
     * Parse formated string of the birthday
     *
     * @param formatedString Format is (xxxx-mm-dd)
     * @throws IllegalArgumentException
     */
    public static Birthday parseFormatedString(String formatedString)
        throws IllegalArgumentException {
      // Null or empty input throws before split is reached.
      if (TextUtils.isEmpty(formatedString)) {
        throw new IllegalArgumentException();
      }

      // For "1990-05-07" the parts are "1990", "05" and "07"; any other part count, such as
      // "1990/05/07" (one part) or "1990-05" (two), is rejected.
      String[] values = formatedString.split("-");
      if (values == null || values.length != 3) {
        throw new IllegalArgumentException("Birthday format is invalid:" + formatedString);
      }

      // A non-numeric part makes Integer.parseInt throw NumberFormatException, itself an
      // IllegalArgumentException, so callers catching that type see both failures. Values are not
      // range-checked, so "1990-13-40" is accepted.
      int year = Integer.parseInt(values[0]);
      int month = Integer.parseInt(values[1]);
      int day = Integer.parseInt(values[2]);

      return new Birthday(year, month, day);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Birthday birthday = (Birthday) o;

      // Equality is by year, month and day only.
      if (year != birthday.year) return false;
      if (month != birthday.month) return false;
      return day == birthday.day;
    }

    /**
     * Return formated string
     *
     * @return xxxx-mm-dd
     */
    public String toFormatedString() {
      // Zero-pads to four, two and two digits: Birthday(1990, 5, 7) gives "1990-05-07", which
      // parseFormatedString reads back to the same values.
      return String.format("%04d-%02d-%02d", year, month, day);
    }

    @Override
    public String toString() {
      // Same text as toFormatedString; UserProfile.hashCode hashes this string, so equal birthdays
      // give equal hashes.
      return String.format("%04d-%02d-%02d", year, month, day);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Written as year, month, day; the Parcel constructor below reads them back in that order.
      dest.writeInt(this.year);
      dest.writeInt(this.month);
      dest.writeInt(this.day);
    }

    public Birthday(Parcel in) {
      this.year = in.readInt();
      this.month = in.readInt();
      this.day = in.readInt();
    }

    public static final Creator<Birthday> CREATOR = new Creator<Birthday>() {
      @Override
      public Birthday createFromParcel(Parcel source) {
        return new Birthday(source);
      }

      @Override
      public Birthday[] newArray(int size) {
        return new Birthday[size];
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    UserProfile profile = (UserProfile) o;

    // Compares the id, account, contact, birthday, gender, status and time fields plus tags and
    // roster code; about, talent, welcome, albums, video, goddess cover, device country, the VIP
    // flag and the ext fields are ignored, so profiles differing only there are equal.
    if (vChatId != profile.vChatId) return false;
    if (!TextUtils.equals(getJId(), profile.getJId())) return false;
    if (!TextUtils.equals(getName(), profile.getName())) return false;
    if (!TextUtils.equals(getRemarkName(), profile.getRemarkName())) return false;
    if (!TextUtils.equals(getAvatarUrl(), profile.getAvatarUrl())) return false;
    if (!TextUtils.equals(getEmail(), profile.getEmail())) return false;
    if (!TextUtils.equals(getPhoneNumber(), profile.getPhoneNumber())) return false;
    if (getBirthday() == null ? profile.getBirthday() != null
        : !getBirthday().equals(profile.getBirthday())) return false;
    if (getGender() != profile.getGender()) return false;
    if (getLikedCount() != profile.getLikedCount()) return false;
    if (!TextUtils.equals(getCountryCode(), profile.getCountryCode())) return false;
    if (!TextUtils.equals(getTimeZone(), profile.getTimeZone())) return false;
    if (isOnline() != profile.isOnline()) return false;
    if (getLastOnlineTime() != profile.getLastOnlineTime()) return false;
    if (!getTags().equals(profile.getTags())) return false;
    return getRosterType() == profile.getRosterType();
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares, so equal profiles hash alike; birthday goes in as
    // its formatted string, and primitives are boxed into the array.
    return Arrays.hashCode(new Object[] {vChatId, jId, name, remarkName, avatarUrl, email,
        phoneNumber, birthday == null ? null : birthday.toString(), gender, likedCount,
        countryCode, timeZone, isOnline, lastOnlineTime, tags, rosterType});
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here must match the reads in UserProfile(Parcel) field for field; inserting
    // or reordering on one side shifts every later value. isVip, deviceCountry and ext1 to ext5
    // are not written, so they come back at their defaults after a parcel round trip.
    dest.writeLong(this.vChatId);
    dest.writeString(this.jId);
    dest.writeString(this.avatarUrl);
    dest.writeString(this.name);
    dest.writeString(this.remarkName);
    dest.writeString(this.email);
    dest.writeInt(this.gender);
    dest.writeParcelable(this.birthday, flags);
    dest.writeString(this.countryCode);
    dest.writeString(this.timeZone);
    dest.writeLong(this.likedCount);
    dest.writeLong(this.lastOnlineTime);
    dest.writeInt(this.isOnline ? 1 : 0);
    dest.writeString(this.phoneNumber);
    dest.writeInt(this.rosterType);
    dest.writeStringList(this.tags);
    dest.writeString(about);
    dest.writeString(talent);
    dest.writeString(welcome);
    dest.writeStringList(albums);
    dest.writeParcelable(video, flags);
    dest.writeString(goddessCoverUrl);
  }

  public UserProfile(Parcel in) {
    this.vChatId = in.readLong();
    this.jId = in.readString();
    this.avatarUrl = in.readString();
    this.name = in.readString();
    this.remarkName = in.readString();
    this.email = in.readString();
    this.gender = in.readInt();
    // A null birthday written by writeParcelable is read back as null.
    this.birthday = in.readParcelable(Birthday.class.getClassLoader());
    this.countryCode = in.readString();
    this.timeZone = in.readString();
    this.likedCount = in.readLong();
    this.lastOnlineTime = in.readLong();
    this.isOnline = in.readInt() == 1;
    this.phoneNumber = in.readString();
    this.rosterType = in.readInt();
    // readStringList fills the already-created tags list in place, which is why the field starts
    // as an empty ArrayList; albums below is read the same way.
    in.readStringList(this.tags);
    about = in.readString();
    talent = in.readString();
    welcome = in.readString();
    in.readStringList(albums);
    video = in.readParcelable(AnchorVideoInfo.class.getClassLoader());
    goddessCoverUrl = in.readString();
  }

  public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
    @Override
    public UserProfile createFromParcel(Parcel source) {
      return new UserProfile(source);
    }

    @Override
    public UserProfile[] newArray(int size) {
      return new UserProfile[size];
    }
  };

  /**
   * reverse and covert(Object) convert in the two directions between this profile and a User.
   */
  public Object reverse() {
    return toChatUser();
  }

  public Object covert(Object o) {
    // The argument must be a User, or the cast throws ClassCastException.
    return covert((User) o);
  }

  /**
   * Overwrites this instance from the User and returns this for chaining; setters that notify fire
   * their change events one by one as fields are copied.
   */
  public UserProfile covert(User user) {
    // vChatId is kept when the User has no id, since a null Long cannot be unboxed into the long
    // setter.
    if (user.getId() != null) {
      this.setVChatId(user.getId());
    }

    this.setJId(user.getEntityID());
    this.setName(user.getName());
    this.setRemarkName(user.getRemarkName());
    this.setCountryCode(user.getCountryCode());
    // A null online flag becomes false.
    this.setOnline(user.getOnline() != null ? user.getOnline() : false);
    this.setLikedCount(user.getLikeCount());
    String dateOfBirth = user.getDateOfBirth();
    // An empty or unparseable date leaves any existing birthday unchanged; parse errors are
    // swallowed.
    if (!TextUtils.isEmpty(dateOfBirth)) {
      try {
        this.setBirthday(Birthday.parseFormatedString(dateOfBirth));
      } catch (Exception e) {
      }
    }
    this.setEmail(user.getEmail());
    this.setPhoneNumber(user.getPhoneNumber());
    // The last-online time is likewise only replaced when the User has a date.
    if (user.getLastOnline() != null) {
      this.setLastOnlineTime(user.getLastOnline().getTime());
    }
    this.setGender(user.getGender());
    this.setTimeZone(user.getTimeZone());
    this.setTags(user.getTags());
    this.setAvatarUrl(user.getAvatarURL());
    // The presence subscription string becomes a roster code; null or unrecognized strings give
    // ROSTER_NONE.
    this.setRosterType(UserProfile.getRosterType(user.getPresenceSubscription()));
    this.setAbout(user.getAboutMe());
    this.setTalent(user.getTalent());
    this.setWelcome(user.getWelcome());
    this.setAlbums(user.getAlbums());
    this.setVideo(user.getVideo());
    this.setGoddessCoverUrl(user.getGoddnessUrl());
    this.setDeviceCountry(user.getDeviceCountry());
    this.setExt1(user.getExt1());
    this.setExt2(user.getExt2());
    this.setExt3(user.getExt3());
    this.setExt4(user.getExt4());
    this.setExt5(user.getExt5());
    return this;
  }

  /**
   * long型VChatId，贯穿整个聊天的唯一标示
   */
  public long getVChatId() {
    return vChatId;
  }

  public void setVChatId(long vChatId) {
    this.vChatId = vChatId;
    notifyPropertyChanged(78);
  }

  public String getExt1() {
    return ext1;
  }

  public void setExt1(String ext1) {
    this.ext1 = ext1;
  }

  public String getExt2() {
    return ext2;
  }

  public void setExt2(String ext2) {
    this.ext2 = ext2;
  }

  public String getExt3() {
    return ext3;
  }

  public void setExt3(String ext3) {
    this.ext3 = ext3;
  }

  public String getExt4() {
    return ext4;
  }

  public void setExt4(String ext4) {
    this.ext4 = ext4;
  }

  public String getExt5() {
    return ext5;
  }

  public void setExt5(String ext5) {
    this.ext5 = ext5;
  }

  public static String metaStringForKey(String key, Map<String, Object> metaData) {
    // Plain cast of the map value: a missing key yields null, and a non-String value such as a
    // number throws ClassCastException.
    return (String) metaData.get(key);
  }

  public static String formatTags(List<String> tags) {
    // null gives null, an empty list gives "empty", and ["a", "b"] gives "{a;b;}" with a trailing
    // separator.
    if (tags == null) {
      return null;
    }
    if (tags.size() == 0) {
      return "empty";
    }
    StringBuffer sb = new StringBuffer("{");
    for (int i = 0; i < tags.size(); i++) {
      sb.append(tags.get(i));
      sb.append(";");
    }
    sb.append("}");

    return sb.toString();
  }

  public static UserProfile convert(User user) {
    if (user == null) {
      return null;
    }
    // Fills a fresh profile through covert, so no earlier values survive, as they can when covert
    // runs on an existing instance.
    UserProfile userProfile = new UserProfile();
    userProfile.covert(user);

    return userProfile;

  }

  public static User toUser(UserProfile userProfile) {
    if (userProfile == null) {
      return null;
    }
    return userProfile.toChatUser();
  }

  public User toChatUser() {
    // Builds a new User from this profile; vChatId is not copied to it.
    User user = new User();
    user.setEntityID(this.getJId());
    user.setName(this.getName());
    user.setRemarkName(this.getRemarkName());
    user.setCountryCode(this.getCountryCode());
    user.setOnline(this.isOnline());
    user.setLikedCount(this.getLikedCount());
    // A missing birthday becomes a null date string; otherwise it is written as yyyy-mm-dd, which
    // covert can parse back.
    user.setDateOfBirth(this.getBirthday() != null ? this.getBirthday().toFormatedString() : null);
    user.setEmail(this.getEmail());
    user.setPhoneNumber(this.getPhoneNumber());
    // A Date is created even when lastOnlineTime is 0, so an unset time becomes the epoch rather
    // than null.
    user.setLastOnline(new Date(this.getLastOnlineTime()));
    user.setGender(this.getGender());
    user.setTimeZone(this.getTimeZone());
    user.setTags(this.getTags());
    user.setAvatarURL(this.getAvatarUrl());
    // Roster code back to its string; codes outside 1 to 4 become "none".
    user.setPresenceSubscription(UserProfile.getRosterTypeString(this.getRosterType()));
    user.setAboutMe(this.getAbout());
    user.setTalent(this.getTalent());
    user.setWelCome(this.getWelcome());
    user.setAlbums(this.getAlbums());
    user.setVideo(this.getVideo());
    user.setGoddnessUrl(this.getGoddessCoverUrl());
    user.setDeviceCountry(this.getDeviceCountry());
    user.setExt1(this.getExt1());
    user.setExt2(this.getExt2());
    user.setExt3(this.getExt3());
    user.setExt4(this.getExt4());
    user.setExt5(this.getExt5());
    return user;

  }

  public static UserProfile convert(String jId, String jsonMeta) {
    // Null or empty JSON yields null rather than an empty profile.
    if (TextUtils.isEmpty(jsonMeta)) {
      return null;
    }
    Map<String, Object> metaData = new HashMap<>();
    // Malformed JSON leaves metaData as the empty map, so the profile still gets its jId while
    // every looked-up text field is null, gender is UNKNOWN, albums is empty and video is null.
    try {
      JSONObject jsonObject = new JSONObject(jsonMeta);
      metaData = JsonHelper.toMap(jsonObject);
    } catch (JSONException e) {
    }
    // Only name, country code, birthday, gender, avatar, about, talent, welcome, albums, video and
    // goddess cover come from JSON keys; roster code, online state and the remaining fields keep
    // their defaults.
    UserProfile profile = new UserProfile();
    profile.setJId(jId);
    profile.setName(metaStringForKey("name", metaData));
    profile.setCountryCode(metaStringForKey("country-code", metaData));
    String dateOfBirth = metaStringForKey("date-of-birth", metaData);
    if (!TextUtils.isEmpty(dateOfBirth)) {
      try {
        profile.setBirthday(Birthday.parseFormatedString(dateOfBirth));
      } catch (Exception e) {
      }
    }
    profile.setGender(getGender(metaData));
    profile.setAvatarUrl(metaStringForKey("pictureURL", metaData));
    profile.setAbout(metaStringForKey("about", metaData));
    profile.setTalent(metaStringForKey("talent", metaData));
    profile.setWelcome(metaStringForKey("welcome", metaData));
    profile.setAlbums(getAlbums(metaData));
    profile.setVideo(getVideo(metaData));
    profile.setGoddessCoverUrl(metaStringForKey("goddesscover", metaData));
    return profile;

  }

  public static int getGender(Map<String, Object> metaData) {
    String gender = metaStringForKey("gender", metaData);
    // Exact, case-sensitive match: "male" gives MALE, "female" gives FEMALE, and a missing or
    // other value such as "Male" gives UNKNOWN.
    if (TextUtils.equals(gender, "male")) {
      return MALE;
    } else if (TextUtils.equals(gender, "female")) {
      return FEMALE;
    }
    return UNKNOWN;

  }

  public static List<String> getAlbums(Map<String, Object> metaData) {
    String albumString = metaStringForKey("albums", metaData);
    if (!TextUtils.isEmpty(albumString)) {
      // Returns a fixed-size list, and "a,b" gives ["a","b"]. An empty string, as an empty list
      // is stored, yields an empty list.
      return Arrays.asList(albumString.split(","));
    }
    // A missing or empty value gives a new, growable empty list.
    return new ArrayList<>(0);
  }

  public static AnchorVideoInfo getVideo(Map<String, Object> metaData) {
    String videoString = metaStringForKey("video", metaData);
    if (videoString != null) {
      // Expects comma-separated items in groups of three and uses only the first three: "t,v,k"
      // builds AnchorVideoInfo("t", "v", "k", true). Six items still use just the first three,
      // while "" or "t,v" (one or two items) give null.
      String[] videoItems = videoString.split(",");
      if (videoItems.length > 0 && videoItems.length % 3 == 0) {
        return new AnchorVideoInfo(videoItems[0], videoItems[1], videoItems[2], true);
      }
    }
    return null;
  }

  public String getGoddessCoverUrl() {
    return goddessCoverUrl;
  }

  public void setGoddessCoverUrl(String goddessCoverUrl) {
    this.goddessCoverUrl = goddessCoverUrl;
    notifyPropertyChanged(21);
  }

  public static String formatProfile(UserProfile profile) {
    StringBuffer sb = new StringBuffer();
    // For jId "a", name "b" and roster code 3 this gives "profile{jid:a name:b roster:both}".
    sb.append("profile").append("{").append("jid:").append(profile.getJId()).append(" name:")
        .append(profile.getName()).append(" roster:")
        .append(UserProfile.getRosterTypeString(profile.getRosterType())).append("}");
    return sb.toString();

  }
}
