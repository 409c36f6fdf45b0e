package app.sync.task;

import app.chat.mqtt.ChatMqttClient;
import app.db.section.ImageSectionDao;

/**
 * Downloads the operation FAQ sections, shown with images (the init reply's "faqYYdata" address), into their
 * database.
 */
public class FaqYySyncTask implements Runnable {

    @Override
    public void run() {
        FaqSyncTask.sync(ChatMqttClient.sdkSecret, new ImageSectionDao());
    }
}
