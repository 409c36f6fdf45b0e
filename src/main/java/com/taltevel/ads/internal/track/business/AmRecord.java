/*
 * Describes one tracking record for the AdMob integration: event type, page, ad source, timing,
 * unit id and error code. Records come from three static factories, for load errors, shows and
 * expiries, each setting its own eventType code. Int page and source identifiers are stored as
 * decimal strings. getCategory groups these records as amRecords.
 */
package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.AdEventData;

public class AmRecord extends BaseRecord implements JSONConstants {

    private String eventType;
    private String pageId;
    private long timeCost;
    private long timeInCache;
    private String adMobUnitId;
    private String amErrCode;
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

    public String getAdMobUnitId() {
        return adMobUnitId;
    }

    public void setAdMobUnitId(String adMobUnitId) {
        this.adMobUnitId = adMobUnitId;
    }

    public String getAmErrCode() {
        return amErrCode;
    }

    public void setAmErrCode(String amErrCode) {
        this.amErrCode = amErrCode;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    @Override
    public String toString() {
        return "AmRecord{" +
                "eventType='" + eventType + '\'' +
                ", pageId='" + pageId + '\'' +
                ", timeCost=" + timeCost +
                ", timeInCache=" + timeInCache +
                ", adMobUnitId='" + adMobUnitId + '\'' +
                ", amErrCode='" + amErrCode + '\'' +
                ", adSource='" + adSource + '\'' +
                '}';
    }

    @Override
    public String getCategory() {
        return "amRecords";
    }

    /**
     * errCode is stored as adMobUnitId and errorCode as text in amErrCode, so errorCode 0 becomes
     * "0" rather than null. load becomes timeCost, and timeInCache remains 0.
     */
    public static AmRecord buildAdErrorAmRecord(int pageId, int adSource, String errCode,
            int errorCode, long load) {
        AmRecord record = new AmRecord();
        record.setEventType("61");
        record.setPageId(String.valueOf(pageId));
        record.setAdSource(String.valueOf(adSource));
        record.setAdMobUnitId(errCode);
        record.setAmErrCode(String.valueOf(errorCode));
        record.setTimeCost(load);

        return record;
    }

    /**
     * The only factory that fills timeInCache; unitId from the event data becomes adMobUnitId.
     */
    public static AmRecord buildAdShowAmRecord(AdEventData data) {
        AmRecord record = new AmRecord();
        record.setEventType("63");
        record.setPageId(String.valueOf(data.pageId));
        record.setAdSource(String.valueOf(data.adSource));
        record.setTimeCost(data.timeCost);
        record.setTimeInCache(data.timeInCache);
        record.setAdMobUnitId(data.unitId);
        return record;
    }

    /**
     * Copies timing and unit id but not timeInCache, which keeps its default of 0; pageId 12 is
     * stored as "12".
     */
    public static AmRecord buildAdExpiredAmRecord(AdEventData data) {
        AmRecord record = new AmRecord();
        record.setEventType("64");
        record.setPageId(String.valueOf(data.pageId));
        record.setAdSource(String.valueOf(data.adSource));
        record.setTimeCost(data.timeCost);
        record.setAdMobUnitId(data.unitId);

        return record;
    }

}
