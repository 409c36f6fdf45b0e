/*
 * Shows a bar of friend and chat actions for one target user. init must run first: it stores the
 * target id, name, source and fragment manager, wires the four buttons to onClick and registers
 * with FriendManager; onDetachedFromWindow unregisters. The friend state lives in mFriendState and
 * isFriend. isFriend fetches it, and onFriend and onUnfriend update it on events for the target.
 * Each of these then reports getPrice to the price listener if one is set. onClick first blocks
 * every button while work is editable or the target is blocked. It then sends the view_video click
 * through a friend check, a coin check and a confirm dialog before chatting.
 */
package com.galtavik.happy.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.config.AppConfig;
import app.databinding.BaseActionBinding;
import app.databinding.ChatBarBinding;
import app.ui.visibility.FriendStatus;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.billing.gems.UnitPriceCache;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.module.dialog.AddFriendDialog;
import app.module.dialog.DismissClickListener;
import app.module.dialog.DismissOnClickListener;
import app.module.dialog.GoddessFriendTipClickListener;
import app.module.dialog.GoddessFriendTipDialog;
import app.friend.manager.FriendManager;
import app.anchor.mine.RemoveFriendDialog;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.module.mine.MiUserDetailAnchorFragment;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.functions.Consumer;


import java.util.Map;

public class ChatBarView extends FrameLayout implements View.OnClickListener, FriendManager.FriendListener {

	/**
	 * Display name of the target, used in the "added friend" toast and the tip dialog shown to
	 * anchors.
	 */
	private String name;

	/**
	 * Empty marker type: every notification casts it to
	 * MiUserDetailAnchorFragment.ChatBarPriceListener, so setPriceListener must receive an
	 * instance of that type.
	 */
	public interface PriceListener {

	}
	private String targetJid;
	private String source;
	public ChatBarBinding binding;
	private boolean selfIsAnchor;
	private boolean targetIsAnchor;
	private FragmentManager fragmentManager;
	/**
	 * Set only through updateView; decides which of the two prices getPrice returns.
	 */
	private boolean isFriend;
	private PriceListener priceListener;
	private RemoveFriendDialog deleteFriendDialog;
	/**
	 * Stays NO_FRIEND until an isFriend fetch succeeds; a failed fetch leaves the previous value.
	 * FRIEND or REQUEST_FRIEND lets the view_video click open the chat without charging.
	 */
	private FriendStatus mFriendState = FriendStatus.NO_FRIEND;
	/**
	 * Supplied by setUserAccountInfo; while null, getPrice returns 0.
	 */
	private VCProto.AccountInfo userAccountInfo;

	public ChatBarView(Context context) {
		this(context, null);
	}

	public ChatBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChatBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflated with attachToRoot true, so the layout becomes this view's child and every
		// button is reached through binding.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_chat_bar, this, true);
	}

	/**
	 * The host context must be a MiVideoChatActivity, since progress is shown and dismissed by
	 * casting to it.
	 */
	private void addFriend() {		// 发送好友请求
		((MiVideoChatActivity) getContext()).showProgress();
		// Captures the target at click time so the request goes to that user; the callbacks below
		// read targetJid again when the reply arrives.
		final String currentId = targetJid;
		ApiCallback<FriendRelationship> callback = new ApiCallback<FriendRelationship>() {
			@Override
			public void onFail(String errMsg) {
				((MiVideoChatActivity) getContext()).dismissProgress();
				AnalyticsEvents.logSendMessageDeductingCoinsConfirmResult(false, "details", targetJid, errMsg);
			}

			@Override
			public void onSuccess(FriendRelationship relationship) {
				((MiVideoChatActivity) getContext()).dismissProgress();
				// SEND_FRIEND means a request is pending, so the add button is disabled until
				// onUnfriend re-enables it; FRIEND means the friendship took effect at once. Other
				// results show no toast.
				if (relationship == FriendRelationship.SEND_FRIEND) {
					Toast.makeText(MiApp.instance, R.string.sent_friend_request, Toast.LENGTH_SHORT).show();
					binding.addFriendButton.setEnabled(false);
				} else if (relationship == FriendRelationship.FRIEND) {
					Toast.makeText(MiApp.instance, getResources().getString(R.string.added_friend, name), Toast.LENGTH_SHORT).show();
					updateView(true);
				}

				// Logged as success only for SEND_FRIEND; the reason is "coins fail" for
				// FRIEND_COINS_FAIL and empty otherwise.
				AnalyticsEvents.logSendMessageDeductingCoinsConfirmResult(relationship == FriendRelationship.SEND_FRIEND,
						"details", targetJid,
						relationship == FriendRelationship.FRIEND_COINS_FAIL ? "coins fail" : "");

				// Re-fetches the status so mFriendState, isFriend and the reported price follow
				// any reply.
				isFriend(null);
				// 添加好友后更新gems余额
				SessionManager.getInstance().fetchAccountInfo(null);
			}
		};

		ChatHelper.sendFriendRequest("detail",
				"detail",
				FriendRelationship.SEND_FRIEND.name(), false, false, "", "", "", currentId, "", "none", "detail", callback);
	}

	/**
	 * Picks the hint by role: an anchor user always gets the anchor text, and other users get the
	 * text matching whether the target is an anchor.
	 */
	private void deleteFriend() {
		String desc;
		if (SessionManager.isCurrentUserAnchor()) {
			desc = getContext().getString(R.string.anchor_remove_user_hint);
		} else {
			if (targetIsAnchor) {
				desc = getContext().getString(R.string.user_remove_anchor_hint);
			} else {
				desc = getContext().getString(R.string.user_remove_user_hint);
			}
		}

		// A new dialog is made on each call; the field keeps it so both listeners can dismiss it.
		deleteFriendDialog = new RemoveFriendDialog();
		Bundle bundle = new Bundle();
		bundle.putString("desc", desc);
		deleteFriendDialog.setArguments(bundle);
		View.OnClickListener cancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deleteFriendDialog != null) {
					deleteFriendDialog.dismissAllowingStateLoss();
				}
			}
		};

		View.OnClickListener confirmListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MiVideoChatActivity) getContext()).showProgress();
				ApiHelper.requestDeleteFriends(new String[]{targetJid}, new ApiCallback<VeegoProto.UnFriendResponse>() {
					@Override
					public void onFail(String errMsg) {
						((MiVideoChatActivity) getContext()).dismissProgress();
						UIHelper.showToast("删除好友失败，请重试！");
                        AnalyticsEvents.logDetailsRelieveFriendsResult(targetJid, true, errMsg);
					}

					@Override
					public void onSuccess(VeegoProto.UnFriendResponse unFriendResponse) {
						((MiVideoChatActivity) getContext()).dismissProgress();
						UIHelper.removeFriend(targetJid);
                        AnalyticsEvents.logDetailsRelieveFriendsResult(targetJid, true, "");
					}
				});

				// The dialog closes as soon as the request is sent, without waiting for the reply;
				// the progress indicator covers the wait.
				if (deleteFriendDialog != null) {
					deleteFriendDialog.dismissAllowingStateLoss();
				}
			}
		};

		deleteFriendDialog.cancelListener = cancelListener;
		deleteFriendDialog.confirmListener = confirmListener;
		deleteFriendDialog.show(fragmentManager, "RemoveFriendDialog");
		if (UIHelper.isAnchor(SessionManager.getCurrentJid()))
			AnalyticsEvents.logRawEvent("event_goddess_relieving_friends_dialog_show");
		else
			AnalyticsEvents.logRawEvent("event_relieving_friends_dialog_show");
	}

	/**
	 * Returns 0 unless the target is an anchor and account info with a goddess account is set.
	 * Friends get videoChatPrice and others get goddessWallPrice; for example, isFriend true and
	 * videoChatPrice 60 give 60.
	 */
	private int getPrice() {
		int price = 0;
		if (UIHelper.isAnchor(targetJid)) {
			if (userAccountInfo != null) {
				VCProto.GoddessAccount goddessAccount = userAccountInfo.goddessAccount;
				if (goddessAccount != null) {
					price = isFriend ? goddessAccount.videoChatPrice : goddessAccount.goddessWallPrice;
				}
			}
		}
		return price;
	}

	private void startMessage() {
		MiMessageChatActivity.start(getContext(), targetJid, source, UIHelper.getRoot(getContext()));
	}

	/**
	 * Logs a click event that depends on the source (star_video or details) and a root event. It
	 * then opens the live screen, labelled friends or goddess_wall, at the price getPrice gives.
	 */
	private void startVideoChat() {
    	if (TextUtils.equals(source, "star_video")) {
    		Map<String, String> params = AnalyticsEvents.createCommonParams();
    		params.put("star_jid", targetJid);
    		AnalyticsEvents.sendEvent("event_star_video_click_video_chat", params);
		} else {
			Map<String, String> params = AnalyticsEvents.createCommonParams();
			params.put("star_jid", targetJid);
			AnalyticsEvents.sendEvent("event_details_click_video_chat", params);
		}
		Map<String, String> rootParams = AnalyticsEvents.createCommonParams();
		rootParams.put("root", UIHelper.getRoot(getContext()));
		AnalyticsEvents.sendEvent("event_user_click_video_chat", rootParams);
		MiLiveActivity.startFromCurrentUser(getContext(), targetJid, null, "detail", UIHelper.getRoot(getContext()), UIHelper.isFriend(targetJid) ? "friends" : "goddess_wall", getPrice());
	}

	/**
	 * Hides the whole bar when the target is the current user; no button state changes here.
	 */
	private void updateView(boolean isFriend) {
		setVisibility(TextUtils.equals(targetJid, SessionManager.getCurrentJid()) ? GONE : VISIBLE);
		this.isFriend = isFriend;
	}

	public VCProto.AccountInfo getUserAccountInfo() {
		return userAccountInfo;
	}

	/**
	 * Converts the video button's bounds from this view's coordinates to its parent's by adding
	 * this view's offset. For example, a view left of 10 and a button left of 5 give 15.
	 */
	public RectF getVideoButtonRect() {
		int left = getLeft();
		int top = getTop();
		return new RectF(binding.videoButton.getLeft() + left, binding.videoButton.getTop() + top,
				binding.videoButton.getRight() + left, binding.videoButton.getBottom() + top);
	}

	/**
	 * An equal balance counts as enough.
	 */
	public boolean hasEnoughCoins() {
		return AccountManager.getInstance().getGems() >= UnitPriceCache.getInstance().getPrice(targetJid).videoChatPrice;
	}

	/**
	 * Must be called before any click or fetch, since every other method reads the target id set
	 * here.
	 */
	public void init(String jid, String name, String source, FragmentManager fragmentManager) {
		this.targetJid = jid;
		this.name = name;
		this.source = source;
		this.fragmentManager = fragmentManager;
		targetIsAnchor = SessionManager.isAnchorJid(jid);
		selfIsAnchor = SessionManager.isCurrentUserAnchor();
		binding.messageButton.setContentDescription(getContext().getText(R.string.send_message));
		binding.addFriendButton.setOnClickListener(this);
		binding.removeFriendButton.setOnClickListener(this);
		binding.videoButton.setOnClickListener(this);
		binding.messageButton.setOnClickListener(this);
		FriendManager.getInstance().addListener(this);
	}

	/**
	 * Asynchronous. On success it stores the status, refreshes the view and reports true only for
	 * FRIEND. On error it treats the target as a non-friend but leaves mFriendState unchanged.
	 * Both paths report the price afterwards.
	 */
	public void isFriend(final ApiCallback<Boolean> listener) {
		ChatHelper.subscribeSimple(FriendManager.getInstance().fetchFriendStatus(targetJid),
				new Consumer<FriendStatus>() {
			@Override
			public void accept(FriendStatus friendStatus) throws Exception {
				mFriendState = friendStatus;
				updateView(mFriendState == FriendStatus.FRIEND);
				if (listener != null) {
					listener.onSuccess(mFriendState == FriendStatus.FRIEND);
				}

				if (priceListener != null) {
					((MiUserDetailAnchorFragment.ChatBarPriceListener) priceListener).onPriceChanged(getPrice());
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				updateView(false);
				if (listener != null) {
					listener.onFail(throwable.getMessage());
				}

				if (priceListener != null) {
					((MiUserDetailAnchorFragment.ChatBarPriceListener) priceListener).onPriceChanged(getPrice());
				}
			}
		});
	}

	@Override
	public boolean interceptTrack(String eventName) {
		return false;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

	@Override
	public void onClick(View v) {
		// Both guards come before the switch, so they block all four buttons, each showing a toast
		// and doing nothing else.
		if (SessionManager.isWorkEditable()) {
			Toast.makeText(MiApp.instance, R.string.cannot_touch_user, Toast.LENGTH_LONG).show();
			return;
		}
		if (ChatHelper.toastIfBlocked(targetJid)) {
			return;
		}

		switch (v.getId()) {
			case R.id.view_video:{
				// This local shadows the source field and holds the target id.
				String source = targetJid;
				// No charge is needed when already friends or a request is pending.
				String deductionType = (mFriendState == FriendStatus.FRIEND || mFriendState == FriendStatus.REQUEST_FRIEND) ? "no_need" : "need";
				Map<String, String> params = AnalyticsEvents.createCommonParams();
				params.put("source", "details");
				params.put("user_jid", SessionManager.getCurrentJid());
				params.put("target_jid", source);
				if (UIHelper.isFriend(source)) {
					params.put("friend_type", UIHelper.isAnchor(source) ? "goddess" : "user");
				} else {
					params.put("friend_type", "");
				}

				params.put("friend_state", UIHelper.isFriend(source) ? "friend" : "noFriend");
				params.put("is_goddess", String.valueOf(UIHelper.isAnchor(source)));
				params.put("deduction_type", deductionType);
				if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
					AnalyticsEvents.sendEvent("event_goddess_send_messages_click", params);
				} else {
					AnalyticsEvents.sendEvent("event_send_messages_click", params);
				}

				if (mFriendState == FriendStatus.FRIEND || mFriendState == FriendStatus.REQUEST_FRIEND) {
					startMessage();
					return;
				}

				// An anchor user who is not yet a friend gets a tip dialog instead; no friend
				// request is sent.
				if (SessionManager.isCurrentUserAnchor()) {
					GoddessFriendTipDialog goddessFriendTipDialog = new GoddessFriendTipDialog(getContext(), name);
					goddessFriendTipDialog.binding11.subtitleText.setOnClickListener(new GoddessFriendTipClickListener(goddessFriendTipDialog));
					goddessFriendTipDialog.showDialog();
					String target = targetJid;
					String source2 = this.source;
					Map<String, String> params2 = AnalyticsEvents.createCommonParams();
					params2.put("target_jid", target);
					params2.put("is_goddess", String.valueOf(UIHelper.isAnchor(target)));
					params2.put("source", String.valueOf(source2));
					AnalyticsEvents.sendEvent("event_goddess_send_message_nofriend_page", params2);
					return;
				}

				// False when any account or price info is missing. Otherwise it compares the
				// balance to requestFriendPrice: balance 100 and price 100 give true.
				boolean isEnoughCoins = SessionManager.getInstance().getAccountInfo() != null
						&& SessionManager.getInstance().getAccountInfo().userAccount != null
						&& SessionManager.getInstance().getVeegoInfo() != null
						&& SessionManager.getInstance().getAccountInfo().userAccount.gemsBalance
						>= SessionManager.getInstance().getVeegoInfo().requestFriendPrice;

				boolean isShowedCoinsDialog = AppConfig.getInstance().getBooleanConfig("has_show_send_message_coins_dialog");

				// The request is sent without confirmation only when coins suffice and the confirm
				// dialog has been shown once before; otherwise the dialog opens.
				if (isEnoughCoins && isShowedCoinsDialog) {
					addFriend();
					startMessage();
				} else {
					// Saved before showing, so the next click with enough coins skips the dialog.
					AppConfig.getInstance().saveBoolean("has_show_send_message_coins_dialog", true);
					final AddFriendDialog addFriendDialog = new AddFriendDialog(getContext());
					View.OnClickListener confirmClick = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String jid = targetJid;
							Map<String, String> params = AnalyticsEvents.createCommonParams();
							params.put("user_jid", SessionManager.getCurrentJid());
							params.put("target_jid", jid);
							params.put("source", "detail_page");
							if (UIHelper.isFriend(jid)) {
								params.put("friend_type", UIHelper.isAnchor(jid) ? "goddess" : "user");
							} else {
								params.put("friend_type", "");
							}
							params.put("friend_state", UIHelper.isFriend(jid) ? "friend" : "noFriend");
							params.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
							AnalyticsEvents.sendEvent("event_send_message_deducting_coins_confirm", params);

							// Checked again at confirm time because the balance can change while
							// the dialog is open.
							boolean isEnoughCoins = SessionManager.getInstance().getAccountInfo() != null
									&& SessionManager.getInstance().getAccountInfo().userAccount != null
									&& SessionManager.getInstance().getVeegoInfo() != null
									&& SessionManager.getInstance().getAccountInfo().userAccount.gemsBalance
									>= SessionManager.getInstance().getVeegoInfo().requestFriendPrice;

							if (isEnoughCoins) {
								addFriend();
								startMessage();
							} else {
								// Too few coins: the failure is logged and the purchase screen
								// opens instead of the request.
								AnalyticsEvents.logSendMessageDeductingCoinsConfirmResult(false, "details", targetJid, "gold_inadequate");
								MiBuyCoinActivity.start(getContext(), "detail_page");

							}
						}
					};

					// The subtitle only dismisses the dialog; the time text gets a listener built
					// with confirmClick.
					addFriendDialog.binding7.subtitleText.setOnClickListener(new DismissOnClickListener(addFriendDialog));
					addFriendDialog.binding7.timeText.setOnClickListener(new DismissClickListener(addFriendDialog, confirmClick));
					addFriendDialog.showDialog();

					String target = targetJid;
					Map<String, String> params2 = AnalyticsEvents.createCommonParams();
					params2.put("user_jid", SessionManager.getCurrentJid());
					params2.put("target_jid", target);
					if (UIHelper.isFriend(target)) {
						params2.put("friend_type", UIHelper.isAnchor(target) ? "goddess" : "user");
					} else {
						params2.put("friend_type", "");
					}
					params2.put("source", "detail_page");
					params2.put("friend_state", UIHelper.isFriend(target) ? "friend" : "noFriend");
					params2.put("is_goddess", String.valueOf(UIHelper.isAnchor(target)));
					AnalyticsEvents.sendEvent("event_send_message_deducting_coins", params2);
				}
			}
				break;
			case R.id.view_add_friend:
				addFriend();
				break;

			case R.id.view_remove_friend:
				deleteFriend();
				break;

			case R.id.view_message:
				startMessage();
				break;
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Balances the addListener call in init.
		FriendManager.getInstance().removeListener(this);
	}

	@Override
	public void onFriend(String jid, String jid1) {
		// Only events whose first id matches the target are handled.
		if (TextUtils.equals(targetJid, jid)) {
			updateView(true);
			if (priceListener != null) {
				((MiUserDetailAnchorFragment.ChatBarPriceListener) priceListener).onPriceChanged(getPrice());
			}
		}
	}

	@Override
	public void onFriendRejected(String jid, String jid1) {

	}

	@Override
	public void onFriendRequest(String jid, String jid1) {

	}

	@Override
	public void onUnfriend(String jid) {
		// Re-enables the add button that a SEND_FRIEND reply disabled.
		if (TextUtils.equals(targetJid, jid)) {
			updateView(false);
			if (binding != null) {
				binding.addFriendButton.setEnabled(true);
			}
			if (priceListener != null) {
				((MiUserDetailAnchorFragment.ChatBarPriceListener) priceListener).onPriceChanged(getPrice());
			}
		}
	}

	public void setPriceListener(PriceListener priceListener) {
		this.priceListener = priceListener;
	}

	public void setUserAccountInfo(VCProto.AccountInfo userAccountInfo) {
		this.userAccountInfo = userAccountInfo;
	}

	/**
	 * Built on the first showRechargeCoins call and reused after that.
	 */
	private Dialog rechargeDialog;

	public void showRechargeCoins() {
		if (rechargeDialog == null) {
			BaseActionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_recharge_coins, null, false);
			// Both click handlers read targetJid and source when clicked, so they log the values
			// from the latest init.
			binding.actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rechargeDialog.dismiss();
					MiBuyCoinActivity.start(getContext(), "message_coins_insufficient");
					String star = targetJid;
					String source = ChatBarView.this.source;
					Map<String, String> params = AnalyticsEvents.createCommonParams();
					params.put("star_jid", star);
					params.put("source", source);
					AnalyticsEvents.sendEvent("event_video_chat_coins_insufficient_paid", params);
				}
			});
			binding.icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rechargeDialog.dismiss();
					String star = targetJid;
					String source = ChatBarView.this.source;
					Map<String, String> params = AnalyticsEvents.createCommonParams();
					params.put("star_jid", star);
					params.put("source", source);
					AnalyticsEvents.sendEvent("event_video_chat_coins_insufficient_close", params);
				}
			});
			rechargeDialog = new AlertDialog.Builder(getContext()).setView(binding.getRoot()).create();
			// Touches outside the dialog do not dismiss it.
			rechargeDialog.setCanceledOnTouchOutside(false);
		}
		// The "insufficient" event is logged on every show, not only when the dialog is first
		// built.
		String star = targetJid;
		String source = ChatBarView.this.source;
		Map<String, String> params = AnalyticsEvents.createCommonParams();
		params.put("star_jid", star);
		params.put("source", source);
		AnalyticsEvents.sendEvent("event_video_chat_coins_insufficient", params);
		rechargeDialog.show();
	}
}
