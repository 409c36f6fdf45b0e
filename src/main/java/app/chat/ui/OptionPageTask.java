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
            FaqRepository2 repo = activity.faqRepository;
            // A closed repository gives a null list. The sections are shown either way, and
            // exceptions are printed.
            activity.sections = !repo.isOpen() ? null : repo.opDao.findAllSections();
            activity.showSections();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
