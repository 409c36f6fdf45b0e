package app.chat.conversation.list;

import com.galtavik.happy.module.messages.converstions.MiConversationListFragment;

/**
 * chat list fragment
 */
public class ConversationListFragmentLegacy extends MiConversationListFragment {
}
