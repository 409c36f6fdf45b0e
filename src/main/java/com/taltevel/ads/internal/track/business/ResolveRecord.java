/*
 * Holds a tracking record for one resolution of an ad's click URL: event type, app and package
 * identifiers, ad source, page, click URL, and the resolution steps as one string. The constructor
 * copies these fields from a Builder, whose eventTime defaults to its creation time in epoch
 * milliseconds. Step describes one hop, with its URL, time spent and HTTP status, and serializes
 * itself to JSON by reflection.
 */
package com.taltevel.ads.internal.track.business;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class ResolveRecord extends BaseRecord implements JSONConstants {
    public String eventType;
    public String appId;
    public String appIdPs;
    public String adSource;
    public String clickUrl;
    public String pkgName;
    public String pageId;
    public String steps;

    /**
     * Copies each builder value except enabled; eventTime comes from the moment the Builder was
     * created, not when this constructor runs.
     */
    public ResolveRecord(Builder builder) {
        this.eventType = builder.eventType;
        this.appId = builder.appId;
        this.appIdPs = builder.appIdPs;
        this.adSource = builder.adSource;
        this.eventTime = builder.eventTime;
        this.clickUrl = builder.clickUrl;
        this.pkgName = builder.pkgName;
        this.pageId = builder.pageId;
        this.steps = builder.steps;
    }

    /**
     * 用于区分记录类型
     */
    @Override
    public String getCategory() {
        return "resolveRecords";
    }

    /**
     * All fields lack public access, so only code in this package can fill a Builder before
     * passing it to the constructor.
     */
    public static final class Builder {
        String eventType;
        String appId;
        String appIdPs;
        String adSource;
        String eventTime = String.valueOf(System.currentTimeMillis());
        String clickUrl;
        String pkgName;
        String pageId;
        String steps;
        private boolean enabled = true;
    }

    public static class Step implements JSONConstants {
        long timeCost;
        String url;
        int httpCode;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getTimeCost() {
            return timeCost;
        }

        public void setTimeCost(long timeCost) {
            this.timeCost = timeCost;
        }

        public int getHttpCode() {
            return httpCode;
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
        }

        public String toJsonString() {
            return toJsonObject().toString();
        }

        /**
         * Walks the fields declared on the runtime class and puts each under its own name, giving
         * keys timeCost, url and httpCode for a plain Step. Adding a field to Step therefore adds
         * a JSON key. Errors are only logged, and the object filled so far is returned.
         */
        public JSONObject toJsonObject() {
            JSONObject jsonObject = new JSONObject();

            try {
                Field[] fields = getClass().getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object value = field.get(this);

                    jsonObject.put(field.getName(), value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            return jsonObject;
        }

        @Override
        public String toString() {
            return toJsonString();
        }
    }
}
