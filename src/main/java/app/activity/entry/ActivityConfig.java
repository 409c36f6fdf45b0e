/*
 * Builds an activity's configuration from a server ActivityResponse and adds gift-based display
 * filters on top of the entry data from ActivityEntries. The anchor gift ids are copied first.
 * loadFilters then matches them against the props from ChatHelper and parses each matching prop's
 * showArea JSON into white and black id lists, kept in filterMap by prop id. ActivityFilter reads
 * both fields and may call loadFilters again.
 */
package app.activity.entry;

import android.util.ArrayMap;

import androidx.core.util.Pair;

import app.activity.config.ActivityData;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityConfig extends ActivityEntries implements ActivityData {
    public final VCProto.ActivityResponse activityResponse;
    public List<String> anchorGiftIds;
    /**
     * Each value is (white ids, black ids), in that order; ActivityFilter relies on first being
     * the white list.
     */
    public ArrayMap<String, Pair<List<String>, List<String>>> filterMap = new ArrayMap<>();

    public ActivityConfig(VCProto.ActivityResponse response) {
        super(response);
        activityResponse = response;
        anchorGiftIds = new ArrayList<>();
        if (response.anchorGiftId != null) {
            anchorGiftIds.addAll(Arrays.asList(response.anchorGiftId));
        }
        // Must follow the anchorGiftIds fill, since loadFilters keeps only props whose id is in
        // that list.
        loadFilters();
    }


    /**
     * Appends each element as a string; a null array adds nothing and elements that getString
     * rejects are skipped.
     */
    public final void parseIds(JSONArray showArea, List<String> outputIds) {
        if (showArea == null) {
            return;
        }

        for (int i = 0; i < showArea.length(); i++) {
            try {
                outputIds.add(showArea.getString(i));
            } catch (JSONException ignore) {
            }
        }
    }

    /**
     * Clears first, so repeated calls rebuild rather than add. Example: showArea
     * {"white":["a"],"black":["b","c"]} gives (["a"], ["b","c"]). A missing key gives an empty
     * list, and unparsable JSON stores two empty lists.
     */
    public final void loadFilters() {
        filterMap.clear();
        List<VCProto.VPBProp> vpbProps = ChatHelper.getAllProps();
        if (!vpbProps.isEmpty()) {
            for (VCProto.VPBProp vpbProp : vpbProps) {
                if (anchorGiftIds.contains(vpbProp.id)) {
                    String showArea = vpbProp.showArea;
                    try {
                        JSONObject jsonObject = new JSONObject(showArea);
                        List<String> blackIds = new ArrayList<>();
                        List<String> whiteIds = new ArrayList<>();
                        if (jsonObject.has("black")) {
                            parseIds(jsonObject.getJSONArray("black"), blackIds);
                        }
                        if (jsonObject.has("white")) {
                            parseIds(jsonObject.getJSONArray("white"), whiteIds);
                        }
                        filterMap.put(vpbProp.id, new Pair<>(whiteIds, blackIds));
                    } catch (JSONException e) {
                        filterMap.put(vpbProp.id, new Pair<List<String>, List<String>>(new ArrayList<String>(), new ArrayList<String>()));
                    }
                }
            }
        }

    }

    @Override
    public String getGiftId() {
        return "";
    }
}
