/*
 * Builds the entries for an activity response and keeps them keyed by entry type. The constructor
 * first picks the gift-id source. Anchors get the subclass's createInfo, stored as both info and
 * giftInfo. Other users go through loadConfig, which reconciles the saved config with the response
 * and returns an ActivityStatus. For any status but 2 it then creates a main and a chat entry from
 * that source and refreshes each of them once.
 */
package app.activity.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.activity.entry.ActivityEntries;
import app.activity.type.ActivityType;
import app.activity.type.EntryType;
import app.activity.ui.ChatEntryPresenter;
import app.activity.ui.EmptyHolder;
import app.activity.ui.MainEntryController;
import app.billing.gems.SessionManager;
import app.config.AppConfig;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActivityEntryManager{

    /**
     * Replaced wholesale by the constructor. It is empty when the activity type is NONE.
     */
    public ArrayMap<EntryType, ActivityEntry> entries = new ArrayMap<>();

    public ActivityData info;
    public ActivityConfig config;
    public GiftIdProvider giftInfo;

    /**
     * Returns null when no entry of that type was built, for example every type when status is 2.
     */
    public ActivityEntry getEntry(EntryType type){
        ActivityEntry entry = null;
        if(entries.containsKey(type)){
            entry = entries.get(type);
        }
        return entry;
    }

    public ActivityEntryManager(VCProto.ActivityResponse info){
        // Only this branch assigns info. config is set only inside loadConfig, so on this path the
        // entries receive whatever config holds at that point.
        if (SessionManager.isCurrentUserAnchor()) {
            this.giftInfo = this.info = createInfo(info);
        } else {
            this.giftInfo = loadConfig(info);
        }
        // status 2 means the activity has no gift entries
        ActivityType type = info.status == 2 ? ActivityType.ACTIVITY_TYPE_NONE : ActivityType.ACTIVITY_TYPE_GIFT;
        // The holder serves only as a flag: non-null exactly when the type is GIFT.
        EmptyHolder holder = type == ActivityType.ACTIVITY_TYPE_GIFT ? new EmptyHolder() : null;
        ArrayMap<EntryType, ActivityEntry> map = new ArrayMap<>();
        if (holder != null) {
            map = new ArrayMap<>();
            // The cast requires giftInfo to be an ActivityEntries; an ActivityStatus from
            // loadConfig would throw ClassCastException here.
            ActivityEntries activityInfo = (ActivityEntries) this.giftInfo;
            MainEntryController mainEntry = new MainEntryController(activityInfo, this.config);
            map.put(EntryType.ENTRY_TYPE_MAIN, mainEntry);
            ChatEntryPresenter chatEntry = new ChatEntryPresenter(activityInfo, this.config);
            map.put(EntryType.ENTRY_TYPE_CHAT, chatEntry);
        }
        // Entries are assigned before the loop, so refresh runs with the manager's map already in
        // place.
        this.entries = map;
        for (EntryType entryType : map.keySet()) {
            ActivityEntry entry = entries.get(entryType);
            if (entry != null) {
                entry.refresh();
            }
        }
    }

    public abstract void showDialog(Context context, String url);

    public abstract ActivityData createInfo(VCProto.ActivityResponse info);

    /**
     * Reads the saved JSON. A parse error or a missing key is caught and leaves currentConfig
     * null. If nothing usable was saved, or its id differs from the response's, a fresh config is
     * built from the response and saved, which resets both flags. Example: saved id "a", response
     * id "b" gives a saved config with id "b" and both flags false. The return value is an
     * ActivityStatus in every case.
     */
    public GiftIdProvider loadConfig(VCProto.ActivityResponse info){
        ActivityConfig currentConfig = null;
        AppConfig appConfig = AppConfig.getInstance();
        String stringConfig = appConfig.getStringConfig("current_activity_config");
        if (!TextUtils.isEmpty(stringConfig)) {
            try {
                JSONObject p = new JSONObject(stringConfig);
                String activityId = p.getString("activityId");
                boolean hasShowOnlineEntry = p.getBoolean("hasShowOnlineEntry");
                boolean hasShowBalanceEntry = p.getBoolean("hasShowBalanceEntry");
                currentConfig = new ActivityConfig(activityId, hasShowOnlineEntry,
                        hasShowBalanceEntry);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        config = currentConfig;
        // TextUtils.equals treats two nulls as equal and one null as different.
        if (config == null || !TextUtils.equals(config.activityId, info.id)) {
            config = new ActivityConfig(info);
            ActivityConfig.save(config);
        }
        return new ActivityStatus(info);
    }
}
