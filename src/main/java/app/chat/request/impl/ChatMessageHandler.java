package app.chat.request.impl;

import app.chat.model.ChatSession;
import app.chat.mqtt.JsonWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the agent conversation that the chat server sends with a login reply ("chat_private")
 * and in pushes ("msg"): each message becomes a map of its fields, as the chat screens show them.
 */
public class ChatMessageHandler {

    public static ChatMessageHandler instance;

    /** The agent messages of the last login reply, oldest first. */
    public final List<Map<String, String>> agentMessages = new ArrayList<>();

    /**
     * Takes the agent messages of a login reply and returns the time of the newest one (0 when
     * there is none). With countUnread, the session's unread count becomes their number.
     */
    public long handleChatResponse(JsonWrapper response, boolean countUnread) {
        agentMessages.clear();
        long lastTime = 0L;
        String chat = response.hasKey("chat_private") ? response.getString("chat_private") : null;
        if (chat != null) {
            try {
                JSONObject privateChat = new JSONObject(chat);
                JSONArray msgs = privateChat.optJSONArray("msgs");
                if (msgs != null) {
                    agentMessages.addAll(buildMessageList(msgs.toString(), 0L));
                }
            } catch (JSONException ignored) {
                // A reply without a readable conversation leaves the list empty.
            }
        }
        for (Map<String, String> message : agentMessages) {
            try {
                lastTime = Math.max(lastTime, Long.parseLong(message.get("timeStamp")));
            } catch (NumberFormatException ignored) {
            }
        }
        if (countUnread) {
            ChatSession.getInstance().setUnreadCount(agentMessages.size());
        }
        return lastTime;
    }

    /**
     * The messages of a JSON array (or of one JSON object) as maps of their fields, each marked
     * with startFlag; a message that is an image url gets imgFlag "1". Unreadable text gives an
     * empty list.
     */
    public static List<Map<String, String>> buildMessageList(String json, long startFlag) {
        List<Map<String, String>> list = new ArrayList<>();
        if (json == null) {
            return list;
        }
        try {
            String text = json.trim();
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONArray().put(new JSONObject(text));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                Map<String, String> map = new HashMap<>();
                for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, item.optString(key));
                }
                map.put("startFlag", String.valueOf(startFlag));
                if (isImageUrl(map.get("msg"))) {
                    map.put("imgFlag", "1");
                }
                list.add(map);
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    /** True for an http(s) url of a picture file. */
    public static boolean isImageUrl(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.trim().toLowerCase(Locale.US);
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return false;
        }
        int query = lower.indexOf('?');
        String path = query >= 0 ? lower.substring(0, query) : lower;
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
                || path.endsWith(".gif") || path.endsWith(".webp");
    }
}
