/*
 * Blocks and unblocks users by entity ID; isBlocked answers synchronously while the other calls
 * are reactive.
 */
package app.chat.service;

import io.reactivex.Completable;
import io.reactivex.Observable;

import co.weldania.core.dao.User;


import java.util.List;

public interface BlockService {
    Completable blockUser(String entityID);

    Completable unblockUser(String entityID);

    boolean isBlocked(String entityID);

    Observable<List<User>> getBlockList();
}
