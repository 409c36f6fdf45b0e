/*
 * Drives a video chat screen: it routes chat messages into the view, queues gift props and emoji
 * stickers so they animate one at a time, runs a call timer, applies beauty presets to the camera
 * filter pipeline, and reports gift and filter events to analytics. Messages reach the view
 * through onMessageAdded, onMessageChanged and MessageSendObserver, and these paths end in
 * handleIncomingMessage or in the fragment's replace and delete calls. Prop files that are not yet
 * cached are downloaded, then matched back by URL in propListener and enqueued. start() registers
 * that listener and starts the timer; release() stops the timer and drops queued work and
 * listeners. Most methods cast the view to BaseVideoChatFragment, so the host must be that
 * fragment type.
 */
package app.anchor.video;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.FilterPipeline;
import app.camera.filter.VideoCallManager;
import app.videocall.ui.BaseVideoChatFragment;
import app.videocall.ui.QueueAnimationListener;
import app.anchor.view.ChatViewHost;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.billing.gems.UnitPriceCache;
import app.chat.item.MaterialItem;
import app.chat.message.ChatManager;
import app.chat.message.MessageListener;
import app.chat.message.MessageSender;
import chat.message.model.MessageItem;
import chat.message.model.MessageStatus;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.CardMessage;
import app.chat.message.model.MediaMessage;
import app.chat.message.model.TimedMessage;
import app.chat.message.model.TranslatableMediaMessage;
import app.chat.model2.ThreadItem;
import app.config.AppConfig;
import app.constant.Constants;
import app.dialog2.ItemClickListener;
import app.gift.cache.PropResourceCache;
import app.image.source.SourceSpec;
import app.client.base.module.resource.PropEventListener;
import app.client.base.module.resource.PropFileEvent;
import app.client.base.module.resource.ResourceCache;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.BeautyInfo;
import com.galtavik.happy.model.MaterialType;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.view.VideoChatInputView;
import com.galtavik.happy.ui.widgets.BeautyView;
import com.galtavik.happy.utility.UIHelper;

import co.weldania.core.dao.Thread;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.time.DurationFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public abstract class BaseVideoChatPresenter
		implements MessageListener, VideoChatInputView.TextRequestSendListener, BeautyView.GraduatedIndexListener, Handler.Callback, AccountInfoListener
{
	public ChatViewHost view;
	public Handler handler;
	public Context context;

	/**
	 * Emoji stickers waiting for their turn to animate; showNextEmoji reads the head with
	 * element() and does not remove it.
	 */
	public ConcurrentLinkedQueue<MaterialItem> pendingMessages = new ConcurrentLinkedQueue<>();
	/**
	 * Gift props waiting for their turn to animate; only a failed load in showNextProp removes an
	 * entry here.
	 */
	public ConcurrentLinkedQueue<VCProto.VPBProp> pendingPropQueue = new ConcurrentLinkedQueue<>();


	/**
	 * Starts empty; getBeautyInfo indexes into it, and any index outside it yields no preset.
	 */
	public List<BeautyInfo> beautyInfos;
	public boolean isVipChat = false;


	/**
	 * Fires for every resource event once start() has registered it; only events whose URL was
	 * recorded in pendingProps by onPropMessage lead to an enqueue, so unrelated downloads are
	 * ignored.
	 */
	public PropEventListener propListener = event -> {
		PropFileEvent pfe = (PropFileEvent) event;
		if (this.pendingProps.containsKey(pfe.url)) {
			VCProto.VPBProp prop = this.pendingProps.get(pfe.url);
			if (prop != null) {
				enqueueProp(PropResourceCache.getCachedPath(prop), prop);
			}
		}
	};

	public BaseVideoChatPresenter(Context context, ChatViewHost view) {
		this.view = view;
		// Bound to the main looper with this presenter as callback, so timer ticks run
		// handleMessage on the UI thread.
		this.handler = new Handler(Looper.getMainLooper(), this);
		this.context = context;
		beautyInfos = new ArrayList<>();
		// Shows the balance at creation with false as the second argument, while onChange passes
		// true on later account updates.
		view.updateGems(AccountManager.getInstance().getGems(), false);
	}

	public boolean isEnabled = true;

	/**
	 * Subscriptions owned by the presenter; release disposes all of them.
	 */
	public Set<Disposable> disposables = new LinkedHashSet<>();

	public String targetJid;
	public String source;
	/**
	 * Zero until start() sets it, and updateTimer shows 00:00 while it is zero.
	 */
	public long startTime;
	/**
	 * A single extra subscription, disposed in release only when it is still live.
	 */
	public Disposable disposable;

	/**
	 * Keyed by the cached file path passed to the download, so propListener can find the prop when
	 * that path's event arrives.
	 */
	public Map<String, VCProto.VPBProp> pendingProps = new HashMap<>();


	@Override
	public void onChange(VCProto.AccountInfo info) {
		// A null update is ignored; otherwise the gem count is read again from AccountManager, not
		// from the info object.
		if (info != null) {
			view.updateGems(AccountManager.getInstance().getGems(), true);
		}
	}


	@Override
	public boolean handleMessage(Message msg) {
		// What code 1 is the timer tick that updateTimer posts to itself; any other code is left
		// unhandled.
		switch (msg.what) {
			case 1:
				updateTimer();
				return true;
		}
		return false;
	}

	/**
	 * Undoes start(): queues are emptied first so no queued prop or emoji is shown after teardown,
	 * and removing code 1 breaks the self-rescheduling timer loop.
	 */
	public void release() {
		pendingPropQueue.clear();
		pendingProps.clear();
		pendingMessages.clear();
		ChatHelper.disposeAll(disposables);
		handler.removeMessages(1);
		SessionManager.getInstance().removeAccountListener(this);
		ResourceCache.getInstance().unregister(propListener);
		unregisterListeners();
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	public void start() {
		ResourceCache.getInstance().register(propListener);
		startTime = SystemClock.elapsedRealtime();
		// Draws the first tick at once; each later tick is posted one second after the previous
		// one.
		updateTimer();
	}

	public void sendGift(VCProto.VPBProp prop, String funcSource) {
		MessageSender sender = ChatManager.getInstance().getMessageSender();
		// Sends a gift request on the session thread with the prop's id and gem price, a
		// description and a flag from matching the prop against funcSource.
		sender.sendDemandGift(sessionKey.getThread(), prop.id, prop.gemsPrice, ChatHelper.getGiftDesc(prop, false, funcSource), ChatHelper.isPropIdMatch(prop, funcSource))
				.subscribe(new MessageSendObserver());
	}

	public void sendPropWithTag(VCProto.VPBProp prop, String source, String messageId, String announcement) {
		// Passes messageId to the sender and the announcement to the observer, so the observer's
		// non-empty source routes results through the analytics branch of notifyStatus.
		ChatManager.getInstance().getMessageSender().sendGift(sessionKey, prop, false, messageId, source).subscribe(new MessageSendObserver(announcement));
	}

	public void sendProp(VCProto.VPBProp prop, String source, String announcement) {
		// Passes the announcement in the sender slot that sendPropWithTag uses for messageId; the
		// observer has no source, so results go through onMessageChanged.
		ChatManager.getInstance().getMessageSender().sendGift(sessionKey, prop, false, announcement, source).subscribe(new MessageSendObserver());
	}


	/**
	 * star发礼物上报
	 */
	public final void logStarGiftResult(MediaMessage message) {
		// The message URL is used as a prop id; when a prop matches, its title and gem price
		// overwrite path and width so the event carries them, otherwise the message's own values
		// are sent.
		VCProto.VPBProp prop = ChatHelper.findPropById(message.url);
		if (prop != null) {
			message.path = prop.title;
			message.width = prop.gemsPrice;
		}
		Map<String, String> params = AnalyticsEvents.createCommonParams();
		params.put("gift_id", message.url);
		params.put("gift_name", message.path);
		params.put("price", String.valueOf(message.width));
		params.put("result", message.status.name());
		params.put("from_jid", SessionManager.getCurrentJid());
		params.put("to_jid", targetJid);
		AnalyticsEvents.sendEvent("event_star_send_gift_message_result", params);
	}

	/**
	 * Receives the result of one send: onNext carries the message item, and onError or onComplete
	 * set it to failed or succeeded.
	 */
	public class MessageSendObserver implements Observer<MessageItem> {
		public MessageItem message;
		/**
		 * When empty, status changes go through onMessageChanged; when set, it is the analytics id
		 * fallback used by notifyStatus.
		 */
		public String source;

		public MessageSendObserver() {
		}

		public MessageSendObserver(String source) {
			this.source = source;
		}

		@Override
		public void onSubscribe(Disposable d) {
		}

		@Override
		public void onNext(MessageItem message) {
			MessageItem messageItem = null;
			// Looks for an item with the same entityId in the fragment's chat list; a new item is
			// routed like an incoming message, a known one only gets its status updated.
			if (((BaseVideoChatFragment) view).getChatAdapterList() != null) {
				for (int i = 0; i < ((BaseVideoChatFragment) view).getChatAdapterList().size(); i++) {
					MessageItem obj = (MessageItem) ((BaseVideoChatFragment) view).getChatAdapterList().get(i);
					if (TextUtils.equals(obj.entityId, message.entityId)) {
						messageItem = obj;
						break;
					}
				}
			}
			if (messageItem == null) {
				handleIncomingMessage(message);
			} else {
				notifyStatus(message.status);
			}
			this.message = message;
		}

		public final void notifyStatus(MessageStatus status) {
			// Does nothing until onNext has stored a message.
			if (this.message != null) {
				message.status = status;
				if (TextUtils.isEmpty(source)) {
					onMessageChanged(message);
				} else if (ChatManager.getInstance().isCurrentThread(sessionKey.getThread())) {
					if (message instanceof TranslatableMediaMessage) {
						TranslatableMediaMessage message1 = (TranslatableMediaMessage) message;
						if (message1.status == MessageStatus.SendSuccess) {
							// A successful prop send refreshes account info, since the gift's gems
							// have been spent.
							SessionManager.getInstance().fetchAccountInfo(null);
						}
						String id = ((BaseVideoChatFragment) view).isCurrentTarget(message1.url) ? "star_ask_for_gifts" : source;
						AnalyticsEvents.logGiftSendResult("event_send_gift_result", targetJid, "video", message1, BaseVideoChatPresenter.this.source, id, ((BaseVideoChatFragment) view).getPhoneSource(), view.getMatchType(), view.isRobot(), view.isAlive());
					} else if (message instanceof MediaMessage) {
						logStarGiftResult((MediaMessage) message);
					}
					((BaseVideoChatFragment) view).replaceChatMessage(message);
					((BaseVideoChatFragment) view).deleteMessage(message);
				}
			}
		}


		@Override
		public void onError(Throwable e) {
			notifyStatus(MessageStatus.SendFailed);
		}

		@Override
		public void onComplete() {
			notifyStatus(MessageStatus.SendSuccess);
		}
	}

	@Override
	public void onMessageAdded(Thread thread, MessageItem message) {
		handleIncomingMessage(message);
		if (message != null) {
			if (ChatManager.getInstance().isCurrentMessageThread(message)) {
				((BaseVideoChatFragment) view).deleteMessage(message);
			}
		}
	}

	public void unregisterListeners() {
		// Detaches this presenter from message notifications and clears the manager's current
		// selection, so no later callback reaches a released view.
		ChatManager.getInstance().getNotifier().listeners.remove(this);
		ChatManager.getInstance().currentSelection = null;
	}

	@Override
	public void onMessageChanged(MessageItem message) {
		// Messages from other threads are ignored; for the current one, analytics first, then the
		// fragment swaps in the new copy and deletes the message.
		if (message != null && ChatManager.getInstance().isCurrentThread(sessionKey.getThread())) {
			if (message instanceof TranslatableMediaMessage) {
				TranslatableMediaMessage message1 = (TranslatableMediaMessage) message;
				if (message1.status == MessageStatus.SendSuccess) {
					SessionManager.getInstance().fetchAccountInfo(null);
				}
				// The id is star_ask_for_gifts when the fragment marks the gift URL as its current
				// target, otherwise gift_button.
				String messageId = ((BaseVideoChatFragment) view).isCurrentTarget(message1.url) ? "star_ask_for_gifts" : "gift_button";
				AnalyticsEvents.logGiftSendResult("event_send_gift_result", targetJid, "video", message1, source, messageId, ((BaseVideoChatFragment) view).getPhoneSource(), view.getMatchType(), view.isRobot(), view.isAlive());
			} else if (message instanceof MediaMessage) {
				logStarGiftResult((MediaMessage) message);
			}
			((BaseVideoChatFragment) view).replaceChatMessage(message);
			((BaseVideoChatFragment) view).deleteMessage(message);
		}
	}

	@Override
	public void onMessageRemoved(MessageItem message) {
	}

	/**
	 * The session thread that every send uses and that the current-thread checks compare against.
	 */
	public ThreadItem sessionKey = new ThreadItem();

	public final void handleIncomingMessage(MessageItem message) {
		// Only messages of the active thread are handled; others are neither shown nor marked
		// read.
		if (!ChatManager.getInstance().isCurrentMessageThread(message)) {
			return;
		}

		// The first matching type wins, so a message that is an instance of several of these types
		// takes the earliest branch; timed messages and unknown types return before being marked
		// read and saved.
		if (message instanceof TimedMessage) {
			return;
		} else if (message instanceof BaseTranslatableMessage) {
			view.onChatMessage((BaseTranslatableMessage) message);
		} else if (message instanceof TranslatableMediaMessage) {
			onPropMessage((TranslatableMediaMessage) message);
		} else if (message instanceof CardMessage) {
			CardMessage card = (CardMessage) message;
			view.onChatMessage(card);
			// Rebuilds the card as an emoji material: imageUrl becomes the name, title the id and
			// url the thumbnail, matching how itemClickListener sends stickers by name, id and
			// thumbnail.
			VCProto.Material emojis = new VCProto.Material();
			emojis.name = card.imageUrl;
			emojis.id = card.title;
			emojis.thumbUrl = card.url;
			MaterialItem.Builder builder = MaterialItem.newBuilder();
			builder.type = 2;
			builder.material = emojis;

			String path = null;
			// Searches the emoji categories for a material whose id equals the card title; the
			// first match resolves a PNG under that category package's local path, and isMatched
			// stops the outer loop.
			List<VCProto.MaterialCategory> categories = (ArrayList<VCProto.MaterialCategory>) ChatHelper.getMaterialCategories(MaterialType.EMOJI);
			if (!categories.isEmpty()) {
				boolean isMatched = false;
				for (VCProto.MaterialCategory category : categories) {
					if (isMatched) {
						break;
					}
					for (VCProto.Material m : category.materials) {
						if (TextUtils.equals(m.id, emojis.id)) {
							String localPath = ResourceCache.getInstance().getLocalPath(category.packageUrl);
							path = ChatHelper.findPngPath(localPath, emojis.name);
							isMatched = true;
							break;
						}
					}
				}
			}
			// Stays null when no category matches, and the image then loads from the thumbnail
			// URL.
			builder.localPath = path;
			MaterialItem item = builder.build();
			// Only a queue that was empty before this offer triggers a show; otherwise the item
			// waits behind the one already playing.
			boolean wasEmpty = pendingMessages.isEmpty();
			pendingMessages.offer(item);
			showNextEmoji(wasEmpty);
		} else if (message instanceof MediaMessage) {
			MediaMessage mediaMessage = (MediaMessage) message;
			view.onChatMessage(mediaMessage);
		} else {
			return;
		}
		// Marks the stored message read, when there is one, and persists the change for every
		// handled type.
		if (message.getMessage() != null) message.getMessage().setIsRead(true);
		ChatHelper.saveMessageChanges(message);
	}

	public final void enqueueProp(String path, VCProto.VPBProp prop) {
		// An empty path means no local file, so the prop is not queued at all.
		if (!TextUtils.isEmpty(path)) {
			// As with emojis, only the first prop into an empty queue starts an animation.
			boolean wasEmpty = pendingPropQueue.isEmpty();
			pendingPropQueue.offer(prop);
			showNextProp(wasEmpty);
		}
	}

	// Shows the head of the prop queue; a prop whose source fails to load is dropped and the next one is tried.
	public boolean showNextProp(boolean needNext) {
		if (!needNext) {
			return false;
		}
		if (pendingPropQueue.isEmpty()) {
			return false;
		}
		try {
			// The head stays in the queue on a successful show; if loading or showing throws, it
			// is dropped and the recursion tries the next one until the queue is empty.
			SourceSpec spec = PropResourceCache.getCachedFile(pendingPropQueue.element());
			return ((BaseVideoChatFragment) view).showPropAnimation(spec);
		} catch (Exception e) {
			e.printStackTrace();
			pendingPropQueue.poll();
			return showNextProp(true);
		}
	}

	public ItemClickListener<MaterialItem> itemClickListener = new ItemClickListener<MaterialItem>() {
		@Override
		public void onItemClick(MaterialItem obj) {
			// Logs the sticker choice with the target and whether it is an anchor, then sends it
			// by name, id and thumbnail on the session thread.
			String jid = targetJid;
			Map<String, String> data = AnalyticsEvents.createCommonParams();
			data.put("target_jid", jid);
			data.put("emoji_name", obj.material.name);
			data.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
			AnalyticsEvents.sendEvent("event_send_emoji", data);
			ChatManager.getInstance().getMessageSender().
					sendStickerByUrl(sessionKey, obj.material.name, obj.material.id, obj.material.thumbUrl)
					.subscribe(new MessageSendObserver());
		}
	};

	// Shows the head of the emoji queue in the fragment's emoji container with a pop-in/pop-out animation.
	public boolean showNextEmoji(boolean shouldNext) {
		// An empty queue and a false shouldNext both return false without touching the view.
		if (pendingMessages.isEmpty()) {
			return false;
		}
		boolean shown = false;
		if (shouldNext) {
			MaterialItem item = pendingMessages.element();
			BaseVideoChatFragment fragment = (BaseVideoChatFragment) view;
			if (item != null) {
				// The emoji frame is inflated once and reused; its bottom margin follows the emoji
				// bar height, or 224dp when the bar has not been measured yet and reports zero.
				if (fragment.emojiBinding == null) {
					fragment.emojiBinding = DataBindingUtil.inflate(fragment.getLayoutInflater(), R.layout.view_image_view, fragment.binding.rootLayout, true);
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.emojiBinding.frame.getLayoutParams();
					layoutParams.height = fragment.getResources().getDimensionPixelSize(R.dimen.video_emoji_animator_icon_size);
					layoutParams.width = fragment.getResources().getDimensionPixelSize(R.dimen.video_emoji_animator_icon_size);
					layoutParams.gravity = 81;
					int height = fragment.binding.bottomBar.emojiLayout.getHeight();
					layoutParams.bottomMargin = height == 0 ? AppUtils.dp2px(MiApp.instance, 224) : height;
					fragment.emojiBinding.frame.setLayoutParams(layoutParams);
					fragment.emojiBinding.frame.setTag(Constants.EMOJI_VIEW_TAG);
				}
				Object tag;
				// If the first child of the root layout is not already the tagged emoji frame, the
				// layout is cleared and the frame added, so other views there are replaced.
				if (fragment.binding.rootLayout.getChildCount() > 0) {
					tag = fragment.binding.rootLayout.getChildAt(0).getTag();
				} else {
					tag = null;
				}
				if (!(tag instanceof Integer && (Integer) tag == Constants.EMOJI_VIEW_TAG)) {
					fragment.binding.rootLayout.removeAllViews();
					fragment.binding.rootLayout.addView(fragment.emojiBinding.getRoot());
				}
				fragment.binding.rootLayout.setVisibility(View.VISIBLE);
				UIHelper.loadUrlOrPathImage(fragment.emojiBinding.image, item.material.thumbUrl, item.localPath);
				View emojiView = fragment.emojiBinding.getRoot();
				QueueAnimationListener listener = new QueueAnimationListener(fragment);
				AnimatorSet set = new AnimatorSet();
				// Integer division happens before the float conversion: a 2000px screen gives 666,
				// not 666.67.
				float offset = MiApp.instance.getResources().getDisplayMetrics().heightPixels / 3;
				emojiView.setTranslationY(offset);
				emojiView.setScaleX(0.0F);
				emojiView.setScaleY(0.0F);
				ObjectAnimator showAnimator = ObjectAnimator.ofPropertyValuesHolder(emojiView,
						PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.0F, 0.0F),
								Keyframe.ofFloat(1.0F, 1.0F)),
						PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0F, 0.0F),
								Keyframe.ofFloat(1.0F, 1.0F)),
						PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, Keyframe.ofFloat(0.0F, offset),
								Keyframe.ofFloat(1.0F, 0.0F)),
						PropertyValuesHolder.ofKeyframe(View.ALPHA, Keyframe.ofFloat(0.0F, 0.0F),
								Keyframe.ofFloat(1.0F, 1.0F)));
				// The show part runs 480ms after a 100ms delay, growing from zero and rising from
				// offset to rest with an overshoot.
				showAnimator.setDuration(480L);
				showAnimator.setInterpolator(new OvershootInterpolator());
				showAnimator.setStartDelay(100L);
				ObjectAnimator hideAnimator = ObjectAnimator.ofPropertyValuesHolder(emojiView,
						PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.0F, 1.0F),
								Keyframe.ofFloat(1.0F, 0.0F)),
						PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0F, 1.0F),
								Keyframe.ofFloat(1.0F, 0.0F)),
						PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, Keyframe.ofFloat(0.0F, 0.0F),
								Keyframe.ofFloat(1.0F, -offset)),
						PropertyValuesHolder.ofKeyframe(View.ALPHA, Keyframe.ofFloat(0.0F, 1.0F),
								Keyframe.ofFloat(1.0F, 0.0F)));
				// The hide part waits 1000ms after the show ends, then for 600ms shrinks, fades
				// and rises to minus offset; the whole sequence takes about 2180ms.
				hideAnimator.setStartDelay(1000L);
				hideAnimator.setDuration(600L);
				hideAnimator.setInterpolator(new AnticipateOvershootInterpolator(3.0F));
				set.playSequentially(showAnimator, hideAnimator);
				set.addListener(listener);
				set.start();
				shown = true;
			}
		}
		return shown;
	}

	public void updateTimer() {
		long duration = 0;
		// Elapsed time comes from elapsedRealtime, so wall-clock changes do not affect it;
		// clamping to zero keeps the text from going negative.
		if (this.startTime > 0) {
			duration = SystemClock.elapsedRealtime() - startTime;
			duration = Math.max(0, duration);
		}

		String formatted;
		// From one hour on, hours are added: 65000ms reads 01:05 and 3725000ms reads 1:02:05.
		if (duration >= TimeUnit.HOURS.toMillis(1)) {
			formatted = DurationFormatUtils.formatDuration(duration, "H:mm:ss");
		} else {
			formatted = DurationFormatUtils.formatDuration(duration, "mm:ss");
		}
		((BaseVideoChatFragment) view).binding.timeText.setText(formatted);
		final long delayMillis = TimeUnit.SECONDS.toMillis(1);
		// Removing the pending tick first keeps only one tick queued, however often updateTimer is
		// called.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, delayMillis);
	}

	@Override
	public void graduatedIndexChanged(int index) {
		// The index is saved only when it selects a preset, so an out-of-range index is never
		// restored later.
		boolean changed = applyBeautyFilter(index);
		if (changed) {
			AppConfig.getInstance().saveInt("selected_beauty_index", index);
			BeautyInfo beautyInfo = getBeautyInfo(index);
			if (beautyInfo != null) {
				String type = beautyInfo.getName();
				Map<String, String> params = AnalyticsEvents.createCommonParams();
				params.put("type", type);
				AnalyticsEvents.sendEvent("event_video_use_beauty", params);//美颜
			}
		}
	}

	public void restoreBeautyFilter() {
		// When the blur switch is on, the saved preset is not applied.
		if (AppConfig.getInstance().getBooleanConfig("blur_switcher")) {
			return;
		}
		final int beautyIndex = AppConfig.getInstance().getIntConfig("selected_beauty_index");
		applyBeautyFilter(beautyIndex);
	}

	/**
	 * The use event is logged for every index, even one that matches no preset; the returned value
	 * is whether a preset exists, not whether the pipeline took it.
	 */
	public final boolean applyBeautyFilter(int index) {
		BeautyInfo beautyInfo = getBeautyInfo(index);
		{
			Map<String, String> params = AnalyticsEvents.createCommonParams();
			params.put("filter_index", String.valueOf(index));
			AnalyticsEvents.sendEvent("event_use_filter", params);// 使用美颜
		}
		VideoCallManager videoCallManager = VideoCallManager.instance;
		FilterPipeline pipeline = videoCallManager.capturerFilter;
		// Filter values are set only when a capturer pipeline exists and the index matched a
		// preset.
		if (pipeline != null && beautyInfo != null) {
			pipeline.setParam(6, beautyInfo.getCheek());
			videoCallManager.capturerFilter.setParam(7, beautyInfo.getChin());
			videoCallManager.capturerFilter.setParam(3, beautyInfo.getDermabrasion());
			videoCallManager.capturerFilter.setParam(5, beautyInfo.getEye());
			videoCallManager.capturerFilter.setParam(1, beautyInfo.getRosy());
			videoCallManager.capturerFilter.setParam(4, beautyInfo.getWhite());
			// Reads the LUT location from the preset's filter material download URL before
			// checking the pipeline again.
			String materialUrl = beautyInfo.getFilterMaterial().downloadUrl;
			FilterPipeline currentPipeline = videoCallManager.capturerFilter;
			if (currentPipeline != null) {
				currentPipeline.glFilter.setLutPath(materialUrl);
			}
		}
		return beautyInfo != null;
	}

	public final BeautyInfo getBeautyInfo(int index) {
		BeautyInfo beautyInfo = null;
		// A null list, a negative index or one past the end all give null, so callers need no
		// bounds checks.
		if (beautyInfos != null && index >= 0 && index < beautyInfos.size()) {
			beautyInfo = beautyInfos.get(index);
		}
		return beautyInfo;
	}


	/**
	 * At -1 the price is looked up from the unit price cache on each call.
	 */
	public int cachedPrice = -1;

	// 可用时间, 无穷大, 可用金币/价格
	public int getMaxCallSeconds() {
		// Example: 250 gems at 60 per unit gives 4; a price of 0 gives Integer.MAX_VALUE, and 0
		// gems gives 0.
		int value = cachedPrice;
		if (value == -1) {
			VCProto.UnitPrice price = UnitPriceCache.getInstance().getPrice(targetJid);
			if (isVipChat) {
				// A VIP chat is charged both the VIP price and the video price.
				value = price.vipChatPrice + price.videoChatPrice;
			} else {
				value = price.videoChatPrice;
			}
		}
		if (value == 0) {
			return Integer.MAX_VALUE;
		}
		long gems = AccountManager.getInstance().getGems();
		return gems == 0 ? 0 : (int) (gems / value);
	}

	/**
	 * Check if the current account can afford a certain number of gems/coins
	 */
	public boolean canAfford(int requiredGems) {
		long existingGems = AccountManager.getInstance().getGems();
		// Zero or negative amounts never pass: with 100 gems, 0 required gives false and 50
		// required gives true.
		if (existingGems <= 0 || requiredGems <= 0) {
			return false;
		} else {
			return existingGems >= requiredGems;
		}
	}


	public int getTotalPrice() {
		// Always the sum of both prices, whatever isVipChat holds.
		VCProto.UnitPrice price = UnitPriceCache.getInstance().getPrice(targetJid);
		return price.videoChatPrice + price.vipChatPrice;
	}


	public void onPropMessage(TranslatableMediaMessage message) {
		// The enriched copy is shown, while the prop lookup below uses the original message's URL
		// as the prop id.
		final TranslatableMediaMessage messageBox = ChatHelper.enrichPropMessage(message);

		view.onChatMessage(messageBox);
		final VCProto.VPBProp prop = ChatHelper.findPropById(message.url);
		if (prop != null && !TextUtils.isEmpty(prop.id)) {
			// A preloaded prop plays from its animation file; an uncached one is recorded in
			// pendingProps and downloaded, and propListener enqueues it when the file arrives; a
			// cached one plays from its cached path.
			if (PropResourceCache.isPreloaded(prop)) {
				SourceSpec file = PropResourceCache.getAnimateFile(prop);
				if (file != null && file.file != null) {
					enqueueProp(file.file.getAbsolutePath(), prop);
				}
			} else {
				if (!PropResourceCache.isCached(prop)) {
					String path = PropResourceCache.getCachedPath(prop);
					if (!TextUtils.isEmpty(path)) {
						pendingProps.put(path, prop);
						ResourceCache.getInstance().download(path);
					}
				} else {
					enqueueProp(PropResourceCache.getCachedPath(prop), prop);
				}
			}
		}
	}


	/**
	 * Counts above three pass: 3 gives false, 4 gives true.
	 */
	public boolean exceedsThreshold(int count) {
		return count > 3L;
	}
}
