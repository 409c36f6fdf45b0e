/*
 * Card for a centered chat line: initViews looks up its single text view in the inflated layout,
 * and bindData fills it with the message content at text size 10.
 */
package chat.faq.card;

import android.content.Context;
import android.widget.TextView;

import app.chat.model.ChatMessage;
import app.util.ResourceHelper;

public class MiddleMessageView extends BaseCardView {
	
	public TextView textView;
	
	public MiddleMessageView(Context context, ChatMessage message) {
		super(context, message, "ab__msg_middle");
	}

	@Override
	public void initViews() {
		textView = (TextView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_middle_text"));
	}

	@Override
	public void bindData() {
		textView.setText(message.content);
		textView.setTextSize(10);
	}

}
