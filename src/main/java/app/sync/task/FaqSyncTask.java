package app.sync.task;

import android.text.TextUtils;

import app.chat.model.AppConfig;
import app.chat.model.ChatSession;
import app.chat.mqtt.ChatMqttClient;
import app.db.section.BasicSectionDao;
import app.db.section.SectionDao;
import app.util.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Downloads the FAQ form sections (the init reply's "faqdataForm" address) into their database. The FAQ syncs
 * post the app id and language and get back a JSON array of sections, each with its "faqs".
 */
public class FaqSyncTask implements Runnable {

    @Override
    public void run() {
        sync(ChatMqttClient.sdkRegion, new BasicSectionDao());
    }

    /** Stores the sections the address answers with; nothing changes when it is empty or fails. */
    static boolean sync(String url, SectionDao sections) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            AppConfig appConfig = ChatSession.getInstance().appConfig;
            Map<String, String> params = new HashMap<>();
            params.put("appId", appConfig.getAppId());
            params.put("language", appConfig.language);
            HttpRequest request = new HttpRequest(url);
            request.postForm(params);
            String response = request.readResponse();
            return !TextUtils.isEmpty(response) && sections.insertSections(new JSONArray(response));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
