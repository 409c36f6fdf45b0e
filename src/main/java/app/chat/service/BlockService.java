package app.chat.service;

import co.weldania.core.dao.User;

import i.b.b_2;
import i.b.p_2;

import java.util.List;

public interface BlockService {
    /**
     * Blocking is keyed by entityID, not by User.
     */
    b_2 blockUser(String entityID);

    b_2 unblockUser(String entityID);

    boolean isBlocked(String entityID);

    p_2<List<User>> getBlockList();
}
