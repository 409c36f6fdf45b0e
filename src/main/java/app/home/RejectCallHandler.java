/*
 * Reacts to the friend status for a given user id by writing a local chat record of a rejected
 * call, but only when the status is FRIEND and a current user exists. It loads the other user and
 * the current user through DaoCore, creating the current user's entity when none is stored. It
 * then finds or creates a thread keyed by the other user's id, appends a new message, and posts
 * events on the ApiClient2 event bus. Any other status, a missing current user or a missing other
 * user ends the call without changes.
 */
package app.home;

import app.ui.visibility.FriendStatus;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;

import com.galtavik.happy.module.home.RejectCallMonitor;

import io.reactivex.functions.Consumer;

import app.log.Logger;

import app.chat.constant.EntityAware;
import app.chat.event.ChatEvent;

import org.joda.time.DateTime;

import app.chat.ApiClient2;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public final class RejectCallHandler implements Consumer {
    public final RejectCallMonitor monitor;
    /**
     * Entity id of the other user; it is used both to load that user and as the thread's entity
     * id.
     */
    public final String userId;

    public RejectCallHandler(RejectCallMonitor rejectCallMonitor, String str) {
        this.monitor = rejectCallMonitor;
        this.userId = str;
    }

    @Override
    public final void accept(Object obj) {
        RejectCallMonitor rejectCallMonitor = this.monitor;
        String str = this.userId;
        FriendStatus friendStatus = (FriendStatus) obj;
        if (friendStatus == FriendStatus.FRIEND) {
            User currentUser = ApiClient2.getCurrentUser();
            if (currentUser != null) {
                ArrayList<User> arrayList = new ArrayList<>();
                User user = DaoCore.fetchEntityWithEntityID(User.class, str);
                Class cls = User.class;
                String currentUserEntityID = ApiClient2.getSession().getCurrentUserEntityID();
                EntityAware fetchEntityWithEntityID = DaoCore.fetchEntityWithEntityID(cls, currentUserEntityID);
                // When the DAO has no entity for the session's user id, one is created from that
                // id so the two-member user list below can be built.
                if (fetchEntityWithEntityID == null) {
                    EntityAware entityForClass = DaoCore.getEntityForClass(User.class);
                    // The id is declared as a String, so this check passes for any non-null value.
                    if (currentUserEntityID instanceof String) {
                        entityForClass.setEntityID(currentUserEntityID);
                    } else {
                        entityForClass.setEntityID(currentUserEntityID.toString());
                        Object[] objArr = new Object[0];
                        Logger.log("ERROR!!! The entity must always be a string", objArr);
                    }
                    fetchEntityWithEntityID = DaoCore.createEntity(entityForClass);
                }
                User user2 = (User) fetchEntityWithEntityID;
                if (!(user == null || user2 == null)) {
                    arrayList.add(user);
                    arrayList.add(user2);
                    // Looked up by the other user's id, so later calls for the same user reuse the
                    // thread created here.
                    co.weldania.core.dao.Thread thread = DaoCore.fetchEntityWithProperty(co.weldania.core.dao.Thread.class,
                            ThreadDao.Properties.EntityID, str);
                    // i is 1 when the thread was created in this call and 0 when it was found; it
                    // decides between threadAdded and threadUpdated at the end.
                    int i;
                    if (thread == null) {
                        thread = DaoCore.getEntityForClass(co.weldania.core.dao.Thread.class);
                        DaoCore.createEntity(thread);
                        thread.setEntityID(str);
                        thread.setCreatorEntityId(ApiClient2.getCurrentUser().getEntityID());
                        thread.setCreationDate(new Date());
                        thread.setType(2);
                        try {
                            // If adding the two users throws, the stack trace is printed and no
                            // message or event follows.
                            thread.addUsers(arrayList);
                            i = 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        i = 0;
                    }
                    // The message is sent by the current user, marked read, and given a random
                    // UUID as its entity id, type 12, status 2, delivered 0 and the key rejected
                    // set to "true".
                    Message message = new Message();
                    DaoCore.createEntity(message);
                    message.setSender(currentUser);
                    message.setStatus(2);
                    message.setDelivered(0);
                    message.setDate(new DateTime(System.currentTimeMillis()));
                    message.setEntityID(UUID.randomUUID().toString());
                    message.setType(12);
                    message.setValueForKey("true", "rejected");
                    message.setIsRead(true);
                    thread.addMessage(message);
                    // messageAdded is posted first, then threadAdded for a new thread or
                    // threadUpdated for one that already existed.
                    ApiClient2.getEventBus().source().onNext(ChatEvent.messageAdded(message.getThread(), message));
                    if (i != 0) {
                        ApiClient2.getEventBus().source().onNext(ChatEvent.threadAdded(thread));
                    } else {
                        ApiClient2.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
                    }
                }
            }
        }
    }
}
