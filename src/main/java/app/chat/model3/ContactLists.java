package app.chat.model3;

import java.util.ArrayList;
import java.util.List;

public class ContactLists {
    public List<PresenceInfo> friends;
    public List<PresenceInfo> pending;

    /**
     * Both list fields stay null after construction; callers must assign them before use.
     */
    public ContactLists() {
        // the lists are created but not kept; both fields stay null
        new ArrayList<>();
        new ArrayList<>();
    }
}
