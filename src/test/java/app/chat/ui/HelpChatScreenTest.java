package app.chat.ui;

import static org.junit.Assert.assertEquals;

import com.ljoy.chatbot.ChatMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The help chat screen (the one ChatLauncher opens) showing what the chat client posts to it: the
 * bot's answers in the bot list, the agent's messages in the agent list, and the input cleared
 * after an option is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpChatScreenTest {

    private static Map<String, String> message(String text) {
        Map<String, String> map = new HashMap<>();
        map.put("msg", text);
        return map;
    }

    @Test
    public void botAnswerIsListedAndAgentMessageGoesToTheAgentList() {
        ChatMainActivity activity = Robolectric.buildActivity(ChatMainActivity.class).setup().get();

        new ShowMessageTask(activity, "Bot", "", message("Welcome!")).run();
        assertEquals(1, activity.messageList.getAdapter().getCount());
        assertEquals("Welcome!", activity.messageList.getAdapter().getItem(0));

        new ActivityMessageTask(activity, message("An agent will help you")).run();
        // The bot list stays shown until the user opens the conversation.
        assertEquals(1, activity.messageList.getAdapter().getCount());
        activity.showAgentTab();
        assertEquals("An agent will help you", activity.messageList.getAdapter().getItem(0));
    }

    @Test
    public void evaluationCardIsAddedToTheAgentConversation() {
        ChatMainActivity activity = Robolectric.buildActivity(ChatMainActivity.class).setup().get();
        activity.showAgentTab();

        new ActivityRefreshTask(activity).run();

        assertEquals(1, activity.agentMessages.size());
        assertEquals(10, activity.agentMessages.get(0).type);
        assertEquals(1, activity.messageList.getAdapter().getCount());
    }

    @Test
    public void inputIsClearedAfterSending() {
        ChatMainActivity activity = Robolectric.buildActivity(ChatMainActivity.class).setup().get();
        activity.inputEdit.setText("refund please");

        new ChatRefreshTask(activity).run();

        assertEquals("", activity.inputEdit.getText().toString());
    }
}
