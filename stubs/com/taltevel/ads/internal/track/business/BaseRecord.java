package com.taltevel.ads.internal.track.business;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. A tracking record: its public fields become the tracked values. */
public abstract class BaseRecord {
    public String eventTime;
    public String category;
    public boolean effective;

    public abstract String getCategory();

    public HashMap<String, String> toHashMap() {
        HashMap<String, String> map = new HashMap<>();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(this);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
            }
        }
        return map;
    }
}
