package app.chat.conversation;

import android.database.Cursor;
import android.text.TextUtils;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.model2.ThreadItem;

import co.weldania.core.dao.DaoCore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import app.chat.ApiClient2;

//线程仓库
public class ConversationRepository {

    /**
     * 获取所有会话列表
     */
    public Observable<List<ThreadItem>> loadConversations() {
        return Observable.create(new ObservableOnSubscribe<List<ThreadItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ThreadItem>> e) throws Exception {
                long currentUserId = ApiClient2.currentUser().getId(); //当前用户ID
                List<ThreadItem> list = new ArrayList<>();

                String queryWho = "select * from (select ENTITY_ID as USER_ID, METADATA, THREAD_ID from USER ,(select USER_ID, THREAD_ID from USER_THREAD_LINK where USER_THREAD_LINK.THREAD_ID in (select THREAD._id from THREAD where THREAD.TYPE in (1,2,8,16) ) AND USER_ID is not " + ApiClient2.currentUser().getId() + " ) where USER._id = USER_ID) as db1,\n" +
                        "                (select THREAD_ID, SUM(UNREAD) as UNREAD from (select distinct THREAD_ID, 0 as UNREAD from MESSAGE where (IS_READ is 1)  union select distinct THREAD_ID, count(*) as UNREAD from MESSAGE where (IS_READ is not 1) group by THREAD_ID) group by THREAD_ID) as db2, \n" +
                        "(select max(DATE) as MAXDATE , * from (select * from MESSAGE where MESSAGE.THREAD_ID in( select THREAD._id from THREAD where THREAD.TYPE in (1,2,8,16)) ) group by THREAD_ID) as db3 \n" +
                        "where db1.THREAD_ID = db2.THREAD_ID AND db2.THREAD_ID = db3.THREAD_ID";

                Cursor c = DaoCore.daoSession.getDatabase().rawQuery(queryWho, null);
                String cursorInfo = "c:" + c;
                if (c != null) {
                    try {
                        ThreadItem item;
                        if (c.moveToFirst()) {
                            do {
                                try {
                                    item = new ThreadItem();
                                    ChatHelper.parseMessageFromCursor(c, item, currentUserId, true);
                                    if (item.profile != null &&
                                            !TextUtils.equals(item.profile.getJId(), SessionManager.getInstance().getManagerJid()) &&
                                            ChatHelper.isFriendOrHelpAccount(item.profile.getJId())) {
                                        list.add(item);
                                    }
                                } catch (IllegalStateException ignore) {
                                }
                            } while (c.moveToNext());
                        }
                    } finally {
                        if (!c.isClosed())
                            c.close();
                    }
                }

                //无消息的会话也要展示
                queryWho = "select ENTITY_ID as USER_ID, METADATA, THREAD_ID from USER ,(select USER_ID, THREAD_ID from USER_THREAD_LINK where USER_THREAD_LINK.THREAD_ID in \n" +
                        "(select THREAD._id from THREAD where THREAD.TYPE in (1,2,8,16) AND  THREAD._id not in \n" +
                        "              (select MESSAGE.THREAD_ID from MESSAGE group by MESSAGE.THREAD_ID) ) AND USER_ID is not " + ApiClient2.currentUser().getId() + " ) where USER._id = USER_ID";
                c = DaoCore.daoSession.getDatabase().rawQuery(queryWho, null);
                cursorInfo = "c:" + c;
                if (c != null) {
                    try {
                        ThreadItem item;
                        if (c.moveToFirst()) {
                            do {
                                item = new ThreadItem();
                                ChatHelper.parseMessageFromCursor(c, item, currentUserId, false);
                                if (item.profile != null &&
                                        !TextUtils.equals(item.profile.getJId(), SessionManager.getInstance().getManagerJid()) &&
                                        ChatHelper.isFriendOrHelpAccount(item.profile.getJId())) {
                                    list.add(item);
                                }
                            } while (c.moveToNext());
                        }
                    } finally {
                        if (!c.isClosed())
                            c.close();
                    }
                }

                list.size();
                e.onNext(list);
                e.onComplete();
            }
        });
    }


    /***
     * 获取单个会话信息
     */
    public Observable<ThreadItem> loadConversation(long threadId) {
        return Observable.create(new ObservableOnSubscribe<ThreadItem>() {
            @Override
            public void subscribe(ObservableEmitter<ThreadItem> e) throws Exception {
                long currentUserId = ApiClient2.currentUser().getId(); //当前用户ID
                ThreadItem item = null;

                StringBuilder queryWho = new StringBuilder();
                queryWho.append("select * from (select ENTITY_ID as USER_ID, METADATA, THREAD_ID from USER ,(select USER_ID, THREAD_ID from USER_THREAD_LINK where USER_THREAD_LINK.THREAD_ID in (select THREAD._id from THREAD where THREAD.TYPE in (1,2,8,16) ) AND USER_ID is not ")
                        .append(ApiClient2.currentUser().getId())
                        .append(" ) where USER._id = USER_ID) as db1,\n" +
                                "                (select THREAD_ID, SUM(UNREAD) as UNREAD from (select distinct THREAD_ID, 0 as UNREAD from MESSAGE where (IS_READ is 1)  union select distinct THREAD_ID, count(*) as UNREAD from MESSAGE where (IS_READ is not 1) group by THREAD_ID) group by THREAD_ID) as db2, \n" +
                                "(select max(DATE) as MAXDATE , * from (select * from MESSAGE where MESSAGE.THREAD_ID in( select THREAD._id from THREAD where THREAD.TYPE in (1,2,8,16)) ) group by THREAD_ID) as db3 \n" +
                                "where db1.THREAD_ID = db2.THREAD_ID AND db2.THREAD_ID = db3.THREAD_ID AND db3.THREAD_ID = ")
                        .append(threadId);

                Cursor c = DaoCore.daoSession.getDatabase().rawQuery(queryWho.toString(), null);
                if (c != null) {
                    try {
                        if (c.moveToFirst()) {
                            do {
                                ThreadItem candidate = new ThreadItem();
                                ChatHelper.parseMessageFromCursor(c, candidate, currentUserId, true);
                                if (candidate.profile != null) {
                                    item = candidate;
                                    break;
                                }
                            } while (c.moveToNext());
                        }
                    } finally {
                        if (!c.isClosed())
                            c.close();
                    }
                }

                //如果未找到有消息的会话，再查找无消息的会话
                if (item == null) {
                    queryWho = new StringBuilder();
                    queryWho.append("select ENTITY_ID as USER_ID, METADATA, THREAD_ID from USER ,(select USER_ID, THREAD_ID from USER_THREAD_LINK where USER_THREAD_LINK.THREAD_ID in \n" +
                            "(select THREAD._id from THREAD where THREAD.TYPE in (1,2,8,16) AND  THREAD._id not in \n" +
                            "              (select MESSAGE.THREAD_ID from MESSAGE group by MESSAGE.THREAD_ID) ) AND USER_ID is not ")
                            .append(ApiClient2.currentUser().getId())
                            .append(" ) where USER._id = USER_ID AND THREAD_ID = ")
                            .append(threadId);
                    c = DaoCore.daoSession.getDatabase().rawQuery(queryWho.toString(), null);
                    if (c != null) {
                        try {
                            if (c.moveToFirst()) {
                                do {
                                    ThreadItem candidate = new ThreadItem();
                                    ChatHelper.parseMessageFromCursor(c, candidate, currentUserId, false);
                                    if (candidate.profile != null) {
                                        item = candidate;
                                        break;
                                    }
                                } while (c.moveToNext());
                            }
                        } finally {
                            if (!c.isClosed())
                                c.close();
                        }
                    }
                }

                e.onNext(item);
                e.onComplete();
            }
        });
    }


}
