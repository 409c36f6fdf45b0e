/*
 * Mapping step with no state that removes blocked contacts from a thread list; one shared instance
 * serves the paid-user load pipeline.
 */
package app.chat.conversation.list;

import app.main.core.module.util.ChatHelper;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListTransformer implements Function<List<Object>, List<Object>> {
    public static final ListTransformer INSTANCE = new ListTransformer();

    @Override
    public final List<Object> apply(List<Object> list) {
        return ChatHelper.filterBlockedContacts(list);
    }
}
