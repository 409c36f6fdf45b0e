package app.sync.task;

import app.chat.mqtt.ChatMqttClient;
import app.db.section.ParentSectionDao;

/**
 * Downloads the main FAQ sections (the init reply's "faqdata" address) into their database.
 */
public class FaqDataSyncTask implements Runnable {

    @Override
    public void run() {
        FaqSyncTask.sync(ChatMqttClient.sdkToken, new ParentSectionDao());
    }
}
