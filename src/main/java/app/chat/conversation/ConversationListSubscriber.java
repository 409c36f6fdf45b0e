/*
 * Loads the chat page's conversation list from the local database, emits it once as a single list,
 * then completes. A first query covers threads that have messages, with unread counts and the
 * latest message; a second adds threads with no messages, so those come after. Rows whose parsed
 * profile is missing, or whose JID matches the manager account, the fixed service JID or the help
 * service, are dropped.
 */
package app.chat.conversation;

import android.database.Cursor;
import android.text.TextUtils;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.model2.ThreadItem;

import co.weldania.core.dao.DaoCore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import app.chat2.ServiceConfig;
import app.chat.ApiClient2;

/**
 * 读取聊天页数据
 */
public final class ConversationListSubscriber implements ObservableOnSubscribe<List<ThreadItem>> {

    public static final ConversationListSubscriber INSTANCE = new ConversationListSubscriber();

    @Override
    public final void subscribe(ObservableEmitter<List<ThreadItem>> emitter) {
        // The row parser uses this ID, and the same ID is pasted into both queries so that each
        // row comes from the other participant's link to the thread.
        long currentUserId = ApiClient2.currentUser().getId(); //当前用户ID
        List<ThreadItem> list = new ArrayList<>();

        // db1 pairs each thread of the listed types with its non-current users' metadata. db2 sums
        // unread counts: a thread with three read and two unread messages yields rows (T,0) and
        // (T,2), summing to 2, while an all-read thread gives 0. db3 keeps one row per thread at
        // its maximum DATE, and SQLite takes the other columns from that row. Only threads present
        // in all three parts survive.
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
                        item = new ThreadItem();
                        ChatHelper.parseMessageFromCursor(c, item, currentUserId, true);
                        // 排除当前管理账号及系统账号
                        if (item.profile != null &&
                                !TextUtils.equals(item.profile.getJId(), SessionManager.getInstance().getManagerJid()) &&
                                !TextUtils.equals(item.profile.getJId(), "assistant.service.example") &&
                                !TextUtils.equals(item.profile.getJId(), ServiceConfig.instance.getHelpService())
                                ) {
                            list.add(item);
                        }
                    } while (c.moveToNext());
                }
            } finally {
                // This runs even if parsing throws, so the cursor is not left open.
                if (!c.isClosed())
                    c.close();
            }
        }


        //无消息的会话也要展示
        queryWho = "select ENTITY_ID as USER_ID, METADATA, THREAD_ID from USER ,(select USER_ID, THREAD_ID from USER_THREAD_LINK where USER_THREAD_LINK.THREAD_ID in \n" +
                "(select THREAD._id from THREAD where THREAD.TYPE in (1,2,8,16) AND  THREAD._id not in \n" +
                "              (select MESSAGE.THREAD_ID from MESSAGE group by MESSAGE.THREAD_ID) ) AND USER_ID is not " + ApiClient2.currentUser().getId() + " ) where USER._id = USER_ID";
        // This query keeps only listed-type threads that have no MESSAGE rows, so it cannot repeat
        // threads from the first pass.
        c = DaoCore.daoSession.getDatabase().rawQuery(queryWho, null);
        cursorInfo = "c:" + c;
        if (c != null) {
            try {
                ThreadItem item;
                if (c.moveToFirst()) {
                    do {
                        item = new ThreadItem();
                        // The flag is false here because these rows hold only user and thread
                        // columns.
                        ChatHelper.parseMessageFromCursor(c, item, currentUserId, false);
                        // 排除当前管理账号及系统账号
                        if (item.profile != null &&
                                !TextUtils.equals(item.profile.getJId(), SessionManager.getInstance().getManagerJid()) &&
                                !TextUtils.equals(item.profile.getJId(), "assistant.service.example") &&
                                !TextUtils.equals(item.profile.getJId(), ServiceConfig.instance.getHelpService())
                                ) {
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
        // The whole list goes out at once, and an empty list is still emitted when no rows
        // qualify.
        emitter.onNext(list);
        emitter.onComplete();
    }
}
