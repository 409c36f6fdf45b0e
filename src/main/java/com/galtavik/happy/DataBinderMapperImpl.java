/*
 * Picks the data binding class for an inflated layout by its layout resource id and by the tag on
 * its root view. A static SparseIntArray first turns each registered R.layout id into a small
 * local id. The local id picks a block of fifty, and that block's case compares the root tag with
 * "layout/<name>_0" before building the binding. An unregistered layout yields null, a missing tag
 * throws RuntimeException, and a tag that does not match throws IllegalArgumentException.
 * getLayoutId works the other way, from tag string to layout id, through a HashMap held in a
 * nested class that is built on first use.
 */
package com.galtavik.happy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AboutUsBinding2;
import app.databinding.AddBuddyPopupBinding;
import app.databinding.AddBuddyBinding;
import app.databinding.GreetActivityBinding;
import app.databinding.PrizeActivityBinding;
import app.databinding.ChatTimeBinding;
import com.galtavik.happy.databinding.BindPhoneBinding;
import com.galtavik.happy.databinding.SpecialBeautyBinding;
import com.galtavik.happy.databinding.GameActivityBinding;
import com.galtavik.happy.databinding.ActivityGuideRechargeBinding;
import com.galtavik.happy.databinding.ActivityGuideVideoBinding;
import com.galtavik.happy.databinding.FTCountryItemBinding;
import com.galtavik.happy.databinding.MiFTCountryBinding;
import com.galtavik.happy.databinding.RichRankItemBinding;
import com.galtavik.happy.databinding.RichRankTopBinding;
import com.galtavik.happy.databinding.CharmRankItemBinding;
import com.galtavik.happy.databinding.CharmRankTopBinding;
import app.databinding.ChatHeaderBinding;
import app.databinding.RewardCouponBinding;
import app.databinding.SettingBindingImpl;
import app.databinding.MainBottomNavBindingImpl;
import app.databinding.CameraPreviewBinding2;
import app.databinding.ChatSendBinding;
import app.databinding.LoginBinding;
import app.databinding.OnboardingBinding;
import app.databinding.MatchFilterBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.TitleDialogBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.ChatContentBinding;
import app.databinding.CoinsMatchBinding;
import app.databinding.ChatListItemBinding;
import app.databinding.TitleBinding2;
import app.databinding.TitleTextBinding;
import app.databinding.EmptyResultBinding;
import app.databinding.ConfirmBinding;
import app.databinding.PayoneerBinding;
import app.databinding.RingBinding;
import app.databinding.RingIncludeBinding;
import app.databinding.MaterialItemBinding;
import app.databinding.AlbumCoverBinding;
import app.databinding.SendStatusBinding;
import app.databinding.StatsBinding2;
import app.databinding.ShimmerLoadingBinding;
import app.databinding.ReceivedMessageBinding;
import app.databinding.SentGiftMessageBinding;
import app.databinding.ButtonGroupBinding;
import app.databinding.FriendConfirmDialogBinding;
import app.databinding.MiBuyCoinBinding;
import app.databinding.FriendDescBinding;
import app.databinding.ReportConfirmBinding;
import app.databinding.MatchNumBinding;
import app.databinding.MessagesBinding2;
import app.databinding.InviteCardBinding;
import app.databinding.AnchorMessagesBinding;
import app.databinding.SendingBinding;
import app.databinding.VideoThumbBinding;
import app.databinding.ActionRowBinding;
import app.databinding.ConfirmBinding2;
import app.databinding.PayoneerBinding2;
import app.databinding.PayListBinding;
import app.databinding.RtlTabBinding;
import app.databinding.StickerPanelBinding;
import app.databinding.RetryPromptBinding;
import app.databinding.ProgressHintBinding;
import app.databinding.GroupToolbarBinding;
import app.databinding.TextLimitBinding;
import app.databinding.ChatAskForBinding;
import app.databinding.SendStateBinding2;
import app.databinding.ConfirmDialogBinding2;
import app.databinding.SimpleDialogBinding;
import app.databinding.UserCardBinding2;
import app.databinding.ReallyDialogBinding;
import app.databinding.LoginDialogBinding;
import app.databinding.TipsListBinding;
import app.databinding.PhoneVerifyBinding;
import app.databinding.MinePageBinding;
import app.databinding.AvatarBinding2;
import app.databinding.CoinItemBinding;
import app.databinding.IconRowBinding;
import app.databinding.UserCardBinding3;
import app.databinding.ChatEntryBinding2;
import app.databinding.ImageLoadBinding;
import app.databinding.TextBinding;
import app.databinding.SaveStatsBinding;
import app.databinding.GiftPanelBinding;
import app.databinding.PagerIndicatorBinding;
import app.databinding.GoddessStatusBinding;
import app.databinding.SettingItemBinding;
import app.databinding.ToolbarRecyclerBinding;
import app.databinding.BillingProgressBinding;
import app.databinding.GiftBubbleBinding;
import app.databinding.SendStateBinding3;
import app.databinding.GetCoinsDialogBinding;
import app.databinding.GoddessDialogBinding;
import app.databinding.RetryLoadingBinding;
import app.databinding.RateStarBinding;
import app.databinding.CopyTitleBinding;
import app.databinding.ViewPagerIndicatorBinding;
import app.databinding.VideoCardBinding;
import app.databinding.ButtonCardBinding2;
import app.databinding.HeadListBinding;
import app.databinding.UserCoinsBinding;
import app.databinding.ImageTextBinding3;
import app.databinding.UserItemBinding;
import app.databinding.ChatTipBinding;
import app.databinding.RetryPromptBinding2;
import app.databinding.RecyclerBinding2;
import app.databinding.FilterItemBindingImpl;
import app.databinding.ChatInputBindingImpl;
import app.databinding.GameRoomBindingImpl;
import app.databinding.IconViewBindingImpl;
import app.databinding.FansListBindingImpl;
import app.databinding.FrameBinding2;
import app.databinding.ToolbarBinding3;
import app.databinding.GiftItemBinding;
import app.databinding.SendStateBinding4;
import app.databinding.ShadowContainerBinding;
import app.databinding.ContactDialogBinding;
import app.databinding.TitleDescBinding;
import app.databinding.LaterOkBinding;
import app.databinding.ConfirmCancelBinding;
import app.databinding.GoddessTabBinding;
import app.databinding.ContentCloseBinding;
import app.databinding.LevelBadgeBinding;
import app.databinding.ImageCropBinding2;
import app.databinding.TextCardBinding;
import app.databinding.IconTextRowBinding;
import app.databinding.UserItemBinding2;
import app.databinding.GiftDialogBinding;
import app.databinding.UserProfileBinding3;
import app.databinding.CoinRechargeBinding;
import app.databinding.BeautyStickerBinding;
import app.databinding.VipCoinsBinding;
import app.databinding.CountDownBinding;
import app.databinding.ClickablePresenterBinding;
import app.databinding.SendingStatusBinding;
import app.databinding.LoginBinding2;
import app.databinding.ImageViewPagerBinding;
import app.databinding.ChatReceiverMessageBinding;
import app.databinding.ChatPictureBinding;
import app.databinding.BillingProgressBinding2;
import app.databinding.LanguageListBinding;
import app.databinding.BillingStatusDialogBinding;
import app.databinding.LearnMoreBinding;
import app.databinding.ConfirmDialogBinding3;
import app.databinding.HistoryTabBinding;
import app.databinding.EmojiUnlockPagerBinding;
import app.databinding.PaySelectItemBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.RadioItemBinding;
import app.databinding.RequestFailedBinding;
import app.databinding.EmptyViewBinding;
import app.databinding.MatchingBinding;
import app.databinding.AutoRenewalTipBinding;
import app.databinding.TabBadgeBinding;
import app.databinding.AvatarBinding3;
import app.databinding.TagsBinding;
import app.databinding.AnchorCardBinding;
import app.databinding.GiftRecordBinding;
import app.databinding.GiftTipBinding;
import app.databinding.ChatContentBinding2;
import app.databinding.LoadingBinding;
import app.databinding.ReceiverPictureBinding;
import app.databinding.SendBubbleBinding;
import app.databinding.NotificationBinding;
import app.databinding.LearnMoreBinding2;
import app.databinding.PayStatusBinding;
import app.databinding.RechargeDialogBinding;
import app.databinding.ImageButtonBinding2;
import app.databinding.DialogConfirmBinding;
import app.databinding.ConstraintLayoutBinding;
import app.databinding.UnlockCardBinding;
import app.databinding.TitleArrowBinding;
import app.databinding.UserProfileBinding4;
import app.databinding.GiftCountBinding;
import app.databinding.RequestCardBinding;
import app.databinding.RequestTipBinding;
import app.databinding.ReminderBinding;
import app.databinding.FrameBinding3;
import app.databinding.CategoryIconBinding;
import app.databinding.GiftProgressBinding;
import app.databinding.AlbumItemBinding;
import app.databinding.SkuCoinItemBinding;
import app.databinding.SettingItemBinding2;
import app.databinding.QcHomeBinding;
import app.databinding.ToolbarBinding4;
import app.databinding.CategoryIconBinding2;
import app.databinding.SendBubbleBinding2;
import app.databinding.SampleItemBinding;
import app.databinding.LearnMoreDialogBinding;
import app.databinding.OkDialogBinding;
import app.databinding.ConfirmCancelDialogBinding;
import app.databinding.AnchorFriendsBinding;
import app.databinding.ImageItemBinding;
import app.databinding.CoinsHeaderBinding;
import app.databinding.ProfileDetailBinding;
import app.databinding.HistoryLogoBinding;
import app.databinding.FriendRequestBinding;
import app.databinding.MoreItemBinding;
import app.databinding.GiftRequestBinding;
import app.databinding.RequestTipBinding2;
import app.databinding.TitleBinding3;
import app.databinding.RecyclerViewBinding2;
import app.databinding.EmojiTabBinding;
import app.databinding.TranslatingItemBinding;
import app.databinding.AlbumLockBinding;
import app.databinding.CoinPriceBinding;
import app.databinding.DividerRowBinding;
import app.databinding.RecentListBinding;
import app.databinding.WeekSalaryReportBinding;
import app.databinding.ChatBubbleBinding;
import app.databinding.VipPromptBinding;
import app.databinding.TaskStatusBinding;
import app.databinding.ConfirmDialogBinding4;
import app.databinding.RecyclerDialogBinding;
import app.databinding.TwoButtonDialogBinding;
import app.databinding.OneRecyclerBinding;
import app.databinding.VideoCallBinding;
import app.databinding.GoddessPriceBinding;
import app.databinding.ProfileEditBinding2;
import app.databinding.ManageUserBinding;
import app.databinding.FriendLogoBinding;
import app.databinding.CountryTimeBinding;
import app.databinding.RewardCoinStatusBinding;
import app.databinding.RequestTipBinding3;
import app.databinding.ChatListBinding;
import app.databinding.FrameHolderBinding;
import app.databinding.TitleTextBinding2;
import app.databinding.TouchRecycleBinding;
import app.databinding.CoinItemBinding2;
import app.databinding.CoinRowBinding;
import app.databinding.LinearRootBinding;
import app.databinding.ContainerBinding;
import app.databinding.RegisterGenderBinding;
import app.databinding.MatchButtonBinding;
import app.databinding.ReceiverPictureBinding2;
import app.databinding.VideoChatBinding;
import app.databinding.ListDialogBinding;
import app.databinding.ConfirmDialogBinding5;
import app.databinding.PermissionDialogBinding;
import app.databinding.ReportDialogBinding;
import app.databinding.ButtonCardBinding3;
import app.databinding.MaintenanceDialogBinding;
import app.databinding.ContactUsBinding2;
import app.databinding.TipsBinding;
import app.databinding.ChatInputBinding;
import app.databinding.ProgressDialogBinding;
import app.databinding.CountryItemBinding;
import app.databinding.VipBinding;
import app.databinding.MatchQuickChatBinding;
import app.databinding.PurchaseBinding;
import app.databinding.PriceItemBinding;
import app.databinding.TitleBarBinding;
import app.databinding.EmojiItemBinding;
import app.databinding.FriendActionBinding;
import app.databinding.ViewPagerBinding;
import app.databinding.BillingFragmentBinding;
import app.databinding.GameWebFragmentBinding;
import app.databinding.BeautyFilterBinding;
import app.databinding.ReceiverMessageItemBinding;
import app.databinding.TabFrameBinding;
import app.databinding.RechargeDialogBinding2;
import app.databinding.MessageDialogBinding;
import app.databinding.OkDialogBinding2;
import app.databinding.RetryBinding;
import app.databinding.VideoPlayerBinding2;
import app.databinding.MaintenanceCardBinding;
import app.databinding.ImageBinding;
import app.databinding.TipsCardBinding;
import app.databinding.ChatInputBinding3;
import app.databinding.RecyclerBinding3;
import app.databinding.ArrowItemBinding;
import app.databinding.ProgressItemBinding;
import app.databinding.TabBinding;
import app.databinding.ListBinding;
import app.databinding.FilterTitleBinding;
import app.databinding.TitleBarBinding2;
import app.databinding.GiftItemBinding2;
import app.databinding.TagsBinding2;
import app.databinding.MenuItemBinding;
import app.databinding.WebViewDialogBinding;
import app.databinding.TipsListBinding2;
import app.databinding.CountrySelectBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.ChatAudioBubbleBinding;
import app.databinding.TabLayoutBinding2;
import app.databinding.BuyCoinsDialogBinding;
import app.databinding.MessageDialogBinding2;
import app.databinding.ConfirmDialogBinding6;
import app.databinding.RulesDialogBinding;
import app.databinding.CardButtonBinding2;
import app.databinding.MatchFilterBinding2;
import app.databinding.TipsCardBinding2;
import app.databinding.CountryItemBinding2;
import app.databinding.UserItemBinding3;
import app.databinding.ImageItemBinding2;
import app.databinding.DialogBinding2;
import app.databinding.ProfileHeaderBinding4;
import app.databinding.UpgradeBinding;
import app.databinding.CitiesBinding;
import app.databinding.AppItemBinding;
import app.databinding.CircleAvatarBinding;
import app.databinding.UserCoinBinding;
import app.databinding.GiftsTitleBinding;
import app.databinding.WorkReportBinding;
import app.databinding.ToolbarBinding6;
import app.databinding.CountrySearchBinding;
import app.databinding.CameraBinding2;
import app.databinding.ChatBubbleBinding2;
import app.databinding.CopyIdPasswordBinding;
import app.databinding.ConfirmDialogBinding7;
import app.databinding.ConfirmButtonBinding;
import app.databinding.ProgressBinding3;
import app.databinding.ItemListOptionBinding;
import app.databinding.ActivityIncomingCallBinding;
import app.databinding.FragmentMessageChatBinding;
import app.databinding.ItemVideoCardBinding;
import app.databinding.ViewChatInputBinding;
import app.databinding.ItemAvatarBinding;
import app.databinding.ItemNotificationBinding;
import app.databinding.ViewUnlockBinding;
import app.databinding.ViewChatEntryBinding;
import app.databinding.ViewReportBlockBinding;
import app.databinding.DialogRatingBinding2;
import app.databinding.RecyclerPayBinding;
import app.databinding.PurchaseItemBinding;
import app.databinding.ViewCountDownBinding;
import app.databinding.RecyclerViewBinding3;

import com.live.veegopro.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the DataBinderMapper lookups for this module's layouts. All state is static and
 * filled in class initializers, so every instance shares the same two tables and none of the
 * methods writes to them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to local ids. SparseIntArray.get returns 0 for a missing key, so each local
   * id must stay above zero. The 311 is only a starting capacity, and the array grows past it as
   * the later entries go in. Keys are held sorted, so the order of the puts does not change
   * lookups. A second put for the same layout would replace the first.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(311);

  static {
    // The first block takes local ids 1 to 50; getDataBinder reaches it because (1 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activity_page, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anchor_bind_phone, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anchor_videos, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_fragment, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone_transparent, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_coins, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_video_chat_price, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_display_picture, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_list, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goddess_des, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_income, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_edit, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_chat, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qc_home, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_pay_user, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result_page, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_cities, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_country, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_edit, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upi_layout, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_history, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_photo, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_violation, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_layout, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_report, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anim_quick_match, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.beauty_layout, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_select_dialog, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_layout, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_preview_layout, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_rec_viloate, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_receiver_chat_invite, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_receiver_demand_gift, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_receiver_gift, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_receiver_manager, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_receiver_picture, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_receiver_sticker, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_receiver_text, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_receiver_video, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_receiver_video_call, 50);
    // Local id 51 opens block 1, since (51 - 1) / 50 = 1; ids 51 to 100 are handled inline in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_receiver_voice, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_send_chat_invite, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_send_demand_gift, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_send_gift, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_send_picture, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_send_sticker, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_send_text, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_send_video, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_send_video_call, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_send_voice, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.consume_free_message_remain_item, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_layout, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar_message_view, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar_view, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_account_info, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_account_login, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_activity_message, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_friend, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_balance_not_enough, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_base, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_billing_progress, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_block, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_payment_result, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_anchors, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connection_conflict, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_count_down, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_exit, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_facebook_migrate, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_friends, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_goddess_friend_tip_layout, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_goddess_tip, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_green, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_greet_language_chose_list, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_learn_more, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_recharge, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_reminder, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logout_reminder, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_manager_message_fail, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_manager_message_success, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_confirm, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_filter, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_filter_layout, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_info, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_type_selected, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_migrate_success, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment_pending, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment_success, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment_success2, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_request, 100);
    // Local id 101 opens block 2, since (101 - 1) / 50 = 2; these ids are built by
    // bindLayouts101To150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_settings, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_private_chat_reject, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profile_block, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qc_price_change_tip, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_random_match_tip, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_enjoy, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_five_star, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_suggestion, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_coins, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reminder_white, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remove_friend, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_retry, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_sms_rule, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_skip, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_star_info, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip_create_account, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_chat_close, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yes_no, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fix_image_item, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anchor_friend_list, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anchor_list, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anchor_phone_bind_dialog, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anchor_video, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_denied_dialog, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connecting, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation_list, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_report, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_list, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goddess, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_illegal_name, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maintanance_dialog, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maintanance_prepare_dialog, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_video, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_anchor, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_content, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messages, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_bind_dialog, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_user_dialog, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sticker, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unlock_message, 150);
    // Local id 151 opens block 3, since (151 - 1) / 50 = 3; these ids go to bindLayouts151To200.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_detail, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_edit, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_history, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_violation_dialog, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_violation_user_dialog, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waiting, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.free_coin_result_layout, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.free_invite_message_item, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_item, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_layout, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_crop_layout, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoke_item_layout, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_us_view, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_history, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked_user, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_anchor_footer, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_footer, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_header, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_office_footer, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation_pager, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_report, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_action, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_action_msg, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_request, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_request_item, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friends_footer, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goddess_info, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_divice, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_load, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_binding, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_received_gift, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_pay, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_pay_user, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_country, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_view, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_image, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_line, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_banner, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_info, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_history, 199);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_history_2, 200);
    // Local id 201 opens block 4, since (201 - 1) / 50 = 4; these ids go to bindLayouts201To250.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_anchor_phone_bind_failed, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_anchor_phone_bind_success, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_anchor_phone_bind_warning, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_anchor_sms_status, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_anchor_video_locked, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_billing_progress, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_create_order_failed, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_emoji_unlock, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_data, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_entry_first_show, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_entry_icon, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_chat_entry_icon, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_gift, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_one_empty, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phone_bind_failed, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phone_bind_success, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phone_bind_warning, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qc_home, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rank_type, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_chat_entry_icon, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_more_content, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_more_content_no_title, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_item, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_layout, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_connecting_layout, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_loading, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_remind_dialog, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_header, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_pricing_layout, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_sku_item, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_coin_recharge, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.migrate_dialog, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_menu, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payoneer_connected_layout, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payoneer_register_layout, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_gallery_dialog_item, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_gallery_layout, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pment_invoke_layout, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_auto_renewal_tips, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_delete_conversation, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_message_long_click, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_unblock_conversation, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_item, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_tip_layout, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_group_profile, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_dialog, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ring_dialog, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_p_fragment, 249);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skuitem_flag_view, 250);
    // Local id 251 opens block 5, since (251 - 1) / 50 = 5; these ids go to bindLayouts251To300.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_item, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_layout, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_item_text_message, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_sticker, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_video_emoji, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_detail, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upi_item_select_layout, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upi_pay_fragment, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_beauty, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_emojis, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_gifts, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_message_input, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_prop_item, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_received_emoji_item_view, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_received_gift_item_view, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_received_text_item_view, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_recharge, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_sent_emoji_item_view, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_sent_gift_item_view, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_sent_text_item_view, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_sku_item, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_sticker_item, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_stickers, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_widgets_fragment, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_activity_page, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_alarm, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_album, 279);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_album_image, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_album_video, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_buy_coins, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_bar, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_city_group, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_coins_number, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_count_down, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_detail_video, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_goddess_head, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_image_view, 290);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_in_audit, 291);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_cloud_anchor, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_dialog_recharge, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_live_dialog_recharge, 294);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_live_suggest_recharge, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message_sticker, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mgrmessage_item, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_received_gifts, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recycler, 299);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_send_state, 300);
    // Local id 301 opens block 6. Every id from 301 up to 350 lands there, since (350 - 1) / 50 =
    // 6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sms_count_down, 301);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_status_item, 302);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_top_fans, 303);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_translation_state, 304);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_trumpet_queue, 305);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_item, 306);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_item_hint, 307);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_week_report_content, 308);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_payment_layout, 309);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_layout, 310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_report_index_item, 311);
    // From here on the ids keep going past 311 but stay inside block 6, so bindLayouts301To311
    // must have a case for each of them. For example (312 - 1) / 50 = 6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_time, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prize, 313);
    // The local ids here are not contiguous: 314 and 315 are followed later by 331, 335, 341, 342,
    // 348 and 349. Any number works as long as it is unique, above zero, at most 350 so it stays
    // in block 6, and matched by a case in bindLayouts301To311.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac, 314);
    // Local id 331 falls in block 6 because (331 - 1) / 50 = 6. No other entry uses the ids 322 to
    // 330.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.am, 331);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aj, 341);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hm, 342);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap, 315);
    // Local ids 316 to 321 run on in order after 315, and each one needs its own case in the block
    // 6 helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rich_rank, 316);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rich_rank_top, 317);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_charm_rank, 318);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_charm_rank_top, 319);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_buddy, 320);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_friends_menu, 321);
    // Local ids 348 and 349 are the highest in the table and still yield block 6, since (349 - 1)
    // / 50 = 6. An id of 351 or more would fall to the default branch and give null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aq, 348);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ar, 349);
    // Local id 335 is put last but sorts between 331 and 341. SparseIntArray orders by the
    // R.layout key, so its place in this list has no effect.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.la, 335);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one dependency, so the initial capacity of 1 fits.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the only dependency listed. Layouts and ids this class does not
    // know can then be looked up there by the runtime that merges mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout that is not in the table comes back as 0 and skips all of the dispatch below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids start at 1, so any positive value means the layout is registered.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down to the block helpers, so each case only has to
      // compare strings.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag is treated as broken input and throws
      // RuntimeException. A wrong but non-null tag throws IllegalArgumentException further down.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in blocks of fifty ids
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers ids 1 to 50. For example local id 37 gives (37 - 1) / 50 = 0 and is
        // matched by the inner switch here.
        case 0:
          // Each case below either returns a binding or throws, so control reaches the break after
          // this switch only for an id in 1 to 50 that has no case. The table assigns no such id.
          switch(localizedLayoutId) {
            // Local id 1 comes from R.layout.activity_about_us. getLayoutId turns this same tag
            // string back into that layout id through sKeys.
            case 1: {
              if("layout/activity_about_us_0".equals(tag)) {
                return new AboutUsBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
            }
            // Local id 2 comes from R.layout.activity_activity_page. The binding class built here
            // does not share the layout's name, so this case alone fixes that pairing.
            case 2: {
              if("layout/activity_activity_page_0".equals(tag)) {
                return new ChatHeaderBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_activity_page is invalid. Received: " + tag);
            }
            // Local id 3 comes from R.layout.activity_anchor_bind_phone. A tag that does not match
            // throws, and the message carries the received tag to help find the wrong view.
            case 3: {
              if("layout/activity_anchor_bind_phone_0".equals(tag)) {
                return new PhoneVerifyBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_anchor_bind_phone is invalid. Received: " + tag);
            }
            // Local id 4 comes from R.layout.activity_anchor_videos. The comparison calls equals
            // on the constant string, so the tag's own type does not matter here.
            case 4: {
              if("layout/activity_anchor_videos_0".equals(tag)) {
                return new VideoCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_anchor_videos is invalid. Received: " + tag);
            }
            // Local id 5 comes from R.layout.activity_base_fragment. (5 - 1) / 50 = 0 places it in
            // this inline block.
            case 5: {
              if("layout/activity_base_fragment_0".equals(tag)) {
                return new ContentCloseBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_base_fragment is invalid. Received: " + tag);
            }
            // Local id 6 comes from R.layout.activity_bind_phone. Its tag differs from the one for
            // local id 7 only by the _transparent part, so each has its own exact string.
            case 6: {
              if("layout/activity_bind_phone_0".equals(tag)) {
                return new RewardCouponBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
            }
            // Local id 7 comes from R.layout.activity_bind_phone_transparent. The equals test is
            // exact, so the shorter activity_bind_phone tag does not match here and would throw.
            case 7: {
              if("layout/activity_bind_phone_transparent_0".equals(tag)) {
                return new ConstraintLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_bind_phone_transparent is invalid. Received: " + tag);
            }
            // Local id 8 comes from R.layout.activity_buy_coins. Its tag string must agree with
            // the sKeys entry for the same layout, or getLayoutId and this case would disagree.
            case 8: {
              if("layout/activity_buy_coins_0".equals(tag)) {
                return new CoinsHeaderBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_buy_coins is invalid. Received: " + tag);
            }
            // Local id 9 comes from R.layout.activity_change_video_chat_price. The binding gets
            // the component and the root view, and nothing else from this mapper.
            case 9: {
              if("layout/activity_change_video_chat_price_0".equals(tag)) {
                return new GoddessPriceBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_change_video_chat_price is invalid. Received: " + tag);
            }
            // Local id 10 comes from R.layout.activity_contact_us. Renaming the layout means
            // changing the R.layout key, this tag string, the exception text and the sKeys entry
            // together.
            case 10: {
              if("layout/activity_contact_us_0".equals(tag)) {
                return new ContactUsBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
            }
            // Local id 11 comes from R.layout.activity_display_picture. As in every case, a wrong
            // tag throws and does not fall through to null.
            case 11: {
              if("layout/activity_display_picture_0".equals(tag)) {
                return new ImageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_display_picture is invalid. Received: " + tag);
            }
            // Local id 12 comes from R.layout.activity_friend_list. A different layout,
            // fragment_friend_list, gets local id 133 and its own case in bindLayouts101To150.
            case 12: {
              if("layout/activity_friend_list_0".equals(tag)) {
                return new TipsListBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_friend_list is invalid. Received: " + tag);
            }
            // Local id 13 comes from R.layout.activity_goddess_des. The binding class chosen here
            // does not share the layout's name.
            case 13: {
              if("layout/activity_goddess_des_0".equals(tag)) {
                return new ToolbarBinding6(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_goddess_des is invalid. Received: " + tag);
            }
            // Local id 14 comes from R.layout.activity_home. A mismatched root tag here surfaces
            // as IllegalArgumentException naming activity_home.
            case 14: {
              if("layout/activity_home_0".equals(tag)) {
                return new MainBottomNavBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            // Local id 15 comes from R.layout.activity_income. (15 - 1) / 50 = 0, so no helper
            // method is involved.
            case 15: {
              if("layout/activity_income_0".equals(tag)) {
                return new StatsBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_income is invalid. Received: " + tag);
            }
            // Local id 16 comes from R.layout.activity_language_edit. The tag has to equal exactly
            // layout/activity_language_edit_0.
            case 16: {
              if("layout/activity_language_edit_0".equals(tag)) {
                return new GroupToolbarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_language_edit is invalid. Received: " + tag);
            }
            // Local id 17 comes from R.layout.activity_list. Its short name is still unique among
            // the tags, so equals cannot confuse it with activity_live.
            case 17: {
              if("layout/activity_list_0".equals(tag)) {
                return new ToolbarRecyclerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
            }
            // Local id 18 comes from R.layout.activity_live. It is a different layout from
            // fragment_live, which has local id 139 in block 2.
            case 18: {
              if("layout/activity_live_0".equals(tag)) {
                return new FrameBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
            }
            // Local id 19 comes from R.layout.activity_login. A separate layout,
            // dialog_account_login, uses local id 66 and a different binding.
            case 19: {
              if("layout/activity_login_0".equals(tag)) {
                return new LoginBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            // Local id 20 comes from R.layout.activity_message_chat. The binding here is paired
            // with this layout only through this case.
            case 20: {
              if("layout/activity_message_chat_0".equals(tag)) {
                return new ChatContentBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_message_chat is invalid. Received: " + tag);
            }
            // Local id 21 comes from R.layout.activity_qc_home. It is a separate layout from
            // layout_qc_home, which has local id 218 and its own case.
            case 21: {
              if("layout/activity_qc_home_0".equals(tag)) {
                return new QcHomeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_qc_home is invalid. Received: " + tag);
            }
            // Local id 22 comes from R.layout.activity_recent_pay_user. The item layout
            // item_recent_pay_user is separate and has local id 191.
            case 22: {
              if("layout/activity_recent_pay_user_0".equals(tag)) {
                return new RecentListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_recent_pay_user is invalid. Received: " + tag);
            }
            // Local id 23 comes from R.layout.activity_register. Its tag is matched exactly and
            // never by prefix.
            case 23: {
              if("layout/activity_register_0".equals(tag)) {
                return new RegisterGenderBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            }
            // Local id 24 comes from R.layout.activity_result_page. The binding class does not
            // share the layout's name, so this case keeps the pairing.
            case 24: {
              if("layout/activity_result_page_0".equals(tag)) {
                return new GameWebFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_result_page is invalid. Received: " + tag);
            }
            // Local id 25 comes from R.layout.activity_select_cities. Its neighbour id 26 differs
            // only in the last word of the tag, and each has its own equals test.
            case 25: {
              if("layout/activity_select_cities_0".equals(tag)) {
                return new CountrySelectBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_select_cities is invalid. Received: " + tag);
            }
            // Local id 26 comes from R.layout.activity_select_country. It is separate from
            // item_select_country, which has local id 192.
            case 26: {
              if("layout/activity_select_country_0".equals(tag)) {
                return new CountrySearchBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_select_country is invalid. Received: " + tag);
            }
            // Local id 27 comes from R.layout.activity_setting. The binding is built with the same
            // two arguments as every other case.
            case 27: {
              if("layout/activity_setting_0".equals(tag)) {
                return new SettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            // Local id 28 comes from R.layout.activity_splash. (28 - 1) / 50 = 0 keeps it in the
            // inline first block.
            case 28: {
              if("layout/activity_splash_0".equals(tag)) {
                return new ShimmerLoadingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            // Local id 29 comes from R.layout.activity_text_edit. A tag that does not match
            // throws, and the message names activity_text_edit.
            case 29: {
              if("layout/activity_text_edit_0".equals(tag)) {
                return new TextLimitBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_text_edit is invalid. Received: " + tag);
            }
            // Local id 30 comes from R.layout.activity_upi_layout. The binding class does not
            // share the layout's name.
            case 30: {
              if("layout/activity_upi_layout_0".equals(tag)) {
                return new BillingProgressBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_upi_layout is invalid. Received: " + tag);
            }
            // Local id 31 comes from R.layout.activity_video_history. It is separate from
            // fragment_video_history (153) and from item_video_history (199).
            case 31: {
              if("layout/activity_video_history_0".equals(tag)) {
                return new ToolbarBinding3(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_video_history is invalid. Received: " + tag);
            }
            // Local id 32 comes from R.layout.activity_video_photo. This tag must match the sKeys
            // key exactly, or getLayoutId would not round-trip.
            case 32: {
              if("layout/activity_video_photo_0".equals(tag)) {
                return new ImageViewPagerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_video_photo is invalid. Received: " + tag);
            }
            // Local id 33 comes from R.layout.activity_violation. It is separate from the dialog
            // layouts fragment_violation_dialog (154) and fragment_violation_user_dialog (155).
            case 33: {
              if("layout/activity_violation_0".equals(tag)) {
                return new LoadingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_violation is invalid. Received: " + tag);
            }
            // Local id 34 comes from R.layout.activity_webview_layout. It is a different layout
            // from webview_layout, which has local id 310 in block 6.
            case 34: {
              if("layout/activity_webview_layout_0".equals(tag)) {
                return new ToolbarBinding4(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_webview_layout is invalid. Received: " + tag);
            }
            // Local id 35 comes from R.layout.activity_work_report. It is separate from
            // work_report_index_item, which has local id 311.
            case 35: {
              if("layout/activity_work_report_0".equals(tag)) {
                return new WeekSalaryReportBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_work_report is invalid. Received: " + tag);
            }
            // Local id 36 comes from R.layout.anim_quick_match. Here the lookup table leaves the
            // activity_ names and moves to other prefixes.
            case 36: {
              if("layout/anim_quick_match_0".equals(tag)) {
                return new MatchButtonBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for anim_quick_match is invalid. Received: " + tag);
            }
            // Local id 37 comes from R.layout.beauty_layout. It is separate from video_beauty
            // (261), which has its own binding.
            case 37: {
              if("layout/beauty_layout_0".equals(tag)) {
                return new BeautyFilterBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for beauty_layout is invalid. Received: " + tag);
            }
            // Local id 38 comes from R.layout.bottom_select_dialog. The tag test is exact, and any
            // other string throws.
            case 38: {
              if("layout/bottom_select_dialog_0".equals(tag)) {
                return new LinearContainerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for bottom_select_dialog is invalid. Received: " + tag);
            }
            // Local id 39 comes from R.layout.camera_layout. It differs from camera_preview_layout
            // (40) by more than a suffix, so the two tags cannot match each other.
            case 39: {
              if("layout/camera_layout_0".equals(tag)) {
                return new CameraBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for camera_layout is invalid. Received: " + tag);
            }
            // Local id 40 comes from R.layout.camera_preview_layout. (40 - 1) / 50 = 0, so it is
            // handled inline.
            case 40: {
              if("layout/camera_preview_layout_0".equals(tag)) {
                return new CameraPreviewBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for camera_preview_layout is invalid. Received: " + tag);
            }
            // Local id 41 comes from R.layout.chat_item_rec_viloate. The name is used exactly as
            // the resource spells it, and the tag must match that spelling.
            case 41: {
              if("layout/chat_item_rec_viloate_0".equals(tag)) {
                return new ReceivedMessageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_rec_viloate is invalid. Received: " + tag);
            }
            // Local id 42 comes from R.layout.chat_item_receiver_chat_invite. The receiver chat
            // items run from 42 to 51, and the send items from 52 to 60.
            case 42: {
              if("layout/chat_item_receiver_chat_invite_0".equals(tag)) {
                return new ChatAskForBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_chat_invite is invalid. Received: " + tag);
            }
            // Local id 43 comes from R.layout.chat_item_receiver_demand_gift. The send
            // counterpart, chat_item_send_demand_gift, is local id 53 and uses another binding.
            case 43: {
              if("layout/chat_item_receiver_demand_gift_0".equals(tag)) {
                return new GiftBubbleBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_demand_gift is invalid. Received: " + tag);
            }
            // Local id 44 comes from R.layout.chat_item_receiver_gift. Its tag is a prefix-free
            // exact match, so chat_item_receiver_gift cannot stand in for the demand_gift variant.
            case 44: {
              if("layout/chat_item_receiver_gift_0".equals(tag)) {
                return new GiftItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_gift is invalid. Received: " + tag);
            }
            // Local id 45 comes from R.layout.chat_item_receiver_manager. There is no send-side
            // counterpart in the table.
            case 45: {
              if("layout/chat_item_receiver_manager_0".equals(tag)) {
                return new ChatReceiverMessageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_manager is invalid. Received: " + tag);
            }
            // Local id 46 comes from R.layout.chat_item_receiver_picture. chat_item_send_picture
            // is local id 55.
            case 46: {
              if("layout/chat_item_receiver_picture_0".equals(tag)) {
                return new ReceiverPictureBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_picture is invalid. Received: " + tag);
            }
            // Local id 47 comes from R.layout.chat_item_receiver_sticker. chat_item_send_sticker
            // is local id 56.
            case 47: {
              if("layout/chat_item_receiver_sticker_0".equals(tag)) {
                return new CategoryIconBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_sticker is invalid. Received: " + tag);
            }
            // Local id 48 comes from R.layout.chat_item_receiver_text. chat_item_send_text is
            // local id 57.
            case 48: {
              if("layout/chat_item_receiver_text_0".equals(tag)) {
                return new ChatBubbleBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_text is invalid. Received: " + tag);
            }
            // Local id 49 comes from R.layout.chat_item_receiver_video. Its tag is distinct from
            // the video_call one below because equals compares the whole string.
            case 49: {
              if("layout/chat_item_receiver_video_0".equals(tag)) {
                return new ReceiverPictureBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_video is invalid. Received: " + tag);
            }
            // Local id 50 is the last id of block 0, since (50 - 1) / 50 = 0. It comes from
            // R.layout.chat_item_receiver_video_call.
            case 50: {
              if("layout/chat_item_receiver_video_call_0".equals(tag)) {
                return new ReceiverMessageItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_video_call is invalid. Received: " + tag);
            }
          }
          // Reached only when the inner switch had no matching case, and it leads to the final
          // return null.
          break;
        // Block 1 covers ids 51 to 100. For example (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1:
          switch(localizedLayoutId) {
            // Local id 51 comes from R.layout.chat_item_receiver_voice. It is the first id of
            // block 1, since (51 - 1) / 50 = 1.
            case 51: {
              if("layout/chat_item_receiver_voice_0".equals(tag)) {
                return new ChatAudioBubbleBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_voice is invalid. Received: " + tag);
            }
            // Local id 52 comes from R.layout.chat_item_send_chat_invite. It starts the send-side
            // chat items, which run through 60.
            case 52: {
              if("layout/chat_item_send_chat_invite_0".equals(tag)) {
                return new ChatBubbleBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_chat_invite is invalid. Received: " + tag);
            }
            // Local id 53 comes from R.layout.chat_item_send_demand_gift. The receiver counterpart
            // is local id 43.
            case 53: {
              if("layout/chat_item_send_demand_gift_0".equals(tag)) {
                return new ChatSendBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_demand_gift is invalid. Received: " + tag);
            }
            // Local id 54 comes from R.layout.chat_item_send_gift. The receiver counterpart is
            // local id 44, with a different binding.
            case 54: {
              if("layout/chat_item_send_gift_0".equals(tag)) {
                return new SentGiftMessageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_gift is invalid. Received: " + tag);
            }
            // Local id 55 comes from R.layout.chat_item_send_picture. The binding class does not
            // share the layout's name.
            case 55: {
              if("layout/chat_item_send_picture_0".equals(tag)) {
                return new SendStateBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_picture is invalid. Received: " + tag);
            }
            // Local id 56 comes from R.layout.chat_item_send_sticker. A numbered sibling binding
            // class is used here, and only this case ties it to the layout.
            case 56: {
              if("layout/chat_item_send_sticker_0".equals(tag)) {
                return new SendStateBinding3(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_sticker is invalid. Received: " + tag);
            }
            // Local id 57 comes from R.layout.chat_item_send_text. As with 55 and 56, the pairing
            // is set only by this case.
            case 57: {
              if("layout/chat_item_send_text_0".equals(tag)) {
                return new SendStateBinding4(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_text is invalid. Received: " + tag);
            }
            // Local id 58 comes from R.layout.chat_item_send_video. The receiver counterpart is
            // local id 49.
            case 58: {
              if("layout/chat_item_send_video_0".equals(tag)) {
                return new ChatPictureBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_video is invalid. Received: " + tag);
            }
            // Local id 59 comes from R.layout.chat_item_send_video_call. The receiver counterpart
            // is local id 50.
            case 59: {
              if("layout/chat_item_send_video_call_0".equals(tag)) {
                return new SendBubbleBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_video_call is invalid. Received: " + tag);
            }
            // Local id 60 comes from R.layout.chat_item_send_voice, the last of the send-side chat
            // items.
            case 60: {
              if("layout/chat_item_send_voice_0".equals(tag)) {
                return new SendBubbleBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_voice is invalid. Received: " + tag);
            }
            // Local id 61 comes from R.layout.consume_free_message_remain_item. A wrong tag
            // throws, and the message names that layout.
            case 61: {
              if("layout/consume_free_message_remain_item_0".equals(tag)) {
                return new VipPromptBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for consume_free_message_remain_item is invalid. Received: " + tag);
            }
            // Local id 62 comes from R.layout.conversation_layout. (62 - 1) / 50 = 1, so it is
            // handled inline in getDataBinder.
            case 62: {
              if("layout/conversation_layout_0".equals(tag)) {
                return new VideoChatBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for conversation_layout is invalid. Received: " + tag);
            }
            // Local id 63 comes from R.layout.custom_toolbar_message_view. The tag differs from id
            // 64 by the _message part, and each is matched whole.
            case 63: {
              if("layout/custom_toolbar_message_view_0".equals(tag)) {
                return new TabFrameBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for custom_toolbar_message_view is invalid. Received: " + tag);
            }
            // Local id 64 comes from R.layout.custom_toolbar_view. It is separate from the toolbar
            // layouts at 257 and 258.
            case 64: {
              if("layout/custom_toolbar_view_0".equals(tag)) {
                return new TabLayoutBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for custom_toolbar_view is invalid. Received: " + tag);
            }
            // Local id 65 comes from R.layout.dialog_account_info. It starts the dialog_ names,
            // which run through local id 123.
            case 65: {
              if("layout/dialog_account_info_0".equals(tag)) {
                return new CopyIdPasswordBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_account_info is invalid. Received: " + tag);
            }
            // Local id 66 comes from R.layout.dialog_account_login. The binding class does not
            // share the layout's name.
            case 66: {
              if("layout/dialog_account_login_0".equals(tag)) {
                return new LoginBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_account_login is invalid. Received: " + tag);
            }
            // Local id 67 comes from R.layout.dialog_activity_message. A mismatched tag throws,
            // and the message includes what was received.
            case 67: {
              if("layout/dialog_activity_message_0".equals(tag)) {
                return new ButtonGroupBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_activity_message is invalid. Received: " + tag);
            }
            // Local id 68 comes from R.layout.dialog_add_friend. It is separate from
            // dialog_remove_friend at local id 113.
            case 68: {
              if("layout/dialog_add_friend_0".equals(tag)) {
                return new ConfirmDialogBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_add_friend is invalid. Received: " + tag);
            }
            // Local id 69 comes from R.layout.dialog_balance_not_enough. The tag must equal the
            // sKeys key for this layout.
            case 69: {
              if("layout/dialog_balance_not_enough_0".equals(tag)) {
                return new GetCoinsDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_balance_not_enough is invalid. Received: " + tag);
            }
            // Local id 70 comes from R.layout.dialog_base. A short name like this still needs an
            // exact match.
            case 70: {
              if("layout/dialog_base_0".equals(tag)) {
                return new ShadowContainerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
            }
            // Local id 71 comes from R.layout.dialog_billing_progress. It is separate from
            // layout_billing_progress at local id 206.
            case 71: {
              if("layout/dialog_billing_progress_0".equals(tag)) {
                return new BillingProgressBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_billing_progress is invalid. Received: " + tag);
            }
            // Local id 72 comes from R.layout.dialog_block. It is separate from
            // dialog_profile_block at local id 103.
            case 72: {
              if("layout/dialog_block_0".equals(tag)) {
                return new NotificationBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_block is invalid. Received: " + tag);
            }
            // Local id 73 comes from R.layout.dialog_bottom. The binding class does not share the
            // layout's name.
            case 73: {
              if("layout/dialog_bottom_0".equals(tag)) {
                return new SampleItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_bottom is invalid. Received: " + tag);
            }
            // Local id 74 comes from R.layout.dialog_choose_payment_result. The comparison needs
            // the whole tag, including the _0 ending.
            case 74: {
              if("layout/dialog_choose_payment_result_0".equals(tag)) {
                return new TaskStatusBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_choose_payment_result is invalid. Received: " + tag);
            }
            // Local id 75 comes from R.layout.dialog_cloud_anchors. It is separate from
            // view_item_cloud_anchor at local id 292.
            case 75: {
              if("layout/dialog_cloud_anchors_0".equals(tag)) {
                return new ListDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_cloud_anchors is invalid. Received: " + tag);
            }
            // Local id 76 comes from R.layout.dialog_connection_conflict. (76 - 1) / 50 = 1 keeps
            // it in this inline block.
            case 76: {
              if("layout/dialog_connection_conflict_0".equals(tag)) {
                return new RechargeDialogBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_connection_conflict is invalid. Received: " + tag);
            }
            // Local id 77 comes from R.layout.dialog_count_down. It is separate from
            // view_count_down (286) and view_sms_count_down (301).
            case 77: {
              if("layout/dialog_count_down_0".equals(tag)) {
                return new BuyCoinsDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_count_down is invalid. Received: " + tag);
            }
            // Local id 78 comes from R.layout.dialog_edit_exit. The binding class does not share
            // the layout's name.
            case 78: {
              if("layout/dialog_edit_exit_0".equals(tag)) {
                return new ConfirmDialogBinding7(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_edit_exit is invalid. Received: " + tag);
            }
            // Local id 79 comes from R.layout.dialog_facebook_migrate. It is separate from
            // dialog_migrate_success (96) and migrate_dialog (233).
            case 79: {
              if("layout/dialog_facebook_migrate_0".equals(tag)) {
                return new OnboardingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_facebook_migrate is invalid. Received: " + tag);
            }
            // Local id 80 comes from R.layout.dialog_friends. It is a different layout from
            // dialog_add_friend, despite the shared word.
            case 80: {
              if("layout/dialog_friends_0".equals(tag)) {
                return new FriendConfirmDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_friends is invalid. Received: " + tag);
            }
            // Local id 81 comes from R.layout.dialog_goddess_friend_tip_layout. It is separate
            // from dialog_goddess_tip at local id 82.
            case 81: {
              if("layout/dialog_goddess_friend_tip_layout_0".equals(tag)) {
                return new SimpleDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_goddess_friend_tip_layout is invalid. Received: " + tag);
            }
            // Local id 82 comes from R.layout.dialog_goddess_tip. Its tag is shorter than the one
            // for id 81, and equals keeps the two apart.
            case 82: {
              if("layout/dialog_goddess_tip_0".equals(tag)) {
                return new GoddessDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_goddess_tip is invalid. Received: " + tag);
            }
            // Local id 83 comes from R.layout.dialog_green. A wrong tag throws, and the message
            // names dialog_green.
            case 83: {
              if("layout/dialog_green_0".equals(tag)) {
                return new ContactDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_green is invalid. Received: " + tag);
            }
            // Local id 84 comes from R.layout.dialog_greet_language_chose_list. The name is
            // matched with its resource spelling exactly.
            case 84: {
              if("layout/dialog_greet_language_chose_list_0".equals(tag)) {
                return new LanguageListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_greet_language_chose_list is invalid. Received: " + tag);
            }
            // Local id 85 comes from R.layout.dialog_learn_more. It is separate from
            // learn_more_content (222) and learn_more_content_no_title (223).
            case 85: {
              if("layout/dialog_learn_more_0".equals(tag)) {
                return new LearnMoreBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_learn_more is invalid. Received: " + tag);
            }
            // Local id 86 comes from R.layout.dialog_live_recharge. The binding class does not
            // share the layout's name.
            case 86: {
              if("layout/dialog_live_recharge_0".equals(tag)) {
                return new LearnMoreDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_live_recharge is invalid. Received: " + tag);
            }
            // Local id 87 comes from R.layout.dialog_login_reminder. Its counterpart
            // dialog_logout_reminder is local id 88, with a different binding.
            case 87: {
              if("layout/dialog_login_reminder_0".equals(tag)) {
                return new ConfirmDialogBinding4(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_login_reminder is invalid. Received: " + tag);
            }
            // Local id 88 comes from R.layout.dialog_logout_reminder. Its tag differs from id 87
            // by two letters, and equals compares all of it.
            case 88: {
              if("layout/dialog_logout_reminder_0".equals(tag)) {
                return new ConfirmDialogBinding5(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_logout_reminder is invalid. Received: " + tag);
            }
            // Local id 89 comes from R.layout.dialog_manager_message_fail. Its counterpart for
            // success is local id 90.
            case 89: {
              if("layout/dialog_manager_message_fail_0".equals(tag)) {
                return new MessageDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_manager_message_fail is invalid. Received: " + tag);
            }
            // Local id 90 comes from R.layout.dialog_manager_message_success. The binding class is
            // a numbered sibling of the one for id 89.
            case 90: {
              if("layout/dialog_manager_message_success_0".equals(tag)) {
                return new MessageDialogBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_manager_message_success is invalid. Received: " + tag);
            }
            // Local id 91 comes from R.layout.dialog_match_confirm. It starts the dialog_match_
            // group, which runs through id 95.
            case 91: {
              if("layout/dialog_match_confirm_0".equals(tag)) {
                return new ConfirmButtonBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_match_confirm is invalid. Received: " + tag);
            }
            // Local id 92 comes from R.layout.dialog_match_filter. It is distinct from
            // dialog_match_filter_layout at id 93, because the tags must match in full.
            case 92: {
              if("layout/dialog_match_filter_0".equals(tag)) {
                return new MatchFilterBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_match_filter is invalid. Received: " + tag);
            }
            // Local id 93 comes from R.layout.dialog_match_filter_layout. The binding class does
            // not share the layout's name.
            case 93: {
              if("layout/dialog_match_filter_layout_0".equals(tag)) {
                return new MiBuyCoinBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_match_filter_layout is invalid. Received: " + tag);
            }
            // Local id 94 comes from R.layout.dialog_match_info. A mismatched tag throws, and the
            // message includes the received value.
            case 94: {
              if("layout/dialog_match_info_0".equals(tag)) {
                return new UserCardBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_match_info is invalid. Received: " + tag);
            }
            // Local id 95 comes from R.layout.dialog_match_type_selected. (95 - 1) / 50 = 1 keeps
            // it inline.
            case 95: {
              if("layout/dialog_match_type_selected_0".equals(tag)) {
                return new RetryLoadingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_match_type_selected is invalid. Received: " + tag);
            }
            // Local id 96 comes from R.layout.dialog_migrate_success. It is separate from the
            // migrate_dialog layout at local id 233.
            case 96: {
              if("layout/dialog_migrate_success_0".equals(tag)) {
                return new TitleDescBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_migrate_success is invalid. Received: " + tag);
            }
            // Local id 97 comes from R.layout.dialog_payment_pending. The payment success layouts
            // follow at 98 and 99.
            case 97: {
              if("layout/dialog_payment_pending_0".equals(tag)) {
                return new BillingStatusDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_payment_pending is invalid. Received: " + tag);
            }
            // Local id 98 comes from R.layout.dialog_payment_success. The tag for id 99 only adds
            // a 2 before _0, and the two never match each other.
            case 98: {
              if("layout/dialog_payment_success_0".equals(tag)) {
                return new OkDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_payment_success is invalid. Received: " + tag);
            }
            // Local id 99 comes from R.layout.dialog_payment_success2. The digit is part of the
            // resource name, so the tag ends in success2_0.
            case 99: {
              if("layout/dialog_payment_success2_0".equals(tag)) {
                return new PayStatusBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_payment_success2 is invalid. Received: " + tag);
            }
            // Local id 100 is the last id of block 1, since (100 - 1) / 50 = 1. It comes from
            // R.layout.dialog_permission_request.
            case 100: {
              if("layout/dialog_permission_request_0".equals(tag)) {
                return new RecyclerDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_permission_request is invalid. Received: " + tag);
            }
          }
          // Like the break in block 0, this is reached only when no case matched, and it ends in
          // return null.
          break;
        // From block 2 on, the cases live in helper methods, which get the tag already checked to
        // be non-null.
        case 2:
          // Ids 101 to 150 go here. For example local id 114 gives (114 - 1) / 50 = 2.
          return bindLayouts101To150(component, view, localizedLayoutId, tag);
        case 3:
          // Ids 151 to 200 go here. For example local id 175 gives (175 - 1) / 50 = 3.
          return bindLayouts151To200(component, view, localizedLayoutId, tag);
        case 4:
          // Ids 201 to 250 go here. For example local id 230 gives (230 - 1) / 50 = 4.
          return bindLayouts201To250(component, view, localizedLayoutId, tag);
        case 5:
          // Ids 251 to 300 go here. For example local id 300 gives (300 - 1) / 50 = 5.
          return bindLayouts251To300(component, view, localizedLayoutId, tag);
        case 6:
          // Every id from 301 up gets here, including 312 to 349. For example (349 - 1) / 50 = 6,
          // so the helper's cases have to reach that far.
          return bindLayouts301To311(component, view, localizedLayoutId, tag);
        // A local id of 351 or more would land here and give null. The table puts none in that
        // range.
        default:
          break;
      }
    }
    // Reached for an unregistered layout, where the lookup gave 0, or when a block had no case for
    // the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below is never read
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same SparseIntArray is used as in the single-view overload, with 0 for unknown layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      // As in the single-view path, a registered layout with an untagged first view throws
      // RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whether or not the layout is registered, this overload builds no binding and returns null
    // unless the tag check above threw.
    return null;
  }

  /**
   * The bindings use plain variable ids and keep no BR names, so none is known here; the merged
   * mapper then asks the base adapters' mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Turns a root tag back into its R.layout id, the reverse of the tag checks in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 early. It also avoids loading the nested class just to look up null.
    if(tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
    // map is built only once a real tag is looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0. The unboxing happens only after the null check, so a missing key cannot
    // cause a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds the bindings for local ids 101 to 150. It expects a non-null tag from getDataBinder and
   * returns null only for an id outside that range.
   */
  public final ViewDataBinding bindLayouts101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 101 comes from R.layout.dialog_permission_settings. It is the first id of block
      // 2, since (101 - 1) / 50 = 2.
      case 101: {
        if("layout/dialog_permission_settings_0".equals(tag)) {
          return new PermissionDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_settings is invalid. Received: " + tag);
      }
      // Local id 102 comes from R.layout.dialog_private_chat_reject. The binding class does not
      // share the layout's name.
      case 102: {
        if("layout/dialog_private_chat_reject_0".equals(tag)) {
          return new OkDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_private_chat_reject is invalid. Received: " + tag);
      }
      // Local id 103 comes from R.layout.dialog_profile_block. It is separate from dialog_block at
      // local id 72.
      case 103: {
        if("layout/dialog_profile_block_0".equals(tag)) {
          return new ConfirmDialogBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_block is invalid. Received: " + tag);
      }
      // Local id 104 comes from R.layout.dialog_progress. A wrong tag throws, and the message
      // names dialog_progress.
      case 104: {
        if("layout/dialog_progress_0".equals(tag)) {
          return new ProgressBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
      }
      // Local id 105 comes from R.layout.dialog_qc_price_change_tip. The tag must equal the sKeys
      // key for the same layout.
      case 105: {
        if("layout/dialog_qc_price_change_tip_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_qc_price_change_tip is invalid. Received: " + tag);
      }
      // Local id 106 comes from R.layout.dialog_random_match_tip. The binding class does not share
      // the layout's name.
      case 106: {
        if("layout/dialog_random_match_tip_0".equals(tag)) {
          return new FriendDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_random_match_tip is invalid. Received: " + tag);
      }
      // Local id 107 comes from R.layout.dialog_rate_enjoy. It opens the dialog_rate_ group, which
      // runs through id 109.
      case 107: {
        if("layout/dialog_rate_enjoy_0".equals(tag)) {
          return new ReallyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rate_enjoy is invalid. Received: " + tag);
      }
      // Local id 108 comes from R.layout.dialog_rate_five_star. It is separate from rating_dialog
      // at local id 247.
      case 108: {
        if("layout/dialog_rate_five_star_0".equals(tag)) {
          return new RateStarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rate_five_star is invalid. Received: " + tag);
      }
      // Local id 109 comes from R.layout.dialog_rate_suggestion. A tag that does not match throws
      // and does not fall through.
      case 109: {
        if("layout/dialog_rate_suggestion_0".equals(tag)) {
          return new LaterOkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rate_suggestion is invalid. Received: " + tag);
      }
      // Local id 110 comes from R.layout.dialog_recharge. It is distinct from
      // dialog_recharge_coins at id 111, because equals compares the full tag.
      case 110: {
        if("layout/dialog_recharge_0".equals(tag)) {
          return new LearnMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge is invalid. Received: " + tag);
      }
      // Local id 111 comes from R.layout.dialog_recharge_coins. (111 - 1) / 50 = 2 brings it into
      // this helper.
      case 111: {
        if("layout/dialog_recharge_coins_0".equals(tag)) {
          return new RechargeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_coins is invalid. Received: " + tag);
      }
      // Local id 112 comes from R.layout.dialog_reminder_white. The binding class does not share
      // the layout's name.
      case 112: {
        if("layout/dialog_reminder_white_0".equals(tag)) {
          return new ConfirmCancelDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reminder_white is invalid. Received: " + tag);
      }
      // Local id 113 comes from R.layout.dialog_remove_friend. Its counterpart dialog_add_friend
      // is local id 68.
      case 113: {
        if("layout/dialog_remove_friend_0".equals(tag)) {
          return new TwoButtonDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remove_friend is invalid. Received: " + tag);
      }
      // Local id 114 comes from R.layout.dialog_report. Traced in full, R.layout.dialog_report
      // maps to 114, (114 - 1) / 50 = 2 picks this method, and a matching tag builds the binding.
      case 114: {
        if("layout/dialog_report_0".equals(tag)) {
          return new ReportDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
      }
      // Local id 115 comes from R.layout.dialog_retry. A wrong tag throws, and the message
      // includes the received tag.
      case 115: {
        if("layout/dialog_retry_0".equals(tag)) {
          return new RetryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_retry is invalid. Received: " + tag);
      }
      // Local id 116 comes from R.layout.dialog_reward_sms_rule. It is separate from
      // layout_anchor_sms_status at local id 204.
      case 116: {
        if("layout/dialog_reward_sms_rule_0".equals(tag)) {
          return new RulesDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_sms_rule is invalid. Received: " + tag);
      }
      // Local id 117 comes from R.layout.dialog_share. The binding class does not share the
      // layout's name.
      case 117: {
        if("layout/dialog_share_0".equals(tag)) {
          return new ItemListOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      // Local id 118 comes from R.layout.dialog_skip. A short tag still needs an exact match.
      case 118: {
        if("layout/dialog_skip_0".equals(tag)) {
          return new TitleDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_skip is invalid. Received: " + tag);
      }
      // Local id 119 comes from R.layout.dialog_star_info. The binding class does not share the
      // layout's name.
      case 119: {
        if("layout/dialog_star_info_0".equals(tag)) {
          return new ReportConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_star_info is invalid. Received: " + tag);
      }
      // Local id 120 comes from R.layout.dialog_tip_create_account. The tag must match the sKeys
      // key for the same layout.
      case 120: {
        if("layout/dialog_tip_create_account_0".equals(tag)) {
          return new LoginDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip_create_account is invalid. Received: " + tag);
      }
      // Local id 121 comes from R.layout.dialog_verify. A mismatched tag throws
      // IllegalArgumentException.
      case 121: {
        if("layout/dialog_verify_0".equals(tag)) {
          return new CopyTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_verify is invalid. Received: " + tag);
      }
      // Local id 122 comes from R.layout.dialog_video_chat_close. The binding class does not share
      // the layout's name.
      case 122: {
        if("layout/dialog_video_chat_close_0".equals(tag)) {
          return new ConfirmCancelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_chat_close is invalid. Received: " + tag);
      }
      // Local id 123 comes from R.layout.dialog_yes_no, the last of the dialog_ names.
      case 123: {
        if("layout/dialog_yes_no_0".equals(tag)) {
          return new ConfirmDialogBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yes_no is invalid. Received: " + tag);
      }
      // Local id 124 comes from R.layout.fix_image_item. It sits between the dialog_ and fragment_
      // groups.
      case 124: {
        if("layout/fix_image_item_0".equals(tag)) {
          return new ImageButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fix_image_item is invalid. Received: " + tag);
      }
      // Local id 125 comes from R.layout.fragment_anchor_friend_list. It opens the fragment_
      // group, which runs through id 156.
      case 125: {
        if("layout/fragment_anchor_friend_list_0".equals(tag)) {
          return new AnchorFriendsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_friend_list is invalid. Received: " + tag);
      }
      // Local id 126 comes from R.layout.fragment_anchor_list. It is distinct from the friend-list
      // tag at id 125, because equals compares the full string.
      case 126: {
        if("layout/fragment_anchor_list_0".equals(tag)) {
          return new OneRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_list is invalid. Received: " + tag);
      }
      // Local id 127 comes from R.layout.fragment_anchor_phone_bind_dialog. The plainer
      // fragment_phone_bind_dialog is local id 147, with another binding.
      case 127: {
        if("layout/fragment_anchor_phone_bind_dialog_0".equals(tag)) {
          return new ButtonCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_phone_bind_dialog is invalid. Received: " + tag);
      }
      // Local id 128 comes from R.layout.fragment_anchor_video. It is separate from
      // activity_anchor_videos at local id 4.
      case 128: {
        if("layout/fragment_anchor_video_0".equals(tag)) {
          return new VideoPlayerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_video is invalid. Received: " + tag);
      }
      // Local id 129 comes from R.layout.fragment_call_denied_dialog. The binding class does not
      // share the layout's name.
      case 129: {
        if("layout/fragment_call_denied_dialog_0".equals(tag)) {
          return new CardButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_denied_dialog is invalid. Received: " + tag);
      }
      // Local id 130 comes from R.layout.fragment_connecting. It is separate from
      // match_connecting_layout at local id 226.
      case 130: {
        if("layout/fragment_connecting_0".equals(tag)) {
          return new ActivityIncomingCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connecting is invalid. Received: " + tag);
      }
      // Local id 131 comes from R.layout.fragment_conversation_list. A wrong tag throws, and the
      // message names that layout.
      case 131: {
        if("layout/fragment_conversation_list_0".equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
      }
      // Local id 132 comes from R.layout.fragment_daily_report. The item layout item_daily_report
      // is local id 172.
      case 132: {
        if("layout/fragment_daily_report_0".equals(tag)) {
          return new MatchNumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_report is invalid. Received: " + tag);
      }
      // Local id 133 comes from R.layout.fragment_friend_list. The activity layout with a similar
      // name is local id 12.
      case 133: {
        if("layout/fragment_friend_list_0".equals(tag)) {
          return new TipsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friend_list is invalid. Received: " + tag);
      }
      // Local id 134 comes from R.layout.fragment_gift. It is separate from item_gift (180) and
      // the video_ gift layouts.
      case 134: {
        if("layout/fragment_gift_0".equals(tag)) {
          return new ViewPagerIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift is invalid. Received: " + tag);
      }
      // Local id 135 comes from R.layout.fragment_goddess. The binding class does not share the
      // layout's name.
      case 135: {
        if("layout/fragment_goddess_0".equals(tag)) {
          return new GoddessTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goddess is invalid. Received: " + tag);
      }
      // Local id 136 comes from R.layout.fragment_history. It is separate from
      // fragment_video_history at local id 153.
      case 136: {
        if("layout/fragment_history_0".equals(tag)) {
          return new HistoryTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      // Local id 137 comes from R.layout.fragment_illegal_name. A tag that does not match throws
      // IllegalArgumentException.
      case 137: {
        if("layout/fragment_illegal_name_0".equals(tag)) {
          return new DialogConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_illegal_name is invalid. Received: " + tag);
      }
      // Local id 138 comes from R.layout.fragment_image. (138 - 1) / 50 = 2 puts it in this
      // helper.
      case 138: {
        if("layout/fragment_image_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
      }
      // Local id 139 comes from R.layout.fragment_live. The activity layout activity_live is local
      // id 18.
      case 139: {
        if("layout/fragment_live_0".equals(tag)) {
          return new VideoCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
      }
      // Local id 140 comes from R.layout.fragment_maintanance_dialog. The name is matched in the
      // resource's own spelling.
      case 140: {
        if("layout/fragment_maintanance_dialog_0".equals(tag)) {
          return new MaintenanceDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_maintanance_dialog is invalid. Received: " + tag);
      }
      // Local id 141 comes from R.layout.fragment_maintanance_prepare_dialog. The _prepare part
      // keeps its tag apart from id 140's.
      case 141: {
        if("layout/fragment_maintanance_prepare_dialog_0".equals(tag)) {
          return new MaintenanceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_maintanance_prepare_dialog is invalid. Received: " + tag);
      }
      // Local id 142 comes from R.layout.fragment_match_video. The binding class does not share
      // the layout's name.
      case 142: {
        if("layout/fragment_match_video_0".equals(tag)) {
          return new MatchFilterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_video is invalid. Received: " + tag);
      }
      // Local id 143 comes from R.layout.fragment_message_anchor. The binding class does not share
      // the layout's name.
      case 143: {
        if("layout/fragment_message_anchor_0".equals(tag)) {
          return new FragmentMessageChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_anchor is invalid. Received: " + tag);
      }
      // Local id 144 comes from R.layout.fragment_message_content. It is separate from
      // fragment_messages at local id 145.
      case 144: {
        if("layout/fragment_message_content_0".equals(tag)) {
          return new ChatContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_content is invalid. Received: " + tag);
      }
      // Local id 145 comes from R.layout.fragment_messages. A wrong tag throws, and the message
      // names fragment_messages.
      case 145: {
        if("layout/fragment_messages_0".equals(tag)) {
          return new MessagesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
      }
      // Local id 146 comes from R.layout.fragment_mine. The item layout item_mine is local id 185.
      case 146: {
        if("layout/fragment_mine_0".equals(tag)) {
          return new MinePageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      // Local id 147 comes from R.layout.fragment_phone_bind_dialog. The anchor variant is local
      // id 127, with another binding.
      case 147: {
        if("layout/fragment_phone_bind_dialog_0".equals(tag)) {
          return new ButtonCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_bind_dialog is invalid. Received: " + tag);
      }
      // Local id 148 comes from R.layout.fragment_premium_user_dialog. The binding class does not
      // share the layout's name.
      case 148: {
        if("layout/fragment_premium_user_dialog_0".equals(tag)) {
          return new LevelBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_premium_user_dialog is invalid. Received: " + tag);
      }
      // Local id 149 comes from R.layout.fragment_sticker. It is separate from sticker_layout
      // (252) and video_stickers (275).
      case 149: {
        if("layout/fragment_sticker_0".equals(tag)) {
          return new EmojiUnlockPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker is invalid. Received: " + tag);
      }
      // Local id 150 is the last id of block 2, since (150 - 1) / 50 = 2. It comes from
      // R.layout.fragment_unlock_message.
      case 150: {
        if("layout/fragment_unlock_message_0".equals(tag)) {
          return new UnlockCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unlock_message is invalid. Received: " + tag);
      }
      // No id from the table reaches this default, because getDataBinder sends only ids 101 to 150
      // here.
      default:
        return null;
    }
  }

  /**
   * Builds the bindings for local ids 151 to 200. It returns null only for an id outside that
   * range.
   */
  public final ViewDataBinding bindLayouts151To200(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 151 comes from R.layout.fragment_user_detail. It is the first id of block 3,
      // since (151 - 1) / 50 = 3.
      case 151: {
        if("layout/fragment_user_detail_0".equals(tag)) {
          return new ProfileDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_detail is invalid. Received: " + tag);
      }
      // Local id 152 comes from R.layout.fragment_user_edit. The binding class does not share the
      // layout's name.
      case 152: {
        if("layout/fragment_user_edit_0".equals(tag)) {
          return new ProfileEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
      }
      // Local id 153 comes from R.layout.fragment_video_history. The activity layout with a
      // similar name is local id 31.
      case 153: {
        if("layout/fragment_video_history_0".equals(tag)) {
          return new TipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_history is invalid. Received: " + tag);
      }
      // Local id 154 comes from R.layout.fragment_violation_dialog. Its user variant is local id
      // 155, with a sibling binding.
      case 154: {
        if("layout/fragment_violation_dialog_0".equals(tag)) {
          return new TipsCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_violation_dialog is invalid. Received: " + tag);
      }
      // Local id 155 comes from R.layout.fragment_violation_user_dialog. The _user part keeps its
      // tag apart from id 154's.
      case 155: {
        if("layout/fragment_violation_user_dialog_0".equals(tag)) {
          return new TipsCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_violation_user_dialog is invalid. Received: " + tag);
      }
      // Local id 156 comes from R.layout.fragment_waiting, the last of the fragment_ names.
      case 156: {
        if("layout/fragment_waiting_0".equals(tag)) {
          return new ItemVideoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_waiting is invalid. Received: " + tag);
      }
      // Local id 157 comes from R.layout.free_coin_result_layout. The binding class does not share
      // the layout's name.
      case 157: {
        if("layout/free_coin_result_layout_0".equals(tag)) {
          return new CoinsMatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_coin_result_layout is invalid. Received: " + tag);
      }
      // Local id 158 comes from R.layout.free_invite_message_item. A wrong tag throws
      // IllegalArgumentException.
      case 158: {
        if("layout/free_invite_message_item_0".equals(tag)) {
          return new InviteCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_invite_message_item is invalid. Received: " + tag);
      }
      // Local id 159 comes from R.layout.head_item. It is separate from item_head at local id 182.
      case 159: {
        if("layout/head_item_0".equals(tag)) {
          return new AvatarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for head_item is invalid. Received: " + tag);
      }
      // Local id 160 comes from R.layout.head_layout. (160 - 1) / 50 = 3 brings it here.
      case 160: {
        if("layout/head_layout_0".equals(tag)) {
          return new HeadListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for head_layout is invalid. Received: " + tag);
      }
      // Local id 161 comes from R.layout.image_crop_layout. The binding class does not share the
      // layout's name exactly.
      case 161: {
        if("layout/image_crop_layout_0".equals(tag)) {
          return new ImageCropBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for image_crop_layout is invalid. Received: " + tag);
      }
      // Local id 162 comes from R.layout.invoke_item_layout. It is separate from
      // pment_invoke_layout at local id 239.
      case 162: {
        if("layout/invoke_item_layout_0".equals(tag)) {
          return new PaySelectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoke_item_layout is invalid. Received: " + tag);
      }
      // Local id 163 comes from R.layout.item_about_us_view. It opens the item_ group, which runs
      // through id 200.
      case 163: {
        if("layout/item_about_us_view_0".equals(tag)) {
          return new TitleArrowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about_us_view is invalid. Received: " + tag);
      }
      // Local id 164 comes from R.layout.item_all_history. A wrong tag throws, and the message
      // names that layout.
      case 164: {
        if("layout/item_all_history_0".equals(tag)) {
          return new HistoryLogoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_history is invalid. Received: " + tag);
      }
      // Local id 165 comes from R.layout.item_blocked_user. The binding class does not share the
      // layout's name.
      case 165: {
        if("layout/item_blocked_user_0".equals(tag)) {
          return new ManageUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blocked_user is invalid. Received: " + tag);
      }
      // Local id 166 comes from R.layout.item_chat_anchor_footer. The plainer item_chat_footer is
      // local id 167.
      case 166: {
        if("layout/item_chat_anchor_footer_0".equals(tag)) {
          return new ChatInputBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_anchor_footer is invalid. Received: " + tag);
      }
      // Local id 167 comes from R.layout.item_chat_footer. Its tag is a strict part of id 166's,
      // and equals still keeps them apart.
      case 167: {
        if("layout/item_chat_footer_0".equals(tag)) {
          return new ChatInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_footer is invalid. Received: " + tag);
      }
      // Local id 168 comes from R.layout.item_chat_header. The binding class does not share the
      // layout's name.
      case 168: {
        if("layout/item_chat_header_0".equals(tag)) {
          return new CountryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_header is invalid. Received: " + tag);
      }
      // Local id 169 comes from R.layout.item_chat_office_footer, the third footer variant after
      // ids 166 and 167.
      case 169: {
        if("layout/item_chat_office_footer_0".equals(tag)) {
          return new ViewChatInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_office_footer is invalid. Received: " + tag);
      }
      // Local id 170 comes from R.layout.item_conversation. It is distinct from
      // item_conversation_pager at id 171.
      case 170: {
        if("layout/item_conversation_0".equals(tag)) {
          return new ChatListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      // Local id 171 comes from R.layout.item_conversation_pager. The binding class does not share
      // the layout's name.
      case 171: {
        if("layout/item_conversation_pager_0".equals(tag)) {
          return new AnchorMessagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation_pager is invalid. Received: " + tag);
      }
      // Local id 172 comes from R.layout.item_daily_report. The fragment layout with a similar
      // name is local id 132.
      case 172: {
        if("layout/item_daily_report_0".equals(tag)) {
          return new CoinItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_report is invalid. Received: " + tag);
      }
      // Local id 173 comes from R.layout.item_follow. A wrong tag throws IllegalArgumentException.
      case 173: {
        if("layout/item_follow_0".equals(tag)) {
          return new UserCoinsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow is invalid. Received: " + tag);
      }
      // Local id 174 comes from R.layout.item_friend. Longer item_friend_ names follow, and each
      // needs its full tag.
      case 174: {
        if("layout/item_friend_0".equals(tag)) {
          return new UserProfileBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
      }
      // Local id 175 comes from R.layout.item_friend_action. (175 - 1) / 50 = 3 puts it in this
      // helper.
      case 175: {
        if("layout/item_friend_action_0".equals(tag)) {
          return new TextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_action is invalid. Received: " + tag);
      }
      // Local id 176 comes from R.layout.item_friend_action_msg. The _msg part keeps its tag apart
      // from id 175's.
      case 176: {
        if("layout/item_friend_action_msg_0".equals(tag)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_action_msg is invalid. Received: " + tag);
      }
      // Local id 177 comes from R.layout.item_friend_request. Its _item variant is local id 178.
      case 177: {
        if("layout/item_friend_request_0".equals(tag)) {
          return new FriendRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_request is invalid. Received: " + tag);
      }
      // Local id 178 comes from R.layout.item_friend_request_item. The binding class does not
      // share the layout's name.
      case 178: {
        if("layout/item_friend_request_item_0".equals(tag)) {
          return new FriendLogoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_request_item is invalid. Received: " + tag);
      }
      // Local id 179 comes from R.layout.item_friends_footer. A wrong tag throws, and the message
      // names that layout.
      case 179: {
        if("layout/item_friends_footer_0".equals(tag)) {
          return new ProgressDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friends_footer is invalid. Received: " + tag);
      }
      // Local id 180 comes from R.layout.item_gift. The binding class does not share the layout's
      // name.
      case 180: {
        if("layout/item_gift_0".equals(tag)) {
          return new RecyclerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      // Local id 181 comes from R.layout.item_goddess_info. A numbered sibling binding is used
      // here.
      case 181: {
        if("layout/item_goddess_info_0".equals(tag)) {
          return new UserItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goddess_info is invalid. Received: " + tag);
      }
      // Local id 182 comes from R.layout.item_head. The reversed-name layout head_item is local id
      // 159.
      case 182: {
        if("layout/item_head_0".equals(tag)) {
          return new ItemAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head is invalid. Received: " + tag);
      }
      // Local id 183 comes from R.layout.item_message_divice, matched in the resource's own
      // spelling.
      case 183: {
        if("layout/item_message_divice_0".equals(tag)) {
          return new TitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_divice is invalid. Received: " + tag);
      }
      // Local id 184 comes from R.layout.item_message_load. It is separate from load_item at local
      // id 224.
      case 184: {
        if("layout/item_message_load_0".equals(tag)) {
          return new SendingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_load is invalid. Received: " + tag);
      }
      // Local id 185 comes from R.layout.item_mine. The fragment layout fragment_mine is local id
      // 146.
      case 185: {
        if("layout/item_mine_0".equals(tag)) {
          return new IconRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
      }
      // Local id 186 comes from R.layout.item_permission. It is separate from the
      // dialog_permission_ layouts at 100 and 101.
      case 186: {
        if("layout/item_permission_0".equals(tag)) {
          return new ImageTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission is invalid. Received: " + tag);
      }
      // Local id 187 comes from R.layout.item_phone_binding. The binding class does not share the
      // layout's name.
      case 187: {
        if("layout/item_phone_binding_0".equals(tag)) {
          return new IconTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_binding is invalid. Received: " + tag);
      }
      // Local id 188 comes from R.layout.item_radio. It is separate from radio_group_profile at
      // local id 246.
      case 188: {
        if("layout/item_radio_0".equals(tag)) {
          return new RadioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
      }
      // Local id 189 comes from R.layout.item_received_gift. It is separate from
      // view_received_gifts at local id 298.
      case 189: {
        if("layout/item_received_gift_0".equals(tag)) {
          return new GiftCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_received_gift is invalid. Received: " + tag);
      }
      // Local id 190 comes from R.layout.item_recent_pay. Its _user variant is local id 191.
      case 190: {
        if("layout/item_recent_pay_0".equals(tag)) {
          return new MoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_pay is invalid. Received: " + tag);
      }
      // Local id 191 comes from R.layout.item_recent_pay_user. The activity layout
      // activity_recent_pay_user is local id 22.
      case 191: {
        if("layout/item_recent_pay_user_0".equals(tag)) {
          return new CountryTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_pay_user is invalid. Received: " + tag);
      }
      // Local id 192 comes from R.layout.item_select_country. The activity layout
      // activity_select_country is local id 26.
      case 192: {
        if("layout/item_select_country_0".equals(tag)) {
          return new CountryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_country is invalid. Received: " + tag);
      }
      // Local id 193 comes from R.layout.item_setting_view. A wrong tag throws
      // IllegalArgumentException.
      case 193: {
        if("layout/item_setting_view_0".equals(tag)) {
          return new ArrowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_view is invalid. Received: " + tag);
      }
      // Local id 194 comes from R.layout.item_sticker_image. A numbered sibling binding is used
      // here.
      case 194: {
        if("layout/item_sticker_image_0".equals(tag)) {
          return new ImageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_image is invalid. Received: " + tag);
      }
      // Local id 195 comes from R.layout.item_text. A short tag like this still has to match
      // exactly.
      case 195: {
        if("layout/item_text_0".equals(tag)) {
          return new ItemNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
      }
      // Local id 196 comes from R.layout.item_time_line. The binding class does not share the
      // layout's name.
      case 196: {
        if("layout/item_time_line_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_line is invalid. Received: " + tag);
      }
      // Local id 197 comes from R.layout.item_user_banner. It is separate from item_user_info at
      // local id 198.
      case 197: {
        if("layout/item_user_banner_0".equals(tag)) {
          return new VideoThumbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_banner is invalid. Received: " + tag);
      }
      // Local id 198 comes from R.layout.item_user_info. (198 - 1) / 50 = 3 keeps it in this
      // helper.
      case 198: {
        if("layout/item_user_info_0".equals(tag)) {
          return new UserCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_info is invalid. Received: " + tag);
      }
      // Local id 199 comes from R.layout.item_video_history. Its tag ends history_0, while the tag
      // for id 200 ends history_2_0.
      case 199: {
        if("layout/item_video_history_0".equals(tag)) {
          return new UserItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_history is invalid. Received: " + tag);
      }
      // Local id 200 is the last id of block 3, since (200 - 1) / 50 = 3. Its layout's name ends
      // in _2, so its tag ends in _2_0.
      case 200: {
        if("layout/item_video_history_2_0".equals(tag)) {
          return new UserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_history_2 is invalid. Received: " + tag);
      }
      // Only ids outside 151 to 200 reach this default, and getDataBinder sends none.
      default:
        return null;
    }
  }

  /**
   * Builds the bindings for local ids 201 to 250. It returns null only for an id outside that
   * range.
   */
  public final ViewDataBinding bindLayouts201To250(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 201 comes from R.layout.layout_anchor_phone_bind_failed. It is the first id of
      // block 4, since (201 - 1) / 50 = 4.
      case 201: {
        if("layout/layout_anchor_phone_bind_failed_0".equals(tag)) {
          return new RequestFailedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_anchor_phone_bind_failed is invalid. Received: " + tag);
      }
      // Local id 202 comes from R.layout.layout_anchor_phone_bind_success. The non-anchor
      // counterpart is local id 216.
      case 202: {
        if("layout/layout_anchor_phone_bind_success_0".equals(tag)) {
          return new RequestCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_anchor_phone_bind_success is invalid. Received: " + tag);
      }
      // Local id 203 comes from R.layout.layout_anchor_phone_bind_warning. The non-anchor
      // counterpart is local id 217.
      case 203: {
        if("layout/layout_anchor_phone_bind_warning_0".equals(tag)) {
          return new GiftRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_anchor_phone_bind_warning is invalid. Received: " + tag);
      }
      // Local id 204 comes from R.layout.layout_anchor_sms_status. The binding class does not
      // share the layout's name.
      case 204: {
        if("layout/layout_anchor_sms_status_0".equals(tag)) {
          return new RewardCoinStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_anchor_sms_status is invalid. Received: " + tag);
      }
      // Local id 205 comes from R.layout.layout_anchor_video_locked. A wrong tag throws, and the
      // message names that layout.
      case 205: {
        if("layout/layout_anchor_video_locked_0".equals(tag)) {
          return new VipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_anchor_video_locked is invalid. Received: " + tag);
      }
      // Local id 206 comes from R.layout.layout_billing_progress. The dialog layout with a similar
      // name is local id 71.
      case 206: {
        if("layout/layout_billing_progress_0".equals(tag)) {
          return new ProgressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_billing_progress is invalid. Received: " + tag);
      }
      // Local id 207 comes from R.layout.layout_create_order_failed. The binding class does not
      // share the layout's name.
      case 207: {
        if("layout/layout_create_order_failed_0".equals(tag)) {
          return new DialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_create_order_failed is invalid. Received: " + tag);
      }
      // Local id 208 comes from R.layout.layout_emoji_unlock. A tag that does not match throws
      // IllegalArgumentException.
      case 208: {
        if("layout/layout_emoji_unlock_0".equals(tag)) {
          return new ViewUnlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_emoji_unlock is invalid. Received: " + tag);
      }
      // Local id 209 comes from R.layout.layout_empty_data. It is separate from layout_one_empty
      // (214) and view_empty (288).
      case 209: {
        if("layout/layout_empty_data_0".equals(tag)) {
          return new EmptyResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_data is invalid. Received: " + tag);
      }
      // Local id 210 comes from R.layout.layout_main_entry_first_show. The binding class does not
      // share the layout's name.
      case 210: {
        if("layout/layout_main_entry_first_show_0".equals(tag)) {
          return new ActionRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_entry_first_show is invalid. Received: " + tag);
      }
      // Local id 211 comes from R.layout.layout_main_entry_icon. It is distinct from the
      // first_show tag at id 210, because equals compares the full string.
      case 211: {
        if("layout/layout_main_entry_icon_0".equals(tag)) {
          return new ChatEntryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_entry_icon is invalid. Received: " + tag);
      }
      // Local id 212 comes from R.layout.layout_message_chat_entry_icon. The video variant is
      // local id 221.
      case 212: {
        if("layout/layout_message_chat_entry_icon_0".equals(tag)) {
          return new ChatTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_chat_entry_icon is invalid. Received: " + tag);
      }
      // Local id 213 comes from R.layout.layout_message_gift. The binding class does not share the
      // layout's name.
      case 213: {
        if("layout/layout_message_gift_0".equals(tag)) {
          return new GiftDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_gift is invalid. Received: " + tag);
      }
      // Local id 214 comes from R.layout.layout_one_empty. (214 - 1) / 50 = 4 brings it here.
      case 214: {
        if("layout/layout_one_empty_0".equals(tag)) {
          return new EmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_one_empty is invalid. Received: " + tag);
      }
      // Local id 215 comes from R.layout.layout_phone_bind_failed. The anchor variant is local id
      // 201.
      case 215: {
        if("layout/layout_phone_bind_failed_0".equals(tag)) {
          return new RequestTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phone_bind_failed is invalid. Received: " + tag);
      }
      // Local id 216 comes from R.layout.layout_phone_bind_success. A numbered sibling binding of
      // id 215's is used here.
      case 216: {
        if("layout/layout_phone_bind_success_0".equals(tag)) {
          return new RequestTipBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phone_bind_success is invalid. Received: " + tag);
      }
      // Local id 217 comes from R.layout.layout_phone_bind_warning. Its binding is the third
      // numbered sibling after ids 215 and 216.
      case 217: {
        if("layout/layout_phone_bind_warning_0".equals(tag)) {
          return new RequestTipBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phone_bind_warning is invalid. Received: " + tag);
      }
      // Local id 218 comes from R.layout.layout_qc_home. The activity layout activity_qc_home is
      // local id 21.
      case 218: {
        if("layout/layout_qc_home_0".equals(tag)) {
          return new MatchQuickChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_qc_home is invalid. Received: " + tag);
      }
      // Local id 219 comes from R.layout.layout_rank_type. A wrong tag throws
      // IllegalArgumentException.
      case 219: {
        if("layout/layout_rank_type_0".equals(tag)) {
          return new TabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rank_type is invalid. Received: " + tag);
      }
      // Local id 220 comes from R.layout.layout_user. The binding class does not share the
      // layout's name.
      case 220: {
        if("layout/layout_user_0".equals(tag)) {
          return new ProfileHeaderBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user is invalid. Received: " + tag);
      }
      // Local id 221 comes from R.layout.layout_video_chat_entry_icon. The message variant is
      // local id 212.
      case 221: {
        if("layout/layout_video_chat_entry_icon_0".equals(tag)) {
          return new ViewChatEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_chat_entry_icon is invalid. Received: " + tag);
      }
      // Local id 222 comes from R.layout.learn_more_content. The _no_title variant is local id
      // 223.
      case 222: {
        if("layout/learn_more_content_0".equals(tag)) {
          return new ConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_more_content is invalid. Received: " + tag);
      }
      // Local id 223 comes from R.layout.learn_more_content_no_title. A numbered sibling of id
      // 222's binding is used here.
      case 223: {
        if("layout/learn_more_content_no_title_0".equals(tag)) {
          return new ConfirmBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_more_content_no_title is invalid. Received: " + tag);
      }
      // Local id 224 comes from R.layout.load_item. It is separate from loading_layout at local id
      // 225.
      case 224: {
        if("layout/load_item_0".equals(tag)) {
          return new ImageLoadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for load_item is invalid. Received: " + tag);
      }
      // Local id 225 comes from R.layout.loading_layout. The binding class does not share the
      // layout's name.
      case 225: {
        if("layout/loading_layout_0".equals(tag)) {
          return new RetryPromptBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
      }
      // Local id 226 comes from R.layout.match_connecting_layout. A wrong tag throws, and the
      // message names that layout.
      case 226: {
        if("layout/match_connecting_layout_0".equals(tag)) {
          return new UserProfileBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for match_connecting_layout is invalid. Received: " + tag);
      }
      // Local id 227 comes from R.layout.match_loading. (227 - 1) / 50 = 4 keeps it in this
      // helper.
      case 227: {
        if("layout/match_loading_0".equals(tag)) {
          return new MatchingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for match_loading is invalid. Received: " + tag);
      }
      // Local id 228 comes from R.layout.match_remind_dialog. The binding class does not share the
      // layout's name.
      case 228: {
        if("layout/match_remind_dialog_0".equals(tag)) {
          return new ReminderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for match_remind_dialog is invalid. Received: " + tag);
      }
      // Local id 229 comes from R.layout.message_header. It is separate from item_chat_header at
      // local id 168.
      case 229: {
        if("layout/message_header_0".equals(tag)) {
          return new TitleBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for message_header is invalid. Received: " + tag);
      }
      // Local id 230 comes from R.layout.message_pricing_layout. The binding class does not share
      // the layout's name.
      case 230: {
        if("layout/message_pricing_layout_0".equals(tag)) {
          return new ChatListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_pricing_layout is invalid. Received: " + tag);
      }
      // Local id 231 comes from R.layout.message_sku_item. It is separate from video_sku_item at
      // local id 273.
      case 231: {
        if("layout/message_sku_item_0".equals(tag)) {
          return new PurchaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_sku_item is invalid. Received: " + tag);
      }
      // Local id 232 comes from R.layout.messages_coin_recharge. The plural messages_ in the name
      // is part of the tag.
      case 232: {
        if("layout/messages_coin_recharge_0".equals(tag)) {
          return new ListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for messages_coin_recharge is invalid. Received: " + tag);
      }
      // Local id 233 comes from R.layout.migrate_dialog. It is separate from
      // dialog_migrate_success at local id 96.
      case 233: {
        if("layout/migrate_dialog_0".equals(tag)) {
          return new UpgradeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for migrate_dialog is invalid. Received: " + tag);
      }
      // Local id 234 comes from R.layout.more_menu. The binding class does not share the layout's
      // name.
      case 234: {
        if("layout/more_menu_0".equals(tag)) {
          return new ViewReportBlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_menu is invalid. Received: " + tag);
      }
      // Local id 235 comes from R.layout.payoneer_connected_layout. Its register counterpart is
      // local id 236.
      case 235: {
        if("layout/payoneer_connected_layout_0".equals(tag)) {
          return new PayoneerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payoneer_connected_layout is invalid. Received: " + tag);
      }
      // Local id 236 comes from R.layout.payoneer_register_layout. A numbered sibling of id 235's
      // binding is used here.
      case 236: {
        if("layout/payoneer_register_layout_0".equals(tag)) {
          return new PayoneerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for payoneer_register_layout is invalid. Received: " + tag);
      }
      // Local id 237 comes from R.layout.pick_gallery_dialog_item. It is separate from
      // pick_gallery_layout at id 238.
      case 237: {
        if("layout/pick_gallery_dialog_item_0".equals(tag)) {
          return new TextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pick_gallery_dialog_item is invalid. Received: " + tag);
      }
      // Local id 238 comes from R.layout.pick_gallery_layout. A wrong tag throws
      // IllegalArgumentException.
      case 238: {
        if("layout/pick_gallery_layout_0".equals(tag)) {
          return new RecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pick_gallery_layout is invalid. Received: " + tag);
      }
      // Local id 239 comes from R.layout.pment_invoke_layout, matched in the resource's own
      // spelling.
      case 239: {
        if("layout/pment_invoke_layout_0".equals(tag)) {
          return new CoinRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pment_invoke_layout is invalid. Received: " + tag);
      }
      // Local id 240 comes from R.layout.pop_auto_renewal_tips. (240 - 1) / 50 = 4 puts it here.
      case 240: {
        if("layout/pop_auto_renewal_tips_0".equals(tag)) {
          return new AutoRenewalTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_auto_renewal_tips is invalid. Received: " + tag);
      }
      // Local id 241 comes from R.layout.popwindow_delete_conversation. It opens three popwindow_
      // layouts ending at id 243.
      case 241: {
        if("layout/popwindow_delete_conversation_0".equals(tag)) {
          return new FrameBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_delete_conversation is invalid. Received: " + tag);
      }
      // Local id 242 comes from R.layout.popwindow_message_long_click. The binding class does not
      // share the layout's name.
      case 242: {
        if("layout/popwindow_message_long_click_0".equals(tag)) {
          return new RecyclerViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_message_long_click is invalid. Received: " + tag);
      }
      // Local id 243 comes from R.layout.popwindow_unblock_conversation. It is distinct from id
      // 241's tag in the middle word.
      case 243: {
        if("layout/popwindow_unblock_conversation_0".equals(tag)) {
          return new FrameHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_unblock_conversation is invalid. Received: " + tag);
      }
      // Local id 244 comes from R.layout.price_item. It is separate from price_tip_layout at local
      // id 245.
      case 244: {
        if("layout/price_item_0".equals(tag)) {
          return new PriceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_item is invalid. Received: " + tag);
      }
      // Local id 245 comes from R.layout.price_tip_layout. The binding class does not share the
      // layout's name.
      case 245: {
        if("layout/price_tip_layout_0".equals(tag)) {
          return new FilterTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_tip_layout is invalid. Received: " + tag);
      }
      // Local id 246 comes from R.layout.radio_group_profile. A wrong tag throws, and the message
      // names that layout.
      case 246: {
        if("layout/radio_group_profile_0".equals(tag)) {
          return new CitiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for radio_group_profile is invalid. Received: " + tag);
      }
      // Local id 247 comes from R.layout.rating_dialog. The dialog_rate_ layouts at 107 to 109 are
      // separate.
      case 247: {
        if("layout/rating_dialog_0".equals(tag)) {
          return new DialogRatingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_dialog is invalid. Received: " + tag);
      }
      // Local id 248 comes from R.layout.ring_dialog. A short tag still has to match exactly.
      case 248: {
        if("layout/ring_dialog_0".equals(tag)) {
          return new RingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ring_dialog is invalid. Received: " + tag);
      }
      // Local id 249 comes from R.layout.select_p_fragment. The binding class does not share the
      // layout's name.
      case 249: {
        if("layout/select_p_fragment_0".equals(tag)) {
          return new PayListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_p_fragment is invalid. Received: " + tag);
      }
      // Local id 250 is the last id of block 4, since (250 - 1) / 50 = 4. It comes from
      // R.layout.skuitem_flag_view.
      case 250: {
        if("layout/skuitem_flag_view_0".equals(tag)) {
          return new SaveStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skuitem_flag_view is invalid. Received: " + tag);
      }
      // Only ids outside 201 to 250 reach this default, and getDataBinder sends none.
      default:
        return null;
    }
  }

  /**
   * Builds the bindings for local ids 251 to 300. It returns null only for an id outside that
   * range.
   */
  public final ViewDataBinding bindLayouts251To300(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 251 comes from R.layout.sticker_item. It is the first id of block 5, since (251 -
      // 1) / 50 = 5.
      case 251: {
        if("layout/sticker_item_0".equals(tag)) {
          return new FilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sticker_item is invalid. Received: " + tag);
      }
      // Local id 252 comes from R.layout.sticker_layout. It is separate from fragment_sticker at
      // local id 149.
      case 252: {
        if("layout/sticker_layout_0".equals(tag)) {
          return new BeautyStickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sticker_layout is invalid. Received: " + tag);
      }
      // Local id 253 comes from R.layout.tab_item_text_message. It opens the tab_ layouts, which
      // run to id 255.
      case 253: {
        if("layout/tab_item_text_message_0".equals(tag)) {
          return new TabBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_item_text_message is invalid. Received: " + tag);
      }
      // Local id 254 comes from R.layout.tab_sticker. The binding class does not share the
      // layout's name.
      case 254: {
        if("layout/tab_sticker_0".equals(tag)) {
          return new CategoryIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_sticker is invalid. Received: " + tag);
      }
      // Local id 255 comes from R.layout.tab_video_emoji. A wrong tag throws
      // IllegalArgumentException.
      case 255: {
        if("layout/tab_video_emoji_0".equals(tag)) {
          return new EmojiTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_video_emoji is invalid. Received: " + tag);
      }
      // Local id 256 comes from R.layout.toast. A one-word name still needs the full
      // layout/toast_0 tag.
      case 256: {
        if("layout/toast_0".equals(tag)) {
          return new TitleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toast is invalid. Received: " + tag);
      }
      // Local id 257 comes from R.layout.toolbar. Its tag is a strict part of id 258's, and equals
      // keeps them apart.
      case 257: {
        if("layout/toolbar_0".equals(tag)) {
          return new TitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      // Local id 258 comes from R.layout.toolbar_detail. A numbered sibling of id 257's binding is
      // used here.
      case 258: {
        if("layout/toolbar_detail_0".equals(tag)) {
          return new TitleBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_detail is invalid. Received: " + tag);
      }
      // Local id 259 comes from R.layout.upi_item_select_layout. Its companion upi_pay_fragment is
      // local id 260.
      case 259: {
        if("layout/upi_item_select_layout_0".equals(tag)) {
          return new AppItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upi_item_select_layout is invalid. Received: " + tag);
      }
      // Local id 260 comes from R.layout.upi_pay_fragment. The activity layout activity_upi_layout
      // is local id 30.
      case 260: {
        if("layout/upi_pay_fragment_0".equals(tag)) {
          return new RecyclerPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upi_pay_fragment is invalid. Received: " + tag);
      }
      // Local id 261 comes from R.layout.video_beauty. It opens the video_ layouts, which run
      // through id 276.
      case 261: {
        if("layout/video_beauty_0".equals(tag)) {
          return new RingIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_beauty is invalid. Received: " + tag);
      }
      // Local id 262 comes from R.layout.video_emojis. The binding class does not share the
      // layout's name.
      case 262: {
        if("layout/video_emojis_0".equals(tag)) {
          return new RtlTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_emojis is invalid. Received: " + tag);
      }
      // Local id 263 comes from R.layout.video_gifts. A wrong tag throws, and the message names
      // that layout.
      case 263: {
        if("layout/video_gifts_0".equals(tag)) {
          return new GiftPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_gifts is invalid. Received: " + tag);
      }
      // Local id 264 comes from R.layout.video_message_input. The binding class does not share the
      // layout's name.
      case 264: {
        if("layout/video_message_input_0".equals(tag)) {
          return new ChatInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_message_input is invalid. Received: " + tag);
      }
      // Local id 265 comes from R.layout.video_prop_item. (265 - 1) / 50 = 5 brings it here.
      case 265: {
        if("layout/video_prop_item_0".equals(tag)) {
          return new VipCoinsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_prop_item is invalid. Received: " + tag);
      }
      // Local id 266 comes from R.layout.video_received_emoji_item_view. The sent variant is local
      // id 270.
      case 266: {
        if("layout/video_received_emoji_item_view_0".equals(tag)) {
          return new AvatarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for video_received_emoji_item_view is invalid. Received: " + tag);
      }
      // Local id 267 comes from R.layout.video_received_gift_item_view. The sent variant is local
      // id 271.
      case 267: {
        if("layout/video_received_gift_item_view_0".equals(tag)) {
          return new GiftProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_received_gift_item_view is invalid. Received: " + tag);
      }
      // Local id 268 comes from R.layout.video_received_text_item_view. The sent variant is local
      // id 272.
      case 268: {
        if("layout/video_received_text_item_view_0".equals(tag)) {
          return new TranslatingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_received_text_item_view is invalid. Received: " + tag);
      }
      // Local id 269 comes from R.layout.video_recharge. It is separate from the dialog recharge
      // layouts at 110 and 111.
      case 269: {
        if("layout/video_recharge_0".equals(tag)) {
          return new TouchRecycleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_recharge is invalid. Received: " + tag);
      }
      // Local id 270 comes from R.layout.video_sent_emoji_item_view. The word sent against
      // received is the only difference from id 266's tag.
      case 270: {
        if("layout/video_sent_emoji_item_view_0".equals(tag)) {
          return new EmojiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_sent_emoji_item_view is invalid. Received: " + tag);
      }
      // Local id 271 comes from R.layout.video_sent_gift_item_view. A numbered sibling binding is
      // used here.
      case 271: {
        if("layout/video_sent_gift_item_view_0".equals(tag)) {
          return new GiftItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for video_sent_gift_item_view is invalid. Received: " + tag);
      }
      // Local id 272 comes from R.layout.video_sent_text_item_view. The binding class does not
      // share the layout's name.
      case 272: {
        if("layout/video_sent_text_item_view_0".equals(tag)) {
          return new CircleAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_sent_text_item_view is invalid. Received: " + tag);
      }
      // Local id 273 comes from R.layout.video_sku_item. It is separate from message_sku_item at
      // local id 231.
      case 273: {
        if("layout/video_sku_item_0".equals(tag)) {
          return new PurchaseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_sku_item is invalid. Received: " + tag);
      }
      // Local id 274 comes from R.layout.video_sticker_item. Its tag is distinct from
      // video_stickers at id 275.
      case 274: {
        if("layout/video_sticker_item_0".equals(tag)) {
          return new MaterialItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_sticker_item is invalid. Received: " + tag);
      }
      // Local id 275 comes from R.layout.video_stickers. A wrong tag throws
      // IllegalArgumentException.
      case 275: {
        if("layout/video_stickers_0".equals(tag)) {
          return new StickerPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_stickers is invalid. Received: " + tag);
      }
      // Local id 276 comes from R.layout.video_widgets_fragment, the last of the video_ names.
      case 276: {
        if("layout/video_widgets_fragment_0".equals(tag)) {
          return new PagerIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_widgets_fragment is invalid. Received: " + tag);
      }
      // Local id 277 comes from R.layout.view_activity_page. It opens the view_ layouts, which
      // reach into block 6.
      case 277: {
        if("layout/view_activity_page_0".equals(tag)) {
          return new GameRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_activity_page is invalid. Received: " + tag);
      }
      // Local id 278 comes from R.layout.view_alarm. The binding class does not share the layout's
      // name.
      case 278: {
        if("layout/view_alarm_0".equals(tag)) {
          return new CountDownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_alarm is invalid. Received: " + tag);
      }
      // Local id 279 comes from R.layout.view_album. Longer view_album_ tags follow at ids 280 and
      // 281.
      case 279: {
        if("layout/view_album_0".equals(tag)) {
          return new TagsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_album is invalid. Received: " + tag);
      }
      // Local id 280 comes from R.layout.view_album_image. Its tag is separate from id 279's
      // because the whole string is compared.
      case 280: {
        if("layout/view_album_image_0".equals(tag)) {
          return new AlbumItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_album_image is invalid. Received: " + tag);
      }
      // Local id 281 comes from R.layout.view_album_video. The binding class does not share the
      // layout's name.
      case 281: {
        if("layout/view_album_video_0".equals(tag)) {
          return new AlbumLockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_album_video is invalid. Received: " + tag);
      }
      // Local id 282 comes from R.layout.view_buy_coins. The activity layout activity_buy_coins is
      // local id 8.
      case 282: {
        if("layout/view_buy_coins_0".equals(tag)) {
          return new CoinItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_buy_coins is invalid. Received: " + tag);
      }
      // Local id 283 comes from R.layout.view_chat_bar. A wrong tag throws, and the message names
      // that layout.
      case 283: {
        if("layout/view_chat_bar_0".equals(tag)) {
          return new FriendActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_bar is invalid. Received: " + tag);
      }
      // Local id 284 comes from R.layout.view_city_group. A numbered sibling of id 279's binding
      // is used here.
      case 284: {
        if("layout/view_city_group_0".equals(tag)) {
          return new TagsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_city_group is invalid. Received: " + tag);
      }
      // Local id 285 comes from R.layout.view_coins_number. (285 - 1) / 50 = 5 keeps it in this
      // helper.
      case 285: {
        if("layout/view_coins_number_0".equals(tag)) {
          return new UserCoinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_coins_number is invalid. Received: " + tag);
      }
      // Local id 286 comes from R.layout.view_count_down. It is separate from view_sms_count_down
      // at local id 301.
      case 286: {
        if("layout/view_count_down_0".equals(tag)) {
          return new ViewCountDownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_count_down is invalid. Received: " + tag);
      }
      // Local id 287 comes from R.layout.view_detail_video. The binding class does not share the
      // layout's name.
      case 287: {
        if("layout/view_detail_video_0".equals(tag)) {
          return new AlbumCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_detail_video is invalid. Received: " + tag);
      }
      // Local id 288 comes from R.layout.view_empty. A short tag still has to match exactly.
      case 288: {
        if("layout/view_empty_0".equals(tag)) {
          return new RetryPromptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
      }
      // Local id 289 comes from R.layout.view_goddess_head. A wrong tag throws
      // IllegalArgumentException.
      case 289: {
        if("layout/view_goddess_head_0".equals(tag)) {
          return new GoddessStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_goddess_head is invalid. Received: " + tag);
      }
      // Local id 290 comes from R.layout.view_image_view. The binding class does not share the
      // layout's name.
      case 290: {
        if("layout/view_image_view_0".equals(tag)) {
          return new IconViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_image_view is invalid. Received: " + tag);
      }
      // Local id 291 comes from R.layout.view_in_audit. A wrong tag throws, and the message names
      // that layout.
      case 291: {
        if("layout/view_in_audit_0".equals(tag)) {
          return new ClickablePresenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_in_audit is invalid. Received: " + tag);
      }
      // Local id 292 comes from R.layout.view_item_cloud_anchor. The dialog layout
      // dialog_cloud_anchors is local id 75.
      case 292: {
        if("layout/view_item_cloud_anchor_0".equals(tag)) {
          return new AnchorCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_cloud_anchor is invalid. Received: " + tag);
      }
      // Local id 293 comes from R.layout.view_item_dialog_recharge. The live variant is local id
      // 294.
      case 293: {
        if("layout/view_item_dialog_recharge_0".equals(tag)) {
          return new SkuCoinItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_dialog_recharge is invalid. Received: " + tag);
      }
      // Local id 294 comes from R.layout.view_item_live_dialog_recharge. The _live part keeps its
      // tag apart from id 293's.
      case 294: {
        if("layout/view_item_live_dialog_recharge_0".equals(tag)) {
          return new CoinPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_live_dialog_recharge is invalid. Received: " + tag);
      }
      // Local id 295 comes from R.layout.view_item_live_suggest_recharge. The binding class does
      // not share the layout's name.
      case 295: {
        if("layout/view_item_live_suggest_recharge_0".equals(tag)) {
          return new CoinRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_live_suggest_recharge is invalid. Received: " + tag);
      }
      // Local id 296 comes from R.layout.view_message_sticker. A wrong tag throws
      // IllegalArgumentException.
      case 296: {
        if("layout/view_message_sticker_0".equals(tag)) {
          return new ViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_message_sticker is invalid. Received: " + tag);
      }
      // Local id 297 comes from R.layout.view_mgrmessage_item. The binding class does not share
      // the layout's name.
      case 297: {
        if("layout/view_mgrmessage_item_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mgrmessage_item is invalid. Received: " + tag);
      }
      // Local id 298 comes from R.layout.view_received_gifts. The item layout item_received_gift
      // is local id 189.
      case 298: {
        if("layout/view_received_gifts_0".equals(tag)) {
          return new GiftsTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_received_gifts is invalid. Received: " + tag);
      }
      // Local id 299 comes from R.layout.view_recycler. A numbered sibling binding is used here.
      case 299: {
        if("layout/view_recycler_0".equals(tag)) {
          return new RecyclerViewBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recycler is invalid. Received: " + tag);
      }
      // Local id 300 is the last id of block 5, since (300 - 1) / 50 = 5. It comes from
      // R.layout.view_send_state.
      case 300: {
        if("layout/view_send_state_0".equals(tag)) {
          return new SendStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_send_state is invalid. Received: " + tag);
      }
      // Only ids outside 251 to 300 reach this default, and getDataBinder sends none.
      default:
        return null;
    }
  }

  /**
   * Builds the bindings for block 6. That block covers every local id from 301 to 350, so this
   * method handles 312 to 321 and the higher ids as well as 301 to 311. Ids with no case, such as
   * 322, return null.
   */
  public final ViewDataBinding bindLayouts301To311(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 301 comes from R.layout.view_sms_count_down. It is the first id of block 6, since
      // (301 - 1) / 50 = 6.
      case 301: {
        if("layout/view_sms_count_down_0".equals(tag)) {
          return new ProgressHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sms_count_down is invalid. Received: " + tag);
      }
      // Local id 302 comes from R.layout.view_status_item. The binding class does not share the
      // layout's name.
      case 302: {
        if("layout/view_status_item_0".equals(tag)) {
          return new SettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_status_item is invalid. Received: " + tag);
      }
      // Local id 303 comes from R.layout.view_top_fans. A wrong tag throws, and the message names
      // that layout.
      case 303: {
        if("layout/view_top_fans_0".equals(tag)) {
          return new FansListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_top_fans is invalid. Received: " + tag);
      }
      // Local id 304 comes from R.layout.view_translation_state. The binding class does not share
      // the layout's name.
      case 304: {
        if("layout/view_translation_state_0".equals(tag)) {
          return new SendingStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_translation_state is invalid. Received: " + tag);
      }
      // Local id 305 is the only layout with two accepted tags. A root from the tr-qualified
      // resource folder carries layout-tr/view_trumpet_queue_0 and gets one binding class, and the
      // default folder's root gets another. Both tags map back to the same R.layout id in sKeys.
      case 305: {
        if("layout-tr/view_trumpet_queue_0".equals(tag)) {
          return new GiftTipBinding(component, view);
        }
        // Checked only after the qualified tag failed. Either order works, because the two strings
        // can never both equal one tag.
        if("layout/view_trumpet_queue_0".equals(tag)) {
          return new GiftRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_trumpet_queue is invalid. Received: " + tag);
      }
      // Local id 306 comes from R.layout.view_user_item. Its _hint variant is local id 307.
      case 306: {
        if("layout/view_user_item_0".equals(tag)) {
          return new SettingItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_item is invalid. Received: " + tag);
      }
      // Local id 307 comes from R.layout.view_user_item_hint. The _hint part keeps its tag apart
      // from id 306's.
      case 307: {
        if("layout/view_user_item_hint_0".equals(tag)) {
          return new DividerRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_item_hint is invalid. Received: " + tag);
      }
      // Local id 308 comes from R.layout.view_week_report_content. The binding class does not
      // share the layout's name.
      case 308: {
        if("layout/view_week_report_content_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_week_report_content is invalid. Received: " + tag);
      }
      // Local id 309 comes from R.layout.web_payment_layout. A wrong tag throws
      // IllegalArgumentException.
      case 309: {
        if("layout/web_payment_layout_0".equals(tag)) {
          return new BillingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for web_payment_layout is invalid. Received: " + tag);
      }
      // Local id 310 comes from R.layout.webview_layout. The activity layout
      // activity_webview_layout is local id 34.
      case 310: {
        if("layout/webview_layout_0".equals(tag)) {
          return new WebViewDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_layout is invalid. Received: " + tag);
      }
      // Local id 311 comes from R.layout.work_report_index_item. The activity layout
      // activity_work_report is local id 35.
      case 311: {
        if("layout/work_report_index_item_0".equals(tag)) {
          return new WorkReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_report_index_item is invalid. Received: " + tag);
      }
      // Local id 312 comes from R.layout.activity_chat_time. It is past 311 but still in block 6,
      // since (312 - 1) / 50 = 6.
      case 312: {
        if("layout/activity_chat_time_0".equals(tag)) {
          return new ChatTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_time is invalid. Received: " + tag);
      }
      // Local id 313 comes from R.layout.activity_prize. A wrong tag throws, and the message names
      // activity_prize.
      case 313: {
        if("layout/activity_prize_0".equals(tag)) {
          return new PrizeActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prize is invalid. Received: " + tag);
      }
      // Local id 331 comes from R.layout.am. The cases in this switch are not in numeric order,
      // which Java switch allows.
      case 331: {
        if("layout/am_0".equals(tag)) {
          return new GameActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for am is invalid. Received: " + tag);
      }
      // Local id 335 comes from R.layout.la. (335 - 1) / 50 = 6 sends it to this method.
      case 335: {
        if("layout/la_0".equals(tag)) {
          return new SpecialBeautyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for la is invalid. Received: " + tag);
      }
      // Local id 314 comes from R.layout.ac. Its tag follows the same layout/<name>_0 form as the
      // longer names.
      case 314: {
        if("layout/ac_0".equals(tag)) {
          return new BindPhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ac is invalid. Received: " + tag);
      }
      // Local id 341 comes from R.layout.aj. A wrong tag throws, and the message names aj.
      case 341: {
        if("layout/aj_0".equals(tag)) {
          return new MiFTCountryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for aj is invalid. Received: " + tag);
      }
      // Local id 342 comes from R.layout.hm. The binding is built from the component and root view
      // only.
      case 342: {
        if("layout/hm_0".equals(tag)) {
          return new FTCountryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hm is invalid. Received: " + tag);
      }
      // Local id 315 comes from R.layout.ap. The key in sKeys is the same tag string, so
      // getLayoutId reverses it.
      case 315: {
        if("layout/ap_0".equals(tag)) {
          return new GreetActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap is invalid. Received: " + tag);
      }
      // Local id 316 comes from R.layout.item_rich_rank. Its top-view companion is local id 317.
      case 316: {
        if("layout/item_rich_rank_0".equals(tag)) {
          return new RichRankItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rich_rank is invalid. Received: " + tag);
      }
      // Local id 317 comes from R.layout.view_rich_rank_top. The charm pair at 318 and 319 is laid
      // out the same way.
      case 317: {
        if("layout/view_rich_rank_top_0".equals(tag)) {
          return new RichRankTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rich_rank_top is invalid. Received: " + tag);
      }
      // Local id 318 comes from R.layout.item_charm_rank. A wrong tag throws
      // IllegalArgumentException.
      case 318: {
        if("layout/item_charm_rank_0".equals(tag)) {
          return new CharmRankItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_charm_rank is invalid. Received: " + tag);
      }
      // Local id 319 comes from R.layout.view_charm_rank_top. (319 - 1) / 50 = 6 brings it here.
      case 319: {
        if("layout/view_charm_rank_top_0".equals(tag)) {
          return new CharmRankTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_charm_rank_top is invalid. Received: " + tag);
      }
      // Local id 320 comes from R.layout.activity_add_buddy. Its popup companion is local id 321.
      case 320: {
        if("layout/activity_add_buddy_0".equals(tag)) {
          return new AddBuddyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_buddy is invalid. Received: " + tag);
      }
      // Local id 321 comes from R.layout.popup_friends_menu. Its binding class name shares a stem
      // with id 320's, but the layout names differ.
      case 321: {
        if("layout/popup_friends_menu_0".equals(tag)) {
          return new AddBuddyPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_friends_menu is invalid. Received: " + tag);
      }
      // Local id 348 comes from R.layout.aq. (348 - 1) / 50 = 6 keeps it in block 6.
      case 348: {
        if("layout/aq_0".equals(tag)) {
          return new ActivityGuideVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for aq is invalid. Received: " + tag);
      }
      // Local id 349 comes from R.layout.ar and is the highest id in the table. (349 - 1) / 50 =
      // 6.
      case 349: {
        if("layout/ar_0".equals(tag)) {
          return new ActivityGuideRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ar is invalid. Received: " + tag);
      }
      // Reached for block 6 ids with no case, such as 322 to 330. The lookup table assigns none of
      // them.
      default:
        return null;
    }
  }

  /**
   * Holds the tag-to-layout map in a nested class, so the map is built only when getLayoutId first
   * reads it and not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are the exact root tags tested in getDataBinder, and values are R.layout ids. Two keys
     * share one value for view_trumpet_queue. The 312 is a starting capacity that the HashMap
     * grows past as needed.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(312);
    static {
      // Entries follow the same order as the SparseIntArray above. Each key here must equal the
      // tag string in the matching case, or the two directions disagree.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_activity_page_0", R.layout.activity_activity_page);
      sKeys.put("layout/activity_anchor_bind_phone_0", R.layout.activity_anchor_bind_phone);
      sKeys.put("layout/activity_anchor_videos_0", R.layout.activity_anchor_videos);
      sKeys.put("layout/activity_base_fragment_0", R.layout.activity_base_fragment);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_bind_phone_transparent_0", R.layout.activity_bind_phone_transparent);
      sKeys.put("layout/activity_buy_coins_0", R.layout.activity_buy_coins);
      sKeys.put("layout/activity_change_video_chat_price_0", R.layout.activity_change_video_chat_price);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_display_picture_0", R.layout.activity_display_picture);
      sKeys.put("layout/activity_friend_list_0", R.layout.activity_friend_list);
      sKeys.put("layout/activity_goddess_des_0", R.layout.activity_goddess_des);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_income_0", R.layout.activity_income);
      sKeys.put("layout/activity_language_edit_0", R.layout.activity_language_edit);
      sKeys.put("layout/activity_list_0", R.layout.activity_list);
      sKeys.put("layout/activity_live_0", R.layout.activity_live);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_message_chat_0", R.layout.activity_message_chat);
      sKeys.put("layout/activity_qc_home_0", R.layout.activity_qc_home);
      sKeys.put("layout/activity_recent_pay_user_0", R.layout.activity_recent_pay_user);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_result_page_0", R.layout.activity_result_page);
      sKeys.put("layout/activity_select_cities_0", R.layout.activity_select_cities);
      sKeys.put("layout/activity_select_country_0", R.layout.activity_select_country);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_text_edit_0", R.layout.activity_text_edit);
      sKeys.put("layout/activity_upi_layout_0", R.layout.activity_upi_layout);
      sKeys.put("layout/activity_video_history_0", R.layout.activity_video_history);
      sKeys.put("layout/activity_video_photo_0", R.layout.activity_video_photo);
      sKeys.put("layout/activity_violation_0", R.layout.activity_violation);
      sKeys.put("layout/activity_webview_layout_0", R.layout.activity_webview_layout);
      sKeys.put("layout/activity_work_report_0", R.layout.activity_work_report);
      sKeys.put("layout/anim_quick_match_0", R.layout.anim_quick_match);
      sKeys.put("layout/beauty_layout_0", R.layout.beauty_layout);
      sKeys.put("layout/bottom_select_dialog_0", R.layout.bottom_select_dialog);
      sKeys.put("layout/camera_layout_0", R.layout.camera_layout);
      sKeys.put("layout/camera_preview_layout_0", R.layout.camera_preview_layout);
      sKeys.put("layout/chat_item_rec_viloate_0", R.layout.chat_item_rec_viloate);
      sKeys.put("layout/chat_item_receiver_chat_invite_0", R.layout.chat_item_receiver_chat_invite);
      sKeys.put("layout/chat_item_receiver_demand_gift_0", R.layout.chat_item_receiver_demand_gift);
      sKeys.put("layout/chat_item_receiver_gift_0", R.layout.chat_item_receiver_gift);
      sKeys.put("layout/chat_item_receiver_manager_0", R.layout.chat_item_receiver_manager);
      sKeys.put("layout/chat_item_receiver_picture_0", R.layout.chat_item_receiver_picture);
      sKeys.put("layout/chat_item_receiver_sticker_0", R.layout.chat_item_receiver_sticker);
      sKeys.put("layout/chat_item_receiver_text_0", R.layout.chat_item_receiver_text);
      sKeys.put("layout/chat_item_receiver_video_0", R.layout.chat_item_receiver_video);
      sKeys.put("layout/chat_item_receiver_video_call_0", R.layout.chat_item_receiver_video_call);
      sKeys.put("layout/chat_item_receiver_voice_0", R.layout.chat_item_receiver_voice);
      sKeys.put("layout/chat_item_send_chat_invite_0", R.layout.chat_item_send_chat_invite);
      sKeys.put("layout/chat_item_send_demand_gift_0", R.layout.chat_item_send_demand_gift);
      sKeys.put("layout/chat_item_send_gift_0", R.layout.chat_item_send_gift);
      sKeys.put("layout/chat_item_send_picture_0", R.layout.chat_item_send_picture);
      sKeys.put("layout/chat_item_send_sticker_0", R.layout.chat_item_send_sticker);
      sKeys.put("layout/chat_item_send_text_0", R.layout.chat_item_send_text);
      sKeys.put("layout/chat_item_send_video_0", R.layout.chat_item_send_video);
      sKeys.put("layout/chat_item_send_video_call_0", R.layout.chat_item_send_video_call);
      sKeys.put("layout/chat_item_send_voice_0", R.layout.chat_item_send_voice);
      sKeys.put("layout/consume_free_message_remain_item_0", R.layout.consume_free_message_remain_item);
      sKeys.put("layout/conversation_layout_0", R.layout.conversation_layout);
      sKeys.put("layout/custom_toolbar_message_view_0", R.layout.custom_toolbar_message_view);
      sKeys.put("layout/custom_toolbar_view_0", R.layout.custom_toolbar_view);
      sKeys.put("layout/dialog_account_info_0", R.layout.dialog_account_info);
      sKeys.put("layout/dialog_account_login_0", R.layout.dialog_account_login);
      sKeys.put("layout/dialog_activity_message_0", R.layout.dialog_activity_message);
      sKeys.put("layout/dialog_add_friend_0", R.layout.dialog_add_friend);
      sKeys.put("layout/dialog_balance_not_enough_0", R.layout.dialog_balance_not_enough);
      sKeys.put("layout/dialog_base_0", R.layout.dialog_base);
      sKeys.put("layout/dialog_billing_progress_0", R.layout.dialog_billing_progress);
      sKeys.put("layout/dialog_block_0", R.layout.dialog_block);
      sKeys.put("layout/dialog_bottom_0", R.layout.dialog_bottom);
      sKeys.put("layout/dialog_choose_payment_result_0", R.layout.dialog_choose_payment_result);
      sKeys.put("layout/dialog_cloud_anchors_0", R.layout.dialog_cloud_anchors);
      sKeys.put("layout/dialog_connection_conflict_0", R.layout.dialog_connection_conflict);
      sKeys.put("layout/dialog_count_down_0", R.layout.dialog_count_down);
      sKeys.put("layout/dialog_edit_exit_0", R.layout.dialog_edit_exit);
      sKeys.put("layout/dialog_facebook_migrate_0", R.layout.dialog_facebook_migrate);
      sKeys.put("layout/dialog_friends_0", R.layout.dialog_friends);
      sKeys.put("layout/dialog_goddess_friend_tip_layout_0", R.layout.dialog_goddess_friend_tip_layout);
      sKeys.put("layout/dialog_goddess_tip_0", R.layout.dialog_goddess_tip);
      sKeys.put("layout/dialog_green_0", R.layout.dialog_green);
      sKeys.put("layout/dialog_greet_language_chose_list_0", R.layout.dialog_greet_language_chose_list);
      sKeys.put("layout/dialog_learn_more_0", R.layout.dialog_learn_more);
      sKeys.put("layout/dialog_live_recharge_0", R.layout.dialog_live_recharge);
      sKeys.put("layout/dialog_login_reminder_0", R.layout.dialog_login_reminder);
      sKeys.put("layout/dialog_logout_reminder_0", R.layout.dialog_logout_reminder);
      sKeys.put("layout/dialog_manager_message_fail_0", R.layout.dialog_manager_message_fail);
      sKeys.put("layout/dialog_manager_message_success_0", R.layout.dialog_manager_message_success);
      sKeys.put("layout/dialog_match_confirm_0", R.layout.dialog_match_confirm);
      sKeys.put("layout/dialog_match_filter_0", R.layout.dialog_match_filter);
      sKeys.put("layout/dialog_match_filter_layout_0", R.layout.dialog_match_filter_layout);
      sKeys.put("layout/dialog_match_info_0", R.layout.dialog_match_info);
      sKeys.put("layout/dialog_match_type_selected_0", R.layout.dialog_match_type_selected);
      sKeys.put("layout/dialog_migrate_success_0", R.layout.dialog_migrate_success);
      sKeys.put("layout/dialog_payment_pending_0", R.layout.dialog_payment_pending);
      sKeys.put("layout/dialog_payment_success_0", R.layout.dialog_payment_success);
      sKeys.put("layout/dialog_payment_success2_0", R.layout.dialog_payment_success2);
      sKeys.put("layout/dialog_permission_request_0", R.layout.dialog_permission_request);
      // This entry continues past local id 100 without a break, because this map has no blocks and
      // a single get finds any tag.
      sKeys.put("layout/dialog_permission_settings_0", R.layout.dialog_permission_settings);
      sKeys.put("layout/dialog_private_chat_reject_0", R.layout.dialog_private_chat_reject);
      sKeys.put("layout/dialog_profile_block_0", R.layout.dialog_profile_block);
      sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
      sKeys.put("layout/dialog_qc_price_change_tip_0", R.layout.dialog_qc_price_change_tip);
      sKeys.put("layout/dialog_random_match_tip_0", R.layout.dialog_random_match_tip);
      sKeys.put("layout/dialog_rate_enjoy_0", R.layout.dialog_rate_enjoy);
      sKeys.put("layout/dialog_rate_five_star_0", R.layout.dialog_rate_five_star);
      sKeys.put("layout/dialog_rate_suggestion_0", R.layout.dialog_rate_suggestion);
      sKeys.put("layout/dialog_recharge_0", R.layout.dialog_recharge);
      sKeys.put("layout/dialog_recharge_coins_0", R.layout.dialog_recharge_coins);
      sKeys.put("layout/dialog_reminder_white_0", R.layout.dialog_reminder_white);
      sKeys.put("layout/dialog_remove_friend_0", R.layout.dialog_remove_friend);
      sKeys.put("layout/dialog_report_0", R.layout.dialog_report);
      sKeys.put("layout/dialog_retry_0", R.layout.dialog_retry);
      sKeys.put("layout/dialog_reward_sms_rule_0", R.layout.dialog_reward_sms_rule);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_skip_0", R.layout.dialog_skip);
      sKeys.put("layout/dialog_star_info_0", R.layout.dialog_star_info);
      sKeys.put("layout/dialog_tip_create_account_0", R.layout.dialog_tip_create_account);
      sKeys.put("layout/dialog_verify_0", R.layout.dialog_verify);
      sKeys.put("layout/dialog_video_chat_close_0", R.layout.dialog_video_chat_close);
      sKeys.put("layout/dialog_yes_no_0", R.layout.dialog_yes_no);
      sKeys.put("layout/fix_image_item_0", R.layout.fix_image_item);
      sKeys.put("layout/fragment_anchor_friend_list_0", R.layout.fragment_anchor_friend_list);
      sKeys.put("layout/fragment_anchor_list_0", R.layout.fragment_anchor_list);
      sKeys.put("layout/fragment_anchor_phone_bind_dialog_0", R.layout.fragment_anchor_phone_bind_dialog);
      sKeys.put("layout/fragment_anchor_video_0", R.layout.fragment_anchor_video);
      sKeys.put("layout/fragment_call_denied_dialog_0", R.layout.fragment_call_denied_dialog);
      sKeys.put("layout/fragment_connecting_0", R.layout.fragment_connecting);
      sKeys.put("layout/fragment_conversation_list_0", R.layout.fragment_conversation_list);
      sKeys.put("layout/fragment_daily_report_0", R.layout.fragment_daily_report);
      sKeys.put("layout/fragment_friend_list_0", R.layout.fragment_friend_list);
      sKeys.put("layout/fragment_gift_0", R.layout.fragment_gift);
      sKeys.put("layout/fragment_goddess_0", R.layout.fragment_goddess);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_illegal_name_0", R.layout.fragment_illegal_name);
      sKeys.put("layout/fragment_image_0", R.layout.fragment_image);
      sKeys.put("layout/fragment_live_0", R.layout.fragment_live);
      sKeys.put("layout/fragment_maintanance_dialog_0", R.layout.fragment_maintanance_dialog);
      sKeys.put("layout/fragment_maintanance_prepare_dialog_0", R.layout.fragment_maintanance_prepare_dialog);
      sKeys.put("layout/fragment_match_video_0", R.layout.fragment_match_video);
      sKeys.put("layout/fragment_message_anchor_0", R.layout.fragment_message_anchor);
      sKeys.put("layout/fragment_message_content_0", R.layout.fragment_message_content);
      sKeys.put("layout/fragment_messages_0", R.layout.fragment_messages);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_phone_bind_dialog_0", R.layout.fragment_phone_bind_dialog);
      sKeys.put("layout/fragment_premium_user_dialog_0", R.layout.fragment_premium_user_dialog);
      sKeys.put("layout/fragment_sticker_0", R.layout.fragment_sticker);
      sKeys.put("layout/fragment_unlock_message_0", R.layout.fragment_unlock_message);
      sKeys.put("layout/fragment_user_detail_0", R.layout.fragment_user_detail);
      sKeys.put("layout/fragment_user_edit_0", R.layout.fragment_user_edit);
      sKeys.put("layout/fragment_video_history_0", R.layout.fragment_video_history);
      sKeys.put("layout/fragment_violation_dialog_0", R.layout.fragment_violation_dialog);
      sKeys.put("layout/fragment_violation_user_dialog_0", R.layout.fragment_violation_user_dialog);
      sKeys.put("layout/fragment_waiting_0", R.layout.fragment_waiting);
      sKeys.put("layout/free_coin_result_layout_0", R.layout.free_coin_result_layout);
      sKeys.put("layout/free_invite_message_item_0", R.layout.free_invite_message_item);
      sKeys.put("layout/head_item_0", R.layout.head_item);
      sKeys.put("layout/head_layout_0", R.layout.head_layout);
      sKeys.put("layout/image_crop_layout_0", R.layout.image_crop_layout);
      sKeys.put("layout/invoke_item_layout_0", R.layout.invoke_item_layout);
      sKeys.put("layout/item_about_us_view_0", R.layout.item_about_us_view);
      sKeys.put("layout/item_all_history_0", R.layout.item_all_history);
      sKeys.put("layout/item_blocked_user_0", R.layout.item_blocked_user);
      sKeys.put("layout/item_chat_anchor_footer_0", R.layout.item_chat_anchor_footer);
      sKeys.put("layout/item_chat_footer_0", R.layout.item_chat_footer);
      sKeys.put("layout/item_chat_header_0", R.layout.item_chat_header);
      sKeys.put("layout/item_chat_office_footer_0", R.layout.item_chat_office_footer);
      sKeys.put("layout/item_conversation_0", R.layout.item_conversation);
      sKeys.put("layout/item_conversation_pager_0", R.layout.item_conversation_pager);
      sKeys.put("layout/item_daily_report_0", R.layout.item_daily_report);
      sKeys.put("layout/item_follow_0", R.layout.item_follow);
      sKeys.put("layout/item_friend_0", R.layout.item_friend);
      sKeys.put("layout/item_friend_action_0", R.layout.item_friend_action);
      sKeys.put("layout/item_friend_action_msg_0", R.layout.item_friend_action_msg);
      sKeys.put("layout/item_friend_request_0", R.layout.item_friend_request);
      sKeys.put("layout/item_friend_request_item_0", R.layout.item_friend_request_item);
      sKeys.put("layout/item_friends_footer_0", R.layout.item_friends_footer);
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
      sKeys.put("layout/item_goddess_info_0", R.layout.item_goddess_info);
      sKeys.put("layout/item_head_0", R.layout.item_head);
      sKeys.put("layout/item_message_divice_0", R.layout.item_message_divice);
      sKeys.put("layout/item_message_load_0", R.layout.item_message_load);
      sKeys.put("layout/item_mine_0", R.layout.item_mine);
      sKeys.put("layout/item_permission_0", R.layout.item_permission);
      sKeys.put("layout/item_phone_binding_0", R.layout.item_phone_binding);
      sKeys.put("layout/item_radio_0", R.layout.item_radio);
      sKeys.put("layout/item_received_gift_0", R.layout.item_received_gift);
      sKeys.put("layout/item_recent_pay_0", R.layout.item_recent_pay);
      sKeys.put("layout/item_recent_pay_user_0", R.layout.item_recent_pay_user);
      sKeys.put("layout/item_select_country_0", R.layout.item_select_country);
      sKeys.put("layout/item_setting_view_0", R.layout.item_setting_view);
      sKeys.put("layout/item_sticker_image_0", R.layout.item_sticker_image);
      sKeys.put("layout/item_text_0", R.layout.item_text);
      sKeys.put("layout/item_time_line_0", R.layout.item_time_line);
      sKeys.put("layout/item_user_banner_0", R.layout.item_user_banner);
      sKeys.put("layout/item_user_info_0", R.layout.item_user_info);
      sKeys.put("layout/item_video_history_0", R.layout.item_video_history);
      sKeys.put("layout/item_video_history_2_0", R.layout.item_video_history_2);
      sKeys.put("layout/layout_anchor_phone_bind_failed_0", R.layout.layout_anchor_phone_bind_failed);
      sKeys.put("layout/layout_anchor_phone_bind_success_0", R.layout.layout_anchor_phone_bind_success);
      sKeys.put("layout/layout_anchor_phone_bind_warning_0", R.layout.layout_anchor_phone_bind_warning);
      sKeys.put("layout/layout_anchor_sms_status_0", R.layout.layout_anchor_sms_status);
      sKeys.put("layout/layout_anchor_video_locked_0", R.layout.layout_anchor_video_locked);
      sKeys.put("layout/layout_billing_progress_0", R.layout.layout_billing_progress);
      sKeys.put("layout/layout_create_order_failed_0", R.layout.layout_create_order_failed);
      sKeys.put("layout/layout_emoji_unlock_0", R.layout.layout_emoji_unlock);
      sKeys.put("layout/layout_empty_data_0", R.layout.layout_empty_data);
      sKeys.put("layout/layout_main_entry_first_show_0", R.layout.layout_main_entry_first_show);
      sKeys.put("layout/layout_main_entry_icon_0", R.layout.layout_main_entry_icon);
      sKeys.put("layout/layout_message_chat_entry_icon_0", R.layout.layout_message_chat_entry_icon);
      sKeys.put("layout/layout_message_gift_0", R.layout.layout_message_gift);
      sKeys.put("layout/layout_one_empty_0", R.layout.layout_one_empty);
      sKeys.put("layout/layout_phone_bind_failed_0", R.layout.layout_phone_bind_failed);
      sKeys.put("layout/layout_phone_bind_success_0", R.layout.layout_phone_bind_success);
      sKeys.put("layout/layout_phone_bind_warning_0", R.layout.layout_phone_bind_warning);
      sKeys.put("layout/layout_qc_home_0", R.layout.layout_qc_home);
      sKeys.put("layout/layout_rank_type_0", R.layout.layout_rank_type);
      sKeys.put("layout/layout_user_0", R.layout.layout_user);
      sKeys.put("layout/layout_video_chat_entry_icon_0", R.layout.layout_video_chat_entry_icon);
      sKeys.put("layout/learn_more_content_0", R.layout.learn_more_content);
      sKeys.put("layout/learn_more_content_no_title_0", R.layout.learn_more_content_no_title);
      sKeys.put("layout/load_item_0", R.layout.load_item);
      sKeys.put("layout/loading_layout_0", R.layout.loading_layout);
      sKeys.put("layout/match_connecting_layout_0", R.layout.match_connecting_layout);
      sKeys.put("layout/match_loading_0", R.layout.match_loading);
      sKeys.put("layout/match_remind_dialog_0", R.layout.match_remind_dialog);
      sKeys.put("layout/message_header_0", R.layout.message_header);
      sKeys.put("layout/message_pricing_layout_0", R.layout.message_pricing_layout);
      sKeys.put("layout/message_sku_item_0", R.layout.message_sku_item);
      sKeys.put("layout/messages_coin_recharge_0", R.layout.messages_coin_recharge);
      sKeys.put("layout/migrate_dialog_0", R.layout.migrate_dialog);
      sKeys.put("layout/more_menu_0", R.layout.more_menu);
      sKeys.put("layout/payoneer_connected_layout_0", R.layout.payoneer_connected_layout);
      sKeys.put("layout/payoneer_register_layout_0", R.layout.payoneer_register_layout);
      sKeys.put("layout/pick_gallery_dialog_item_0", R.layout.pick_gallery_dialog_item);
      sKeys.put("layout/pick_gallery_layout_0", R.layout.pick_gallery_layout);
      sKeys.put("layout/pment_invoke_layout_0", R.layout.pment_invoke_layout);
      sKeys.put("layout/pop_auto_renewal_tips_0", R.layout.pop_auto_renewal_tips);
      sKeys.put("layout/popwindow_delete_conversation_0", R.layout.popwindow_delete_conversation);
      sKeys.put("layout/popwindow_message_long_click_0", R.layout.popwindow_message_long_click);
      sKeys.put("layout/popwindow_unblock_conversation_0", R.layout.popwindow_unblock_conversation);
      sKeys.put("layout/price_item_0", R.layout.price_item);
      sKeys.put("layout/price_tip_layout_0", R.layout.price_tip_layout);
      sKeys.put("layout/radio_group_profile_0", R.layout.radio_group_profile);
      sKeys.put("layout/rating_dialog_0", R.layout.rating_dialog);
      sKeys.put("layout/ring_dialog_0", R.layout.ring_dialog);
      sKeys.put("layout/select_p_fragment_0", R.layout.select_p_fragment);
      sKeys.put("layout/skuitem_flag_view_0", R.layout.skuitem_flag_view);
      sKeys.put("layout/sticker_item_0", R.layout.sticker_item);
      sKeys.put("layout/sticker_layout_0", R.layout.sticker_layout);
      sKeys.put("layout/tab_item_text_message_0", R.layout.tab_item_text_message);
      sKeys.put("layout/tab_sticker_0", R.layout.tab_sticker);
      sKeys.put("layout/tab_video_emoji_0", R.layout.tab_video_emoji);
      sKeys.put("layout/toast_0", R.layout.toast);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/toolbar_detail_0", R.layout.toolbar_detail);
      sKeys.put("layout/upi_item_select_layout_0", R.layout.upi_item_select_layout);
      sKeys.put("layout/upi_pay_fragment_0", R.layout.upi_pay_fragment);
      sKeys.put("layout/video_beauty_0", R.layout.video_beauty);
      sKeys.put("layout/video_emojis_0", R.layout.video_emojis);
      sKeys.put("layout/video_gifts_0", R.layout.video_gifts);
      sKeys.put("layout/video_message_input_0", R.layout.video_message_input);
      sKeys.put("layout/video_prop_item_0", R.layout.video_prop_item);
      sKeys.put("layout/video_received_emoji_item_view_0", R.layout.video_received_emoji_item_view);
      sKeys.put("layout/video_received_gift_item_view_0", R.layout.video_received_gift_item_view);
      sKeys.put("layout/video_received_text_item_view_0", R.layout.video_received_text_item_view);
      sKeys.put("layout/video_recharge_0", R.layout.video_recharge);
      sKeys.put("layout/video_sent_emoji_item_view_0", R.layout.video_sent_emoji_item_view);
      sKeys.put("layout/video_sent_gift_item_view_0", R.layout.video_sent_gift_item_view);
      sKeys.put("layout/video_sent_text_item_view_0", R.layout.video_sent_text_item_view);
      sKeys.put("layout/video_sku_item_0", R.layout.video_sku_item);
      sKeys.put("layout/video_sticker_item_0", R.layout.video_sticker_item);
      sKeys.put("layout/video_stickers_0", R.layout.video_stickers);
      sKeys.put("layout/video_widgets_fragment_0", R.layout.video_widgets_fragment);
      sKeys.put("layout/view_activity_page_0", R.layout.view_activity_page);
      sKeys.put("layout/view_alarm_0", R.layout.view_alarm);
      sKeys.put("layout/view_album_0", R.layout.view_album);
      sKeys.put("layout/view_album_image_0", R.layout.view_album_image);
      sKeys.put("layout/view_album_video_0", R.layout.view_album_video);
      sKeys.put("layout/view_buy_coins_0", R.layout.view_buy_coins);
      sKeys.put("layout/view_chat_bar_0", R.layout.view_chat_bar);
      sKeys.put("layout/view_city_group_0", R.layout.view_city_group);
      sKeys.put("layout/view_coins_number_0", R.layout.view_coins_number);
      sKeys.put("layout/view_count_down_0", R.layout.view_count_down);
      sKeys.put("layout/view_detail_video_0", R.layout.view_detail_video);
      sKeys.put("layout/view_empty_0", R.layout.view_empty);
      sKeys.put("layout/view_goddess_head_0", R.layout.view_goddess_head);
      sKeys.put("layout/view_image_view_0", R.layout.view_image_view);
      sKeys.put("layout/view_in_audit_0", R.layout.view_in_audit);
      sKeys.put("layout/view_item_cloud_anchor_0", R.layout.view_item_cloud_anchor);
      sKeys.put("layout/view_item_dialog_recharge_0", R.layout.view_item_dialog_recharge);
      sKeys.put("layout/view_item_live_dialog_recharge_0", R.layout.view_item_live_dialog_recharge);
      sKeys.put("layout/view_item_live_suggest_recharge_0", R.layout.view_item_live_suggest_recharge);
      sKeys.put("layout/view_message_sticker_0", R.layout.view_message_sticker);
      sKeys.put("layout/view_mgrmessage_item_0", R.layout.view_mgrmessage_item);
      sKeys.put("layout/view_received_gifts_0", R.layout.view_received_gifts);
      sKeys.put("layout/view_recycler_0", R.layout.view_recycler);
      sKeys.put("layout/view_send_state_0", R.layout.view_send_state);
      sKeys.put("layout/view_sms_count_down_0", R.layout.view_sms_count_down);
      sKeys.put("layout/view_status_item_0", R.layout.view_status_item);
      sKeys.put("layout/view_top_fans_0", R.layout.view_top_fans);
      sKeys.put("layout/view_translation_state_0", R.layout.view_translation_state);
      // The tr-qualified tag and the default tag below both return R.layout.view_trumpet_queue, so
      // getLayoutId gives one id for either root.
      sKeys.put("layout-tr/view_trumpet_queue_0", R.layout.view_trumpet_queue);
      // Both keys point to the same value. A HashMap keeps one value per key, so this put does not
      // replace the entry above, which has a different key.
      sKeys.put("layout/view_trumpet_queue_0", R.layout.view_trumpet_queue);
      sKeys.put("layout/view_user_item_0", R.layout.view_user_item);
      sKeys.put("layout/view_user_item_hint_0", R.layout.view_user_item_hint);
      sKeys.put("layout/view_week_report_content_0", R.layout.view_week_report_content);
      sKeys.put("layout/web_payment_layout_0", R.layout.web_payment_layout);
      sKeys.put("layout/webview_layout_0", R.layout.webview_layout);
      sKeys.put("layout/work_report_index_item_0", R.layout.work_report_index_item);
      // The entries from here on match local ids 312 and up, which getDataBinder handles in block
      // 6.
      sKeys.put("layout/activity_chat_time_0", R.layout.activity_chat_time);
      sKeys.put("layout/activity_prize_0", R.layout.activity_prize);
      // The two-letter layouts use the same tag form, layout/<name>_0, as all the others.
      sKeys.put("layout/ac_0", R.layout.ac);
      sKeys.put("layout/am_0", R.layout.am);
      sKeys.put("layout/aj_0", R.layout.aj);
      sKeys.put("layout/hm_0", R.layout.hm);
      sKeys.put("layout/ap_0", R.layout.ap);
      sKeys.put("layout/item_rich_rank_0", R.layout.item_rich_rank);
      sKeys.put("layout/view_rich_rank_top_0", R.layout.view_rich_rank_top);
      sKeys.put("layout/item_charm_rank_0", R.layout.item_charm_rank);
      sKeys.put("layout/view_charm_rank_top_0", R.layout.view_charm_rank_top);
      sKeys.put("layout/activity_add_buddy_0", R.layout.activity_add_buddy);
      sKeys.put("layout/popup_friends_menu_0", R.layout.popup_friends_menu);
      sKeys.put("layout/aq_0", R.layout.aq);
      sKeys.put("layout/ar_0", R.layout.ar);
      // The last entry is for R.layout.la. It is put last here, as in the SparseIntArray, but
      // HashMap lookups do not depend on order.
      sKeys.put("layout/la_0", R.layout.la);
    }
  }
}
