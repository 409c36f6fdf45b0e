/*
 * Models a chat user whose row keeps only the ids, the online state and one JSON text. The profile
 * getters and setters go through metaStringForKey and setMetaString, which parse the METADATA text
 * again on every call; a setter then writes the whole object back as text. Numbers, lists and the
 * video are packed into strings inside that JSON. Contacts are rows of the CONTACT_LINK table,
 * read and written directly through DaoCore.daoSession and keyed by both users' row ids and the
 * request type.
 */
package co.weldania.core.dao;

import android.content.ContentValues;
import android.text.TextUtils;

import app.chat.ApiClient2;
import app.chat.constant.EntityAware;
import app.chat.model3.RequestType;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A chat user. The profile fields live in the METADATA column as one JSON object, under the keys that
 * UserProfile.convert reads back from it (name, pictureURL, gender, albums, video, ...).
 */
public class User implements EntityAware {

    private Long id;
    private String entityID;
    private String metadata;
    private Date lastOnline;
    private Boolean online;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityID() {
        return entityID;
    }

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    /** Whether this is the signed-in user of the chat session. */
    public boolean isMe() {
        // Returns false when no user is signed in or this user has no entity id; the match is made
        // by entity id, not by row id.
        User me = ApiClient2.currentUser();
        return me != null && entityID != null && entityID.equals(me.getEntityID());
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public Date getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(Date lastOnline) {
        this.lastOnline = lastOnline;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    /**
     * Text that is missing or not valid JSON gives an empty object. Getters then return null, and
     * the next setter replaces the stored text with an object that holds only its own key.
     */
    private JSONObject meta() {
        if (metadata != null) {
            try {
                return new JSONObject(metadata);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }

    public String metaStringForKey(String key) {
        // opt returns null for a missing key; any other value, numbers included, comes back as its
        // toString text.
        Object value = meta().opt(key);
        return value == null ? null : value.toString();
    }

    public void setMetaString(String key, String value) {
        JSONObject meta = meta();
        try {
            // In org.json a null value removes the key instead of storing it, so a setter that
            // passes null clears the field.
            meta.put(key, value);
        } catch (JSONException e) {
            // The JSONException from put is rethrown unchecked, so the setters need no throws
            // clause.
            throw new IllegalArgumentException(e);
        }
        // Only this field changes here; the new text reaches the database only when the user is
        // saved again, because UserDao.toValues writes it as METADATA.
        metadata = meta.toString();
    }

    public String getName() {
        return metaStringForKey("name");
    }

    public void setName(String name) {
        setMetaString("name", name);
    }

    public String getRemarkName() {
        return metaStringForKey("remark-name");
    }

    public void setRemarkName(String remarkName) {
        setMetaString("remark-name", remarkName);
    }

    public String getAvatarURL() {
        return metaStringForKey("pictureURL");
    }

    public void setAvatarURL(String url) {
        setMetaString("pictureURL", url);
    }

    public String getCountryCode() {
        return metaStringForKey("country-code");
    }

    public void setCountryCode(String countryCode) {
        setMetaString("country-code", countryCode);
    }

    public String getDeviceCountry() {
        return metaStringForKey("device-country");
    }

    public void setDeviceCountry(String deviceCountry) {
        setMetaString("device-country", deviceCountry);
    }

    public String getDateOfBirth() {
        return metaStringForKey("date-of-birth");
    }

    public void setDateOfBirth(String dateOfBirth) {
        setMetaString("date-of-birth", dateOfBirth);
    }

    /** UserProfile.MALE, FEMALE or UNKNOWN, stored as "male"/"female". */
    public int getGender() {
        String gender = metaStringForKey("gender");
        // Any value other than "male" or "female", a missing key included, gives UNKNOWN.
        return "male".equals(gender) ? UserProfile.MALE : "female".equals(gender) ? UserProfile.FEMALE : UserProfile.UNKNOWN;
    }

    public void setGender(Integer gender) {
        // Null, or any code other than MALE and FEMALE, stores null and so removes the key;
        // getGender then reports UNKNOWN.
        setMetaString("gender", gender == null ? null
                : gender == UserProfile.MALE ? "male" : gender == UserProfile.FEMALE ? "female" : null);
    }

    public String getEmail() {
        return metaStringForKey("email");
    }

    public void setEmail(String email) {
        setMetaString("email", email);
    }

    public String getPhoneNumber() {
        return metaStringForKey("phone");
    }

    public void setPhoneNumber(String phoneNumber) {
        setMetaString("phone", phoneNumber);
    }

    public String getTimeZone() {
        return metaStringForKey("time-zone");
    }

    public void setTimeZone(String timeZone) {
        setMetaString("time-zone", timeZone);
    }

    public void setLang(String lang) {
        setMetaString("lang", lang);
    }

    public String getPresenceSubscription() {
        return metaStringForKey("presence-subscription");
    }

    public void setPresenceSubscription(String presenceSubscription) {
        setMetaString("presence-subscription", presenceSubscription);
    }

    public String getAboutMe() {
        return metaStringForKey("about");
    }

    public void setAboutMe(String aboutMe) {
        setMetaString("about", aboutMe);
    }

    public String getTalent() {
        return metaStringForKey("talent");
    }

    public void setTalent(String talent) {
        setMetaString("talent", talent);
    }

    public String getWelcome() {
        return metaStringForKey("welcome");
    }

    public void setWelCome(String welcome) {
        setMetaString("welcome", welcome);
    }

    public String getGoddnessUrl() {
        return metaStringForKey("goddesscover");
    }

    public void setGoddnessUrl(String url) {
        setMetaString("goddesscover", url);
    }

    public long getLikeCount() {
        String count = metaStringForKey("like-count");
        // A missing or empty value counts as 0; a value that is not a number makes Long.parseLong
        // throw NumberFormatException.
        return TextUtils.isEmpty(count) ? 0 : Long.parseLong(count);
    }

    public void setLikedCount(long count) {
        // The count is kept as decimal text (42 is stored as "42"), which getLikeCount parses
        // back.
        setMetaString("like-count", String.valueOf(count));
    }

    public int getAddedCount() {
        String count = metaStringForKey("added-count");
        // Same rule as getLikeCount, but parsed as an int, so text above Integer.MAX_VALUE throws
        // NumberFormatException.
        return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
    }

    public void setAddedCount(int count) {
        setMetaString("added-count", String.valueOf(count));
    }

    private List<String> list(String key) {
        String value = metaStringForKey(key);
        // Example: "a,b,c" gives [a, b, c], and missing or empty text gives an empty list. The
        // list from Arrays.asList has a fixed size, so callers cannot add to it, and String.split
        // drops trailing empty items.
        return TextUtils.isEmpty(value) ? new ArrayList<String>(0) : Arrays.asList(value.split(","));
    }

    public List<String> getTags() {
        return list("tags");
    }

    public void setTags(List<String> tags) {
        // Items are joined with commas, so an item that itself contains a comma reads back as two
        // items.
        setMetaString("tags", tags == null ? null : TextUtils.join(",", tags));
    }

    public List<String> getAlbums() {
        return list("albums");
    }

    public void setAlbums(List<String> albums) {
        setMetaString("albums", albums == null ? null : TextUtils.join(",", albums));
    }

    /** The public video, stored as "thumbnail,url,checksum". */
    public AnchorVideoInfo getVideo() {
        // Only exactly three items make a video. "t,u,c" gives thumbnail t, url u, checksum c and
        // free set to true. "t,u," splits into two items and a url holding a comma gives four, and
        // both cases return null. Price and inserted are not stored.
        String[] items = list("video").toArray(new String[0]);
        return items.length == 3 ? new AnchorVideoInfo(items[0], items[1], items[2], true) : null;
    }

    public void setVideo(AnchorVideoInfo video) {
        // A null video removes the key; otherwise the three fields are joined in the order that
        // getVideo reads them.
        setMetaString("video", video == null ? null
                : video.thumbnailUrl + "," + video.videoUrl + "," + video.checkSum);
    }

    /** Keeps the first of the public videos, the one the profile shows. */
    public void setVideos(List<AnchorVideoInfo> videos) {
        setVideo(videos == null || videos.isEmpty() ? null : videos.get(0));
    }

    public String getExt1() {
        return metaStringForKey("ext1");
    }

    public void setExt1(String ext) {
        setMetaString("ext1", ext);
    }

    public String getExt2() {
        return metaStringForKey("ext2");
    }

    public void setExt2(String ext) {
        setMetaString("ext2", ext);
    }

    public String getExt3() {
        return metaStringForKey("ext3");
    }

    public void setExt3(String ext) {
        setMetaString("ext3", ext);
    }

    public String getExt4() {
        return metaStringForKey("ext4");
    }

    public void setExt4(String ext) {
        setMetaString("ext4", ext);
    }

    public String getExt5() {
        return metaStringForKey("ext5");
    }

    public void setExt5(String ext) {
        setMetaString("ext5", ext);
    }

    /** Every contact of this user, whatever the request type. */
    public List<User> getContacts() {
        // The join is on LINKED_USER_ID, so this returns the users this user linked to, not the
        // users who linked to this one. A user linked under several types appears once per type.
        return DaoCore.daoSession.getUserDao().rawRows("SELECT USER.* FROM USER JOIN CONTACT_LINK"
                + " ON USER._id = CONTACT_LINK.LINKED_USER_ID WHERE CONTACT_LINK.USER_ID = ?", String.valueOf(id));
    }

    public List<User> getContacts(RequestType type) {
        return DaoCore.daoSession.getUserDao().rawRows("SELECT USER.* FROM USER JOIN CONTACT_LINK"
                        + " ON USER._id = CONTACT_LINK.LINKED_USER_ID WHERE CONTACT_LINK.USER_ID = ? AND CONTACT_LINK.TYPE = ?",
                String.valueOf(id), String.valueOf(type.ordinal()));
    }

    /** Adds the contact once per type; oneself is never a contact. */
    public void addContact(User user, RequestType type) {
        // TextUtils.equals treats two null entity ids as equal, so a user without an entity id is
        // also skipped when this user has none.
        if (user == null || TextUtils.equals(user.getEntityID(), entityID)) {
            return;
        }
        // Deleting the same user and type pair first means this path leaves at most one row per
        // pair.
        deleteContact(user, type);
        ContentValues values = new ContentValues();
        // Both row ids are stored, so both users must already be saved for the link to match in
        // getContacts.
        values.put("USER_ID", id);
        values.put("LINKED_USER_ID", user.getId());
        values.put("TYPE", type.ordinal());
        DaoCore.daoSession.getDatabase().insert("CONTACT_LINK", null, values);
    }

    public void deleteContact(User user, RequestType type) {
        // Removes only the row of this type; links of other types stay.
        DaoCore.daoSession.getDatabase().delete("CONTACT_LINK", "USER_ID = ? AND LINKED_USER_ID = ? AND TYPE = ?",
                new String[]{String.valueOf(id), String.valueOf(user.getId()), String.valueOf(type.ordinal())});
    }
}
