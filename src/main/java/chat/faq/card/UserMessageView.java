package chat.faq.card;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.model.ChatMessage;
import app.util.ResourceHelper;

/**
 * Card for the user's own message (type 0), on the right: the sender's name and the text, or the
 * picture when the message is a local image upload.
 */
public class UserMessageView extends BaseCardView {

	public TextView nameText;
	public TextView contentText;
	public ImageView imageView;

	public UserMessageView(Context context, ChatMessage message) {
		super(context, message, "ab__msg_right");
	}

	@Override
	public void initViews() {
		nameText = (TextView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_right_name"));
		contentText = (TextView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_right_content"));
		imageView = (ImageView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_right_img"));
	}

	@Override
	public void bindData() {
		nameText.setText(message.userName);
		if (message.imgFlag == 1 && message.localFile) {
			contentText.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageURI(Uri.parse(message.content));
		} else {
			imageView.setVisibility(View.GONE);
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(message.content);
		}
	}
}
