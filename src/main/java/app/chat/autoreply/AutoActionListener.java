package app.chat.autoreply;

import chat.event.ChatEvent;

public interface AutoActionListener {
	void handleEvent(ChatEvent chatEvent);
	void onDestroy();
}
