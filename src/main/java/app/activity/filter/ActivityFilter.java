/*
 * Picks which anchor gift's filter applies to the label held in filterConfig. findFilterKey
 * returns an empty string when input is missing, the first matching gift id from
 * ActivityConfig.filterMap, or null when no entry matches.
 */
package app.activity.filter;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.util.Pair;

import app.activity.config.ActivityData;
import app.activity.entry.ActivityConfig;
import app.activity.ui.LabelHolder;

import java.util.List;

public class ActivityFilter {
    public LabelHolder filterConfig;


    /**
     * Requires filterConfig to be set and config to be an ActivityConfig; any other ActivityData
     * implementation fails the cast.
     */
    public String findFilterKey(ActivityData config) {
        if (filterConfig == null) {
            throw new IllegalArgumentException("filter config not set yet!");
        }
        if (config == null) {
            return "";
        }

        ActivityConfig activityConfig = (ActivityConfig) config;

        List<String> giftIds = activityConfig.anchorGiftIds;
        if (giftIds == null)
            return "";

        if (giftIds.isEmpty()) {
            return "";
        } else {
            if (TextUtils.isEmpty(filterConfig.label)) {
                return "";
            }
            // An empty map is rebuilt once from the current ChatHelper props before the method
            // gives up.
            if (activityConfig.filterMap.isEmpty()) {
                activityConfig.loadFilters();
            }
            ArrayMap<String, Pair<List<String>, List<String>>> filterMap = activityConfig.filterMap;
            if (filterMap.isEmpty()) {
                return "";
            }
            LabelHolder labelHolderInternal = filterConfig;
            if (!TextUtils.isEmpty(labelHolderInternal.label)) {
                // Keys are tried in ArrayMap iteration order and the first match wins. A key
                // matches if both lists are empty, if the white list holds the label, or if a
                // non-empty black list lacks it. For label "x", (white [], black ["x"]) fails and
                // (["x"], []) matches.
                for (String item : filterMap.keySet()) {
                    List<String> whiteIds = filterMap.get(item).first;
                    List<String> blackIds = filterMap.get(item).second;

                    boolean whiteEmpty = whiteIds.isEmpty();
                    boolean blackEmpty = blackIds.isEmpty();
                    if (whiteEmpty && blackEmpty) {
                        return item;
                    }

                    if (whiteIds.contains(labelHolderInternal.label)) {
                        return item;
                    }

                    if (!blackEmpty && !blackIds.contains(labelHolderInternal.label)) {
                        return item;
                    }


                }
            }
        }
        // no matching filter
        return null;
    }
}
