/*
 * Renders an incoming chat card and wires its taps. initViews must run before bindData: it looks
 * up views by resource name and resolves the rating, rating-result and upload views only when the
 * message's type, criticResultFlag and uploadFlag call for them, and bindData checks the same
 * flags so it touches only views that were resolved. bindData then shows either an uploaded image
 * loaded in the background or text with clickable links, plus optional link, form, submit and
 * numbered option rows. Inner listeners handle image loading, like/dislike ratings and the signed
 * FAQ form submission, and most taps go to whichever of the chat activity and chat fragment exist.
 */
package chat.faq.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.ui.ChatFragment;
import app.chat.ui.ChatPostTask;
import app.chat.ui.ChatSendTask;
import app.chat.config.ChatConfig;
import app.chat.model.ChatMessage;
import app.chat.model.UserInfo;
import app.chat.mqtt.ProgressSimulator;
import app.task.CallbackTask;
import app.chat.request.impl.FaqLikeRequest;
import app.chat.model.ChatSession;
import app.util.CryptoUtil;
import app.util.ImageDisplayOptions;
import app.util.LogBuffer;
import app.util.ResourceHelper;
import app.chat.ui2.ImageClickListener;
import app.payment.PaymentIntentUtils;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.db.model.Faq;
import com.ljoy.chatbot.view.ProcessImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeftMessageView extends BaseCardView {
	public LinearLayout actionLayout;
	public ImageView userAvatarView,botAvatarView;
	public RelativeLayout criticLayout;
	public Button goodButton, badButton;
	public RelativeLayout criticResultLayout;
	public TextView criticResultText;
	public TextView nameText, contentText;
	public TextView urlText;
	public TextView url2Text;
	public TextView optionText;
	public RelativeLayout formLayout;
	public TextView formContentText;
	public TextView formTitleText;
	public LinearLayout formParentLayout;
	public FrameLayout timeLayout;
	public TextView timeText;
	public ProcessImageView uploadImageView;
	public ImageView uploadProgressView;
	/**
	 * Set only for upload messages in initViews; bindData and the image listener read screen sizes
	 * from it.
	 */
	public WindowManager windowManager;
	/**
	 * Replaced with a new ChatConfig on each submit tap; nothing else in this class assigns it.
	 */
	public ChatConfig faqManager;
	/**
	 * After a submit tap this is either null or a one-element list holding the FAQ found locally.
	 */
	public List<Faq> faqs = new ArrayList<Faq>();
	
	/**
	 * The base card receives the layout name and supplies the container, context and message used
	 * by initViews and bindData.
	 */
	public LeftMessageView(Context context, ChatMessage message) {
		super(context, message, "ab__msg_left");
	}

	@Override
	public void initViews() {
		criticLayout = (RelativeLayout) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_critic_main"));
		timeLayout = (FrameLayout) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_left_time_layout"));
		timeText = (TextView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_left_timestr"));
		
		// Form-style views, used when message.type is not 0 to show the content and link inside a
		// boxed layout.
		formLayout = (RelativeLayout) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "xzspfw"));
		ImageView formImage = (ImageView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "xzspfw_img"));
		formContentText = (TextView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "xzspfw_content"));
		formTitleText = (TextView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "xzspfw_title"));
		formParentLayout = (LinearLayout)container.findViewById(ResourceHelper
				.getResourceId(context, "id", "xzspfw_parent"));

		// The rating buttons exist only for type 1, and the rating result only for type 2 or 3
		// with criticResultFlag 1; in every other case these fields stay null.
		if (message.type == 1) {
			// 'Like or Not' buttons
			goodButton = (Button) container.findViewById(ResourceHelper
					.getResourceId(context, "id", "ab__critic_good"));
			badButton = (Button) container.findViewById(ResourceHelper
					.getResourceId(context, "id", "ab__critic_bad"));
		} else if (((2 == message.type)
				|| (3 == message.type))
				&& (1 == message.criticResultFlag)) {
			criticResultLayout = (RelativeLayout) container
					.findViewById(ResourceHelper.getResourceId(context, "id",
							"ab__msg_critic_result"));
			criticResultText = (TextView) container.findViewById(ResourceHelper
					.getResourceId(context, "id", "ab__critic_result"));
		}
		nameText = (TextView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_left_name"));
		contentText = (TextView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_left_content"));
		urlText = (TextView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_left_url"));
		url2Text = (TextView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_left_url2"));
		optionText = (TextView) container.findViewById(ResourceHelper
				.getResourceId(context, "id", "ab__msg_left_option"));
		actionLayout =(LinearLayout) container.findViewById(
				ResourceHelper.getResourceId(context,
						"id", "ab__msg_action_area"));
		// Upload views and the window manager are resolved only for upload messages, and the cast
		// requires the card to have been built with an Activity context.
		if (message.uploadFlag == 1) {
			uploadImageView = (ProcessImageView) container.findViewById(ResourceHelper.getResourceId(context,
					"id", "ab__upload_img"));
			uploadProgressView=(ImageView) container.findViewById(ResourceHelper.getResourceId(context,
					"id", "upload_image_prog"));
			windowManager = ((Activity)context).getWindowManager();
		}

		userAvatarView = (ImageView) container.findViewById(ResourceHelper.getResourceId(context,
				"id", "imageView1"));
		botAvatarView = (ImageView) container.findViewById(ResourceHelper.getResourceId(context,
				"id", "imageBotView"));
		// The bot avatar starts hidden; bindData picks one of the two avatars from the sender's
		// name.
		botAvatarView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void bindData() {
		if (message.showTime) {
			timeLayout.setVisibility(View.VISIBLE);
			timeText.setTextColor(Color.BLACK);
			timeText.setText(message.timeStr);
		} else {
			timeLayout.setVisibility(View.GONE);
		}
		// These checks mirror initViews, so only the views resolved there are used here.
		if (1 == message.type) {
			criticLayout.setVisibility(View.VISIBLE);
			// An alpha of 20 out of 255 leaves the button backgrounds faint.
			goodButton.getBackground().setAlpha(20);
			badButton.getBackground().setAlpha(20);
			goodButton.setOnClickListener(new CriticClickListener(true, message.criticContent));
			badButton.setOnClickListener(new CriticClickListener(false, message.criticContent));
		} else if (((2 == message.type)
				|| (3 == message.type))
				&& (1 == message.criticResultFlag)) {
			criticResultLayout.setVisibility(View.VISIBLE);
			criticResultText.setTextColor(Color.BLACK);
			criticResultText.setTextSize(10);
			criticResultText.setText(message.criticResultText);
		}
	    nameText.setText(message.userName);
	    // Only the exact name "Bot" shows the bot avatar; any other name shows the user avatar.
	    if (message.userName.equals("Bot")){
			botAvatarView.setVisibility(View.VISIBLE);
			userAvatarView.setVisibility(View.INVISIBLE);
	    }else{
	    	botAvatarView.setVisibility(View.INVISIBLE);
			userAvatarView.setVisibility(View.VISIBLE);
	    }
		
		// Upload card: the text is hidden and the image is loaded from the address held in
		// message.content, with an animated progress view until loading ends.
		if (1 == message.uploadFlag) {
			 contentText.setVisibility(View.GONE);
			 uploadImageView.setVisibility(View.VISIBLE);

			 // the message content holds the uploaded image's address
			 final AnimationDrawable animation = (AnimationDrawable)uploadProgressView.getDrawable(); 
			 // Posting with a 100 ms delay moves the animation start out of this binding pass.
			 uploadProgressView.postDelayed(new Runnable() {  
			 @Override  
			 public void run() {  
				 animation.start();  
			 }  
			 }, 100);
			// Half the screen width is handed to the image displayer, e.g. 540 on a
			// 1080-pixel-wide screen.
			int ivWidth = windowManager.getDefaultDisplay().getWidth();
			int ivHeight = windowManager.getDefaultDisplay().getHeight();
		    DisplayImageOptions options = new DisplayImageOptions.Builder()
		            .cacheInMemory(true)
		            .displayer(new ImageDisplayOptions(ivWidth/2))
		            .build();
		    // The listener hides the progress view when loading completes and then makes the image
		    // tappable.
		    ImageLoadListener imgLoadListener = new ImageLoadListener(uploadProgressView);
			 LogBuffer.logError("elvaChat", message.content);
			 ImageLoader.getInstance().displayImage(message.content, uploadImageView, options, imgLoadListener);
		} else {
	         // Text card: a spannable copy of the content lets ranges inside it become clickable.
	         SpannableStringBuilder linkedString = new SpannableStringBuilder(message.content);
	         // Matches http or https URLs with a dotted host and an optional path whose last
	         // character must be a word character or one of a few symbols, so a trailing comma or
	         // period is left out of the link.
	         String linkRegex = "(http|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.\\|,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+\\|#])?";
	         Pattern linkPattern = Pattern.compile(linkRegex);
	         Matcher linkMatcher = linkPattern.matcher(linkedString);
	         String formUrlPrefix = "formUrlTitle=";
	         int formUrlIndex = message.content.indexOf(formUrlPrefix);
			 if (formUrlIndex > 0 && linkMatcher.find()){
				 int linkPos = formUrlIndex + formUrlPrefix.length();
				 String title = message.content.substring(linkPos);
				 linkedString = new SpannableStringBuilder(title);
				 FormLinkSpan formLinkSpan = new FormLinkSpan(this);
				 linkedString.setSpan(formLinkSpan, 0, title.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			 } else {
				 // Otherwise each URL match gets its own UrlSpan over exactly the matched
				 // characters, and the rest stays plain text.
				 while (linkMatcher.find()) {
					 int begin = linkMatcher.start();
					 int end = linkMatcher.end();
					 String url = linkMatcher.group();
					 UrlSpan urlSpan = new UrlSpan(this, url);
					 linkedString.setSpan(urlSpan, begin, end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				 }
			 }
			// Type 0 shows the text in the plain bubble; any other type uses the form box's
			// content view. The link movement method is what routes taps to the spans.
			if (0 == message.type) {
				formContentText.setVisibility(View.GONE);
				contentText.setVisibility(View.VISIBLE);
				contentText.setText(linkedString);
				contentText.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				contentText.setVisibility(View.GONE);
				formContentText.setVisibility(View.VISIBLE);
				formContentText.setText(linkedString);
				formContentText.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}

		// Link row: the id parsed from the URL and the URL itself go to loadFaqOrUrl on each
		// present host.
		if (1 == message.urlFlag) {
			final String url = message.url;
			// takes the value of an "id" query parameter, if the url has exactly one
			String[] urlParts = url.split("\\?");
			String parsedId = null;
			if (urlParts.length == 2) {
				String[] pair = urlParts[1].split("=");
				if (pair.length == 2 && CryptoUtil.matches("id", pair[0])) {
					parsedId = pair[1].trim();
				}
			}
			// Copied into a final local so the click listeners below can capture it.
			final String id = parsedId;

			// Type 0 shows a plain link label; other types show the form box, where the box, its
			// title and its content text all open the same target.
			if (0 == message.type) {
				formLayout.setVisibility(View.GONE);
				urlText.setVisibility(View.VISIBLE);
				urlText.setText(message.urlLabel);
				urlText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (PaymentIntentUtils.getChatActivity() != null){
							PaymentIntentUtils.getChatActivity().loadFaqOrUrl(id, url, null);
						}

						if (PaymentIntentUtils.getChatFragment() != null) {
							PaymentIntentUtils.getChatFragment().loadFaqOrUrl(id, url, null);
						}
					}
				});
			} else {
				formLayout.setVisibility(View.VISIBLE);
				urlText.setVisibility(View.GONE);
				formTitleText.setText(message.urlLabel);

				formParentLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (PaymentIntentUtils.getChatActivity() != null){
							PaymentIntentUtils.getChatActivity().loadFaqOrUrl(id, url, null);
						}

						if (PaymentIntentUtils.getChatFragment() != null) {
							PaymentIntentUtils.getChatFragment().loadFaqOrUrl(id, url, null);
						}
					}
				});

				formTitleText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (PaymentIntentUtils.getChatActivity() != null) {
							PaymentIntentUtils.getChatActivity().loadFaqOrUrl(id, url, null);
						}

						if (PaymentIntentUtils.getChatFragment() != null) {
							PaymentIntentUtils.getChatFragment().loadFaqOrUrl(id, url, null);
						}
					}
				});

				formContentText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (PaymentIntentUtils.getChatActivity() != null) {
							PaymentIntentUtils.getChatActivity().loadFaqOrUrl(id, url, null);
						}

						if (PaymentIntentUtils.getChatFragment() != null) {
							PaymentIntentUtils.getChatFragment().loadFaqOrUrl(id, url, null);
						}
					}
				});
			}
		} else {
			formLayout.setVisibility(View.GONE);
			urlText.setVisibility(View.GONE);
		}

		// Submit row: tapping its title starts the signed FAQ form flow in FaqSubmitListener.
		if (1 == message.url2Flag) {
			url2Text.setText(message.url2Title);
			url2Text.setOnClickListener(new FaqSubmitListener());
		} else {
			url2Text.setVisibility(View.GONE);
		}

		// Options arrive as two '|'-separated lists of equal count, keys shown and values sent;
		// e.g. keys "Yes|No" and values "y|n" give rows "1:" then a wide space then "Yes", and
		// "2:" then a wide space then "No", whose taps send "y" and "n".
		if (1 == message.optionFlag) {

			String optionKeys = message.optionKeys;
			String optionValues = message.optionValues;
			// A missing list or a count mismatch returns from bindData before any row is added.
			if (null == optionKeys || null == optionValues) {
				return;
			}
			String keys[] = optionKeys.split("\\|");
			String values[] = optionValues.split("\\|");
			if (keys.length != values.length) {
				return;
			}
			for (int i = 0; i < keys.length; ++i) {
				TextView temp = new TextView(context);
				temp.setPadding(0, 4, 0, 8);
				temp.setTextColor(Color.parseColor("#2960d9"));
				temp.setClickable(true);
				String option = values[i];
				temp.setOnTouchListener(new OptionTouchListener(this));

				temp.setOnClickListener(new OptionClickListener(this, option));
				String index = Integer.toString(i + 1);
				String server_server_key = index + ":\u3000" + keys[i];
				temp.setText(server_server_key);
				actionLayout.addView(temp);
			}
			optionText.setText("");
		} else {
			optionText.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Image loader callbacks for the uploaded picture: start shows the progress view and either
	 * simulates upload progress or marks the image done, and completion hides the progress view
	 * and lets a tap pass the bitmap, screen size and image address to ImageClickListener.
	 */
	public class ImageLoadListener extends SimpleImageLoadingListener
	  {
		  public ImageView imageView;
		  public Bitmap bitmap;
	    public ImageLoadListener(ImageView imageView)
	    {
	    	this.imageView = imageView;
	    }

	    @Override
	    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	    {
	        imageView.setVisibility(View.GONE);
	    	bitmap = loadedImage;
	    	// Clearing the flag means a later reload of this message takes the already-uploaded
	    	// path in onLoadingStarted.
	    	if (message.uploadInProgress)
	    	{
	    		message.uploadInProgress = false;
	    	}
			Display display = windowManager.getDefaultDisplay();
	    	uploadImageView.setOnClickListener(new ImageClickListener(bitmap, display.getWidth(), display.getHeight(), message.content));
	    }
	    
	    @Override
	    public void onLoadingStarted(String imageUri, View arg1)
	    {
	    	imageView.setVisibility(View.VISIBLE);
	    	if (message.uploadInProgress)
	    	{
	    		// While the message is still uploading, a separate thread drives the progress
	    		// display for this image.
	    		new Thread(new ProgressSimulator(uploadImageView, message.content)).start();

	    	} else {
	    		// An upload that is no longer in progress skips the simulation thread.
	    		uploadImageView.setProgress(101);
	            CryptoUtil.reportUpload(message.content);
	    	}
	    }
	    
	  }

	/**
	 * Rating handler for type 1 messages: it sends valuation "1" for the good button or "2" for
	 * the bad one, with the rated content, on a background thread, then hides the rating row.
	 */
	public class CriticClickListener implements View.OnClickListener {
		public boolean good;
		public String content;
		
		public CriticClickListener(boolean good, String content) {
			this.good = good;
			this.content = content;
		}
		
		@Override
		public void onClick(View v) {
			// Null or empty content leaves nothing to rate, so the tap is ignored and the row
			// stays visible.
			if (content==null || content.equals("")){
				return;
			}
			String valuation = good ? "1" : "2";
			FaqLikeRequest request = new FaqLikeRequest(valuation, content);
			CallbackTask call = new CallbackTask(request);
			Thread thread = new Thread(call,"窗口一");
			thread.start();
			criticLayout.setVisibility(View.GONE);
		}
	}
	
	// opens the FAQ form page with signed user parameters
	public class FaqSubmitListener implements View.OnClickListener {

		/**
		 * Builds a signed query string, then either opens the callback page directly or, when the
		 * FAQ is in the local store, opens that page and injects a script that fills the form.
		 */
		@Override
		public void onClick(View v) {
			ChatSession session = ChatSession.getInstance();
			UserInfo userInfo = session.userInfo;
			String uid = userInfo.userId;
			String serverId = userInfo.serverId;
			String appId = session.appConfig.getAppId();

			// The signature covers the timestamp, uid, the fixed key string, server id and app id
			// joined in exactly this order with no separators; the timestamp placed in the query
			// is the same value that was signed.
			Long timestamp = System.currentTimeMillis();
			StringBuilder requestBuilder = new StringBuilder();
			String plainText = Long.toString(timestamp);
			plainText += uid;
			plainText += "YOUR_APP_SECRET";
			plainText += serverId;
			plainText += appId;
			String sig = CryptoUtil.sign(plainText);

			requestBuilder.append("uid=").append(uid).append("&")
					.append("serverId=").append(serverId).append("&")
					.append("sig=").append(sig).append("&").append("appId=")
					.append(appId).append("&").append("timestamp=")
					.append(Long.toString(timestamp)).append("&")
					.append("faqId=").append(message.faqId).append("&")
					.append("type=").append(message.faqType);

			String urlParam = requestBuilder.toString();

			faqManager = new ChatConfig();
			String fId = message.faqId;
			// The local FAQ store is consulted only when it is open, so a closed store takes the
			// same path as an unknown id.
			Faq found = !faqManager.isOpen() ? null : faqManager.faqDao.findById(fId);
			faqs = found == null ? null : Collections.singletonList(found);

			// No local FAQ: the callback page opens with the signed query as parameters in mode 1.
			if (null == faqs || faqs.size() <= 0) {
				if (PaymentIntentUtils.getChatActivity() != null) {
					PaymentIntentUtils.getChatActivity().loadWebPage(message.callbackId, urlParam, 1);
				}

				if (PaymentIntentUtils.getChatFragment() != null) {
					PaymentIntentUtils.getChatFragment().loadWebPage(message.callbackId, urlParam, 1);
				}
				return;
			}

			Faq targetFaq = faqs.get(0);
			// The FAQ's id serves both as the page to load and as the id parameter passed to the
			// form script.
			String url = targetFaq.faqId;

			StringBuilder builder = new StringBuilder();
			builder.append("id=").append(url).append("&").append("uid=")
					.append(uid).append("&").append("serverId=")
					.append(serverId).append("&").append("sig=").append(sig)
					.append("&").append("appId=").append(appId).append("&")
					.append("timestamp=").append(Long.toString(timestamp))
					.append("&").append("faqId=").append(message.faqId)
					.append("&").append("type=").append(message.faqType);
			// The second query is escaped before it is embedded in a single-quoted JavaScript
			// string, so none of its characters can end the quote.
			String submitParam = escapeJsString(builder.toString());

			if (PaymentIntentUtils.getChatActivity() != null) {
				ChatMainActivity chatActivity = PaymentIntentUtils.getChatActivity();
				String submitScript = "javascript:modifyFormInterface('" + submitParam + "')";
				// The task runs on the UI thread with the page, the first query, the callback id
				// and the script; the fragment branch does the same with ChatPostTask.
				chatActivity.runOnUiThread(new ChatSendTask(chatActivity, url, urlParam, message.callbackId, submitScript));
			}

			if (PaymentIntentUtils.getChatFragment() != null) {
				ChatFragment chatFragment = PaymentIntentUtils.getChatFragment();
				String submitScript = "javascript:modifyFormInterface('" + submitParam + "')";
				chatFragment.getActivity().runOnUiThread(new ChatPostTask(chatFragment, url, urlParam, message.callbackId, submitScript));
			}
			return;
		}
	}

	private static String escapeJsString(String value) {
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| "=&-_.:/,".indexOf(c) >= 0) {
				out.append(c);
			} else {
				out.append(String.format("\\u%04x", (int) c));
			}
		}
		return out.toString();
	}
}
