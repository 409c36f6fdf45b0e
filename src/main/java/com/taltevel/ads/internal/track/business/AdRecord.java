/*
 * Holds the fields of one ad-related tracking event. It can be filled through setters, through its
 * public fields directly, or through the nested Builder, and it moves between components as a
 * Parcelable. eventTime, category and effective are inherited fields. The Builder stamps eventTime
 * with its creation time and starts effective as true, but never supplies category. getCategory
 * reports a fixed name used to tell record types apart, and toString lists the fields for logs.
 */
package com.taltevel.ads.internal.track.business;

import android.os.Parcel;
import android.os.Parcelable;

public class AdRecord extends BaseRecord implements Parcelable, JSONConstants {
    public String pageId;
    public String eventType;
    public String appId;
    public String pkgName;

    public String policyId;
    public String adSource;
    public String clickUrl;
    /**
     * Numeric timestamp, separate from the string eventTime; it travels in the parcel via
     * writeLong while every other field except effective goes as a string.
     */
    public long timeStamp;

    public String timeCost;
    public String adType;
    public String fbPlacementId;
    public String adMobUnitId;
    public String appIdPs;
    public String referrer;
    public String errMsg;

    public String resolverResult;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * eventTime is an inherited string field; records made through Builder hold a decimal string
     * of epoch milliseconds here.
     */
    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getResolverResult() {
        return resolverResult;
    }

    public void setResolverResult(String resolverResult) {
        this.resolverResult = resolverResult;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    @Override
    public String toString() {
        return "AdRecord{" +
                "pageId='" + pageId + '\'' +
                ", eventType='" + eventType + '\'' +
                ", eventTime='" + eventTime + '\'' +
                ", appId='" + appId + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", category='" + category + '\'' +
                ", policyId='" + policyId + '\'' +
                ", adSource='" + adSource + '\'' +
                ", clickUrl='" + clickUrl + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", timeCost='" + timeCost + '\'' +
                ", adType='" + adType + '\'' +
                ", fbPlacementId='" + fbPlacementId + '\'' +
                ", adMobUnitId='" + adMobUnitId + '\'' +
                ", effective='" + effective + '\'' +
                ", appIdPs='" + appIdPs + '\'' +
                ", referrer='" + referrer + '\'' +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageId);
        dest.writeString(this.eventType);
        dest.writeString(this.eventTime);
        dest.writeString(this.appId);
        dest.writeString(this.pkgName);
        dest.writeString(this.category);
        dest.writeString(this.policyId);
        dest.writeString(this.adSource);
        dest.writeString(this.clickUrl);
        dest.writeLong(this.timeStamp);
        dest.writeString(this.timeCost);
        dest.writeString(this.adType);
        dest.writeString(this.fbPlacementId);
        dest.writeString(this.adMobUnitId);
        dest.writeInt(this.effective ? 1 : 0);
        dest.writeString(this.appIdPs);
        dest.writeString(this.referrer);
        dest.writeString(this.errMsg);
    }

    public AdRecord() {
    }

    /**
     * Copies the builder's fields one by one. Builder has no category, so the inherited field
     * keeps its initial value until setCategory is called.
     */
    public AdRecord(Builder builder) {

        this.pageId = builder.pageId;
        this.eventType = builder.eventType;
        this.eventTime = builder.eventTime;
        this.appId = builder.appId;
        this.pkgName = builder.pkgName;
        this.policyId = builder.policyId;
        this.adSource = builder.adSource;
        this.clickUrl = builder.clickUrl;
        this.timeStamp = builder.timeStamp;
        this.timeCost = builder.timeCost;
        this.adType = builder.adType;
        this.fbPlacementId = builder.fbPlacementId;
        this.adMobUnitId = builder.adMobUnitId;
        this.effective = builder.effective;
        this.appIdPs = builder.appIdPs;
        this.referrer = builder.referrer;
        this.errMsg = builder.errMsg;
    }

    /**
     * Must read in the same order and types as writeToParcel; any int other than 1 restores
     * effective as false.
     */
    protected AdRecord(Parcel in) {
        this.pageId = in.readString();
        this.eventType = in.readString();
        this.eventTime = in.readString();
        this.appId = in.readString();
        this.pkgName = in.readString();
        this.category = in.readString();
        this.policyId = in.readString();
        this.adSource = in.readString();
        this.clickUrl = in.readString();
        this.timeStamp = in.readLong();
        this.timeCost = in.readString();
        this.adType = in.readString();
        this.fbPlacementId = in.readString();
        this.adMobUnitId = in.readString();
        this.effective = in.readInt() == 1;
        this. appIdPs = in.readString();
        this.referrer = in.readString();
        this.errMsg = in.readString();
    }

    /**
     * Lets the Android framework rebuild records from a Parcel and allocate arrays of them.
     */
    public static final Parcelable.Creator<AdRecord> CREATOR = new Parcelable.Creator<AdRecord>() {
        @Override
        public AdRecord createFromParcel(Parcel source) {
            return new AdRecord(source);
        }

        @Override
        public AdRecord[] newArray(int size) {
            return new AdRecord[size];
        }
    };

    public static final class Builder {

        public String pageId;
        public String eventType;
        /**
         * Evaluated when the Builder is created, not when build is called, so a builder kept for a
         * while stamps the earlier time.
         */
        String eventTime = String.valueOf(System.currentTimeMillis());
        public String appId;
        public String pkgName;
        public String policyId;
        public String adSource;
        /**
         * clickUrl, timeCost, referrer, errMsg and eventTime have no access modifier, so only code
         * in this package can set them on a Builder; callers elsewhere get them null or at their
         * default.
         */
        String clickUrl;
        public long timeStamp;
        String timeCost;
        public String adType;
        public String fbPlacementId;
        public String adMobUnitId;
        /**
         * Records built from a Builder start as effective unless the flag is cleared before build.
         */
        public boolean effective = true;

        public String appIdPs;
        String referrer;
        String errMsg;

        public final AdRecord build() {
            return new AdRecord(this);
        }
    }

    /**
     * 用于区分记录类型
     */
    @Override
    public String getCategory() {
        // Returns the constant whatever setCategory stored; the category field set there is what
        // toString and the parcel carry.
        return "adRecords";
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public String getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(String timeCost) {
        this.timeCost = timeCost;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getFbPlacementId() {
        return fbPlacementId;
    }

    public void setFbPlacementId(String fbPlacementId) {
        this.fbPlacementId = fbPlacementId;
    }

    public String getAdMobUnitId() {
        return adMobUnitId;
    }

    public void setAdMobUnitId(String adMobUnitId) {
        this.adMobUnitId = adMobUnitId;
    }

    public String getAppIdPs() {
        return appIdPs;
    }

    public void setAppIdPs(String appIdPs) {
        this.appIdPs = appIdPs;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
