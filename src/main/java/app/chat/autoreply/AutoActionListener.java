/*
 * Contract for auto-action handlers: process one chat event, then release on destroy.
 */
package app.chat.autoreply;

import app.chat.event.ChatEvent;

public interface AutoActionListener {
	void handleEvent(ChatEvent chatEvent);
	void onDestroy();
}
