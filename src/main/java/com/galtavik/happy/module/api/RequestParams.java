/*
 * Holds request parameters in a string-keyed map and exposes chainable put methods, reads that
 * fall back to a default, and a JSON rendering of the whole map. The instance get and the static
 * get both treat a missing key and a null value the same way, returning the default.
 */
package com.galtavik.happy.module.api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestParams {
    /**
     * Keys map to arbitrary objects, and put keeps null values and empty keys out of the map,
     * though putAll does not filter.
     */
    private Map<String, Object> parameters = new HashMap<>();

    public static RequestParams create() {
        return new RequestParams();
    }

    public Object get(String key) {
        return get(key, null);
    }

    public <V> V get(String key, V defaultValue) {
        if (TextUtils.isEmpty(key)) return defaultValue;
        try {
            // A stored null counts as absent, so the default comes back for it.
            return parameters.get(key) != null ? (V) parameters.get(key) : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public RequestParams put(String key, Object object) {
        if (!TextUtils.isEmpty(key) && object != null) {
            this.parameters.put(key, object);
        }
        return this;
    }

    public RequestParams putAll(Map<String,?> map) {
        if (map != null && map.size() > 0) {
            // Entries are copied as they are: null values or empty keys in the map are not dropped
            // the way put drops them, and existing keys are overwritten.
            parameters.putAll(map);
        }
        return this;
    }

    public static <V> V get(RequestParams params, String key) {
        return get(params, key, null);
    }

    /**
     * A null params object yields the default, and so does an empty key, because the instance get
     * returns null for it.
     */
    public static <V> V get(RequestParams params, String key, V defaultValue) {
        if (params == null) {
            String.format("you are getting %s's value from RequestParams, but RequestParams is null", key);
            return defaultValue;
        }
        Object o = params.get(key);
        return o != null ? (V) o : defaultValue;
    }

    public String toJson() {
        String jsonString;
        try {
            // Nested values go through JSONObject's own wrapping, and any exception here turns the
            // result into an empty string instead of propagating.
            JSONObject jsonObject = new JSONObject(this.parameters);
            jsonString = jsonObject.toString();
        } catch (Exception e) {
            jsonString = "";
        }
        return jsonString;
    }

}
