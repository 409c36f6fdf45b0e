/*
 * Describes one tracking record for the Facebook Audience Network integration: event type, page,
 * ad source, timing, placement id and error code. Three static factories build records for load
 * errors, shows and expiries, each with its own eventType code. Each factory converts int page and
 * source values to decimal strings. getCategory places these records under fbRecords.
 */
package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.AdEventData;

public class FbRecord extends BaseRecord implements JSONConstants {

    private String eventType;
    private String pageId;
    private long timeCost;
    private long timeInCache;
    private String fbPlacementId;
    private String fbErrCode;
    private String adSource;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public long getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(long timeCost) {
        this.timeCost = timeCost;
    }

    public long getTimeInCache() {
        return timeInCache;
    }

    public void setTimeInCache(long timeInCache) {
        this.timeInCache = timeInCache;
    }

    public String getFbPlacementId() {
        return fbPlacementId;
    }

    public void setFbPlacementId(String fbPlacementId) {
        this.fbPlacementId = fbPlacementId;
    }

    public String getFbErrCode() {
        return fbErrCode;
    }

    public void setFbErrCode(String fbErrCode) {
        this.fbErrCode = fbErrCode;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    @Override
    public String toString() {
        return "FbRecord{" +
                "eventType='" + eventType + '\'' +
                ", pageId='" + pageId + '\'' +
                ", timeCost=" + timeCost +
                ", timeInCache=" + timeInCache +
                ", fbPlacementId='" + fbPlacementId + '\'' +
                ", fbErrCode='" + fbErrCode + '\'' +
                ", adSource='" + adSource + '\'' +
                '}';
    }

    @Override
    public String getCategory() {
        return "fbRecords";
    }

    /**
     * errCode is stored as the fbPlacementId and errorCode as text in fbErrCode, so errorCode -1
     * becomes "-1". load goes to timeCost, and timeInCache is left at 0.
     */
    public static FbRecord buildAdErrorFbRecord(int pageId, int adSource, String errCode,
            int errorCode, long load) {
        FbRecord record = new FbRecord();
        record.setEventType("51");
        record.setPageId(String.valueOf(pageId));
        record.setAdSource(String.valueOf(adSource));
        record.setFbPlacementId(errCode);
        record.setFbErrCode(String.valueOf(errorCode));
        record.setTimeCost(load);

        return record;
    }

    /**
     * The only factory that sets timeInCache; the event data's unitId fills fbPlacementId.
     */
    public static FbRecord buildAdShowFbRecord(AdEventData data) {
        FbRecord record = new FbRecord();
        record.setEventType("53");
        record.setPageId(String.valueOf(data.pageId));
        record.setAdSource(String.valueOf(data.adSource));
        record.setTimeCost(data.timeCost);
        record.setTimeInCache(data.timeInCache);
        record.setFbPlacementId(data.unitId);
        return record;
    }

    /**
     * Sets the same fields as the show record except timeInCache, which stays 0; the order of the
     * setters does not matter since each writes its own field.
     */
    public static FbRecord buildAdExpiredFbRecord(AdEventData data) {
        FbRecord record = new FbRecord();
        record.setEventType("54");
        record.setAdSource(String.valueOf(data.adSource));
        record.setPageId(String.valueOf(data.pageId));
        record.setTimeCost(data.timeCost);
        record.setFbPlacementId(data.unitId);

        return record;
    }

}
