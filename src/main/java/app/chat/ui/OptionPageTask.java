package app.chat.ui;

import app.chat.repository.FaqRepository2;
import com.ljoy.chatbot.OPActivity;

public class OptionPageTask implements Runnable {

    public final OPActivity activity;

    public OptionPageTask(OPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            FaqRepository2 repo = activity.f;
            // A closed repository gives a null list. O is called either way, and exceptions are
            // printed.
            activity.n = !repo.isOpen() ? null : repo.opDao.findAllSections();
            OPActivity.O(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
