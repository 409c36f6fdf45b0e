/*
 * Sends a private chat message under "chat.private", with imgFlag only when the second argument is
 * "1". The first such message after ChatSession.isLogFlag goes false drains LogBuffer.logEntries
 * into a JSON array string under "logs" and then sets the flag. EvaluateRequest clears the flag,
 * so logs go out again after an evaluation. The reply is ignored.
 */
package app.chat.request.impl;

import app.chat.mqtt.JsonWrapper;
import app.chat.request.ChatRequest;
import app.chat.model.ChatSession;
import app.util.LogBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivateChatRequest extends ChatRequest {

    public PrivateChatRequest(String p1, String p2) {
        params = new HashMap<String, Object>();
        params.put("msg", p1);

        if (p2.equals("1")) {
            params.put("imgFlag", p2);
        }

        command = "chat.private";

        ChatSession session = ChatSession.getInstance();
        if (!session.isLogFlag) {
            // the buffered log entries are sent once, with the first private message
            List<HashMap> logs = null;
            if (LogBuffer.logEntries.size() != 0) {
                logs = new ArrayList<HashMap>();
                // The loop bound is read once. If the buffer runs short during the loop,
                // NoSuchElementException ends the drain early.
                for (int i = 0, len = LogBuffer.logEntries.size(); i < len; i++) {
                    try {
                        HashMap item = LogBuffer.logEntries.removeFirst();
                        logs.add(item);
                    } catch (NoSuchElementException e) {
                        break;
                    }
                }
                // Entries added while draining are dropped, so each batch is sent at most once.
                LogBuffer.logEntries.clear();
            }

            if (logs != null && logs.size() > 0) {
                String logsStr;
                if (logs.size() == 0) {
                    logsStr = "";
                } else {
                    JSONArray array = new JSONArray();
                    for (HashMap item : logs) {
                        // Each entry becomes one JSON object, so two entries give a string like
                        // [{...},{...}].
                        array.put(new JSONObject(item));
                    }
                    logsStr = array.toString();
                }
                params.put("logs", logsStr);
            }

            // The flag is set even when there were no logs, so later messages carry no logs until
            // the flag is reset.
            session.isLogFlag = true;
        }
    }

    @Override
    public void handleResponse(JsonWrapper data) {
    }
}
