/*
 * Describes one tracking record for a single ad network integration: event type, page, ad source,
 * timing, a port id and an error code. Instances come from three static factories, for error, show
 * and expiry events. Each factory fixes the eventType code and turns int identifiers into decimal
 * strings. getCategory names the record group as afRecords.
 */
package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.AdEventData;

public class AfRecord extends BaseRecord implements JSONConstants {

    private String eventType;
    private String pageId;
    private long timeCost;
    private long timeInCache;
    private String portId;
    private String afErrCode;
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

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public String getAfErrCode() {
        return afErrCode;
    }

    public void setAfErrCode(String afErrCode) {
        this.afErrCode = afErrCode;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    @Override
    public String toString() {
        return "AfRecord{" +
                "eventType='" + eventType + '\'' +
                ", pageId='" + pageId + '\'' +
                ", timeCost=" + timeCost +
                ", timeInCache=" + timeInCache +
                ", portId='" + portId + '\'' +
                ", afErrCode='" + afErrCode + '\'' +
                ", adSource='" + adSource + '\'' +
                '}';
    }

    @Override
    public String getCategory() {
        return "afRecords";
    }

    /**
     * The errCode argument becomes the portId and errorCode becomes afErrCode, so pageId 3,
     * adSource 7 and errorCode 2 yield "3", "7" and "2". load is stored as timeCost, and
     * timeInCache stays 0.
     */
    public static AfRecord buildAdErrorAfRecord(int pageId, int adSource, String errCode,
            int errorCode, long load) {
        AfRecord record = new AfRecord();
        record.setEventType("71");
        record.setPageId(String.valueOf(pageId));
        record.setAdSource(String.valueOf(adSource));
        record.setPortId(errCode);
        record.setAfErrCode(String.valueOf(errorCode));
        record.setTimeCost(load);

        return record;
    }

    /**
     * The only factory that fills timeInCache; the event data's unitId is stored as portId.
     */
    public static AfRecord buildAdShowAfRecord(AdEventData data) {
        AfRecord record = new AfRecord();
        record.setEventType("73");
        record.setPageId(String.valueOf(data.pageId));
        record.setAdSource(String.valueOf(data.adSource));
        record.setTimeCost(data.timeCost);
        record.setTimeInCache(data.timeInCache);
        record.setPortId(data.unitId);
        return record;
    }

    /**
     * Unlike the show record, timeInCache is not copied here, so it keeps its default of 0.
     */
    public static AfRecord buildAdExpiredAfRecord(AdEventData data) {
        AfRecord record = new AfRecord();
        record.setEventType("74");
        record.setPageId(String.valueOf(data.pageId));
        record.setAdSource(String.valueOf(data.adSource));
        record.setTimeCost(data.timeCost);
        record.setPortId(data.unitId);

        return record;
    }

}
