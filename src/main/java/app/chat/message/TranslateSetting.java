/*
 * Holds the process-wide translation on/off switch and applies translation state changes to
 * messages. The lazily created singleton registers itself as a SharedPreferences listener and
 * reads the initial flag from AppConfig. After that it keeps translateEnabled in step with the
 * is_open_translate key and logs each change as an analytics event. updateMessage sets a message's
 * translate state, tells every registered MessageListener, then saves the wrapped message through
 * the DAO.
 */
package app.chat.message;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.config.AppConfig;
import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.TranslateState;

import co.weldania.core.dao.DaoCore;

import java.util.Map;

public class TranslateSetting implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static TranslateSetting instance;
    public boolean translateEnabled;
    public String userId;
    public TranslateSetting() {
        AppConfig.getInstance().prefs.registerOnSharedPreferenceChangeListener(this);
        translateEnabled = AppConfig.getInstance().getBooleanConfig("is_open_translate");
        // Captured once at construction, so it is not refreshed if the session user changes later.
        this.userId = SessionManager.getCurrentJid();
    }

    public static TranslateSetting getInstance() {
        if (instance == null) {
            synchronized (TranslateSetting.class) {
                if (instance == null) {
                    instance = new TranslateSetting();
                }
            }
        }
        return instance;
    }

    public final void updateMessage(final BaseTranslatableMessage baseTranslatableMessage, TranslateState translateState) {
        baseTranslatableMessage.translateState = translateState;
        for (MessageListener listener:ChatManager.getInstance().getNotifier().listeners) {
            listener.onMessageChanged(baseTranslatableMessage);
        }
        // Listeners are notified before the database write. A message with no wrapped record is
        // changed only in memory.
        if (baseTranslatableMessage.getMessage() != null) {
            DaoCore.daoSession.getMessageDao().update(baseTranslatableMessage.getMessage());
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (TextUtils.equals(key, "is_open_translate")) {
            translateEnabled = sharedPreferences.getBoolean(key, false);
            String onOff = translateEnabled ? "on" : "off";
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            params.put("af_status", onOff);
            AnalyticsEvents.sendEvent("event_chatroom_use_translate",  params);
        }
    }
}
