/*
 * Gathers static helpers the chat client shares: reading session and account state such as gems,
 * VIP and role, turning stored chat messages from database rows or DAO entities into typed
 * MessageItem objects and writing edits back, driving login, logout and friend-request flows
 * through the API and XMPP layers, and building Glide loads, dialogs, toasts and popups. The prop
 * and material catalog readers accept SessionManager's main info only when its status is 1. The
 * prop filters replace arrays on those shared response objects. The subscribe* wrappers run
 * upstream work on the io scheduler and deliver on the Android main thread, and the loaders and
 * async saves here go through them. Static fields cache Glide options, a main-thread Handler and
 * country entries, and the country entries must be filled before any lookup.
 */
package app.main.core.module.util;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import app.config.AppConfig;
import app.chat.model3.PresenceState;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.android.billingclient.api.Purchase;
import app.databinding.DialogButtonsBinding;
import app.databinding.TitleBinding4;
import app.activity.dialog.ActivityEntry;
import app.activity.config.ActivityEntryManager;
import app.activity.config.EntryProvider;
import app.chat.AnchorStatusManager;
import app.billing.catalog.PaymentManager;
import app.billing.client.BillingManager;
import app.billing.client.SkuCacheManager;
import app.chat.message.ChatManager;
import chat.message.model.MessageItem;
import chat.message.model.MessageStatus;
import chat.message.model.MessageType;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.CardMessage;
import app.chat.message.model.FileMessage;
import app.chat.message.model.ImageMessage;
import app.chat.message.model.LinkMessage;
import app.chat.message.model.MediaMessage;
import app.chat.message.model.PictureMessage;
import app.chat.message.model.ReplyMessage;
import app.chat.message.model.TextMessage;
import app.chat.message.model.TimedMessage;
import app.chat.message.model.TranslatableMediaMessage;
import app.chat.message.model.TranslatableMessage;
import app.chat.message.model.TranslateState;
import app.chat.message.model.VideoMessage;
import app.friends.ContactHistoryLoader;
import app.chat.model2.ThreadItem;
import app.chat.model2.ThreadType;
import app.unread.badge.ThreadUnreadManager;
import app.friend.manager.FriendManager;
import app.chat.autoreply.AutoReplyHandler;
import app.chat.autoreply.AutoSendHandler;
import app.chat.autoreply.AutoActionHost;
import app.dialog.ErrorConsumer;
import app.dialog.ForwardingCallback;
import app.dialog.IgnoreErrorConsumer;
import app.dialog.LoginRequest;
import app.dialog.LoginResponseMapper;
import app.dialog.LoginResultConsumer;
import app.dialog.NoOpAction;
import app.dialog.UpdateUserMapper;
import app.dialog.UserLocaleSubscriber;
import app.billing.gems.AccountManager;
import app.billing.gems.ActionCallback;
import app.billing.gems.SessionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import jp.wasabeef.glide.transformations.BlurTransformation;
import app.rx.functions.EmptyErrorConsumer;
import app.main.core.ui.widget.rating.ReactionItem;
import app.main.core.ui.widget.rating.ReactionType;
import app.util2.AppUtils;
import app.util2.Callback;
import app.util2.MediaPlayerHolder;
import app.util2.ViewAnimations;
import app.gift.cache.PropResourceCache;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.model.MaterialType;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.utility.UIHelper;

import app.chat.ApiClient2;
import app.chat.event.ChatEvent;
import app.chat2.ServiceConfig;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

// Members merged from the second copy (app/client/base/module/chat/ChatHelper.java).
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.databinding.BaseActionBinding;
import app.databinding.ButtonCardBinding;
import app.databinding.DualButtonBaseBinding;
import app.databinding.QuadTextBinding;
import app.databinding.RecyclerBaseBinding;
import app.billing.gems.DeductionInviteErrorObserver;
import app.billing.gems.DeductionInviteObserver;
import app.analytics.AnalyticsEvents;
import app.chat.message.action.ActionMenuAdapter;
import app.chat.message.action.MenuAction;
import chat.message.model.ExtendedMessage;
import app.chat.message.model.PayInfoMessage;
import app.chat.item.MaterialGroup;
import app.chat.item.MaterialItem;
import app.chat.item.PropGroup;
import app.chat.item.PropItem;
import app.camera.filter.DismissThenRunListener;
import app.camera.filter.DismissThenRunOnClickListener;
import app.camera.filter.ItemOrderComparator;
import app.camera.filter.MaterialOrderComparator;
import app.camera.filter.PropPriorityComparator;
import app.camera.filter.ValueComparator;
import app.camera.filter.VideoCallManager;
import app.module.dialog.DismissClickListener2;
import app.module.dialog.VisitorSignInClickListener;
import app.friends.request.ErrorLogConsumer;
import app.friends.request.FriendAcceptedMessageFunction;
import app.friends.request.NoOpThreadResultConsumer;
import app.chat.model2.ContactThread;
import app.chat.model2.MessageDraft;
import app.client.base.module.resource.FileTypeFilter;
import app.client.base.module.resource.ImageFileType;
import app.client.base.module.resource.ResourceCache;
import app.client.base.module.resource.thread.NamedThreadFactory;
import app.web.PageWebViewClient;
import app.web.ProgressWebChromeClient;
import app.web.VoidCallback;
import app.rx.functions.EmptyFunction;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.types.AnchorVideoInfo;
import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.billing.ui.coin.RechargeDialogFragment;
import com.galtavik.happy.support.mvvm.utility.TextHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.io.Closeable;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;

public class ChatHelper {

    /**
     * Shared centerCrop options built on first use by getRequestOptions; loadImage, loadBitmap and
     * loadBlurredBitmap all apply this one instance.
     */
    public static RequestOptions requestOptions;

    /**
     * Created by loadAvatar on its first call, with R.drawable.avatar as both placeholder and
     * error image, then reused for every avatar load.
     */
    public static RequestOptions avatarOptions;

    /**
     * Created by loadAnchorImage on its first call, with bg_anchor_default as both placeholder and
     * error image, then reused.
     */
    public static RequestOptions anchorOptions;

    /**
     * Lookup table for findCountryName, each entry a code and a name joined by '|'. It must be
     * assigned before any lookup, because findCountryName iterates it directly.
     */
    public static List<String> countryEntries, cachedList;

    public static String cachedString;

    /**
     * Handler on the main Looper, created lazily by getMainHandler; postToMain schedules through
     * it.
     */
    public static Handler mainHandler;

    public static RequestOptions getRequestOptions() {
        // The null check makes the first caller build the options. Every later caller gets the
        // same object, so a change to it changes all loads that apply it.
        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .centerCrop();
        }
        return requestOptions;
    }

    /**
     * Fails whenever the balance is negative, even for a zero price. Otherwise the balance must
     * reach the price, so 50 gems pass for a price of 50 and fail for 51.
     */
    public static boolean hasEnoughGems(int gemsPrice) {
        return AccountManager.getInstance().getGems() >= 0
                && AccountManager.getInstance().getGems() >= gemsPrice;
    }

    /**
     * False when no main info has been loaded yet; otherwise it mirrors the server's enableVipChat
     * flag.
     */
    public static boolean isVipChatEnabled() {
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        return mainInfo != null && mainInfo.enableVipChat;
    }

    /**
     * Price minus current balance. A price of 100 with 30 gems gives 70 still missing, while 130
     * gems give -30, meaning the balance already covers it.
     */
    public static long getGemsShortfall(VCProto.VPBProp prop) {
        long gems = AccountManager.getInstance().getGems();
        return prop.gemsPrice - gems;
    }

    /**
     * Decides whether a material category still has to be bought by the current user. Guests and
     * null categories never need a purchase, and a category whose id appears in the account's
     * purchasedEmojis is owned. Anything else needs a purchase only when its price is above zero,
     * so free categories pass whatever the purchase list holds.
     */
    public static boolean needsPurchase(VCProto.MaterialCategory category) {
        if (isGuestUser()) {
            return false;
        }
        if (category == null) return false;
        VCProto.UserAccount userAccount = AccountManager.getInstance().getUserAccount();
        if (userAccount != null &&
                userAccount.purchasedEmojis != null &&
                userAccount.purchasedEmojis.length > 0) {
            // Linear scan of the owned ids; one match ends the check as owned.
            for (int purchasedId : userAccount.purchasedEmojis) {
                if (category.categoryId == purchasedId) {
                    return false;
                }
            }
            return category.price > 0;
        }
        return category.price > 0;
    }

    /**
     * Returns the configured phone-binding gift id, or null when hasBoundPhone rejects the current
     * main info; the checks there guard each step of the workInfo.phonebinding chain read here.
     */
    public static String getPhoneBindingGiftId() {
        VCProto.MainInfoResponse response = SessionManager.getInstance().getMainInfo();
        if (hasBoundPhone(response)) {
            return response.workInfo.phonebinding.giftId;
        }
        return null;
    }

    /**
     * True only for an anchor whose main info carries an enabled phonebinding block with a
     * non-empty giftId. Each link of the chain is null-checked before the next is read.
     */
    public static boolean hasBoundPhone(VCProto.MainInfoResponse response) {
        return SessionManager.isCurrentUserAnchor()
                && response != null
                && response.workInfo != null
                && response.workInfo.phonebinding != null
                && response.workInfo.phonebinding.enable
                && !TextUtils.isEmpty(response.workInfo.phonebinding.giftId);
    }

    /**
     * Copies clipText as plain text under the given label and shows the copy-success toast. If the
     * clipboard service is unavailable, nothing is copied and no toast appears.
     */
    public static void copyToClipboard(Context context, String label, String clipText) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, clipText);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skips null views and empty urls; otherwise Glide loads the url into the view with the shared
     * centerCrop options.
     */
    public static void loadImage(ImageView targetView, String url) {
        if (targetView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(targetView.getContext()).load(url).apply(ChatHelper.getRequestOptions()).into(targetView);
    }

    /**
     * Decodes the url as a Bitmap and hands it to target with the shared centerCrop options. There
     * is no null or empty guard here, so callers pass exactly what Glide should receive.
     */
    public static void loadBitmap(Context context, String url, Target<Bitmap> target) {
        imageLoader(context).asBitmap().load(url).apply(ChatHelper.getRequestOptions()).into(target);
    }

    /**
     * Applies only the blur transformation, without the shared centerCrop options, and returns
     * early for a null view or an empty url.
     */
    public static void loadBlurredImage(ImageView targetView, String url, int blurRadius) {
        if (targetView == null || TextUtils.isEmpty(url)) {
            return;
        }
        imageLoader(targetView.getContext()).load(url)
                .transform(new BlurTransformation(blurRadius)).into(targetView);
    }

    /**
     * Bitmap variant that keeps the centerCrop options and adds a blur of blurRadius before
     * delivering to target.
     */
    public static void loadBlurredBitmap(Context context, String url, int blurRadius, Target<Bitmap> target) {
        imageLoader(context).asBitmap().load(url).apply(ChatHelper.getRequestOptions())
                .transform(new BlurTransformation(blurRadius))
                .into(target);
    }

    /**
     * A null or empty url is not filtered here; Glide decides what to show, with bg_anchor_default
     * set as both placeholder and error drawable.
     */
    public static void loadAnchorImage(ImageView targetView, String url) {
        if (targetView == null) {
            return;
        }
        if (anchorOptions == null) {
            anchorOptions = new RequestOptions()
                    .placeholder(R.drawable.bg_anchor_default)
                    .error(R.drawable.bg_anchor_default);
        }
        Glide.with(targetView.getContext())
                .load(url).apply(anchorOptions).into(targetView);
    }

    /**
     * Same pattern as loadAnchorImage but with the avatar drawable; only a null view returns
     * early.
     */
    public static void loadAvatar(ImageView targetView, String url) {
        if (targetView == null) {
            return;
        }
        if (avatarOptions == null) {
            avatarOptions = new RequestOptions()
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar);
        }
        Glide.with(targetView.getContext())
                .load(url).apply(avatarOptions).into(targetView);
    }

    /**
     * Glide.with scopes the returned RequestManager to the given context's lifecycle, so requests
     * started through it follow that screen or the application.
     */
    public static RequestManager imageLoader(Context context) {
        return Glide.with(context);
    }

    /**
     * Maps a two-letter country code, compared in lower case, to its flag drawable. Null, empty
     * and unmatched codes all give flag_transparent, so callers always get a usable resource id;
     * for example "US" becomes "us" and returns flag_united_states_of_america.
     */
    public static int getFlagResource(String country) {
        if (TextUtils.isEmpty(country)) {
            return R.drawable.flag_transparent;
        }
        switch (country.toLowerCase()) {
            case "ad":
                return R.drawable.flag_andorra;
            case "ae":
                return R.drawable.flag_uae;
            case "af":
                return R.drawable.flag_afghanistan;
            case "ag":
                return R.drawable.flag_antigua_and_barbuda;
            case "ai":
                return R.drawable.flag_anguilla;
            case "al":
                return R.drawable.flag_albania;
            case "am":
                return R.drawable.flag_armenia;
            case "ao":
                return R.drawable.flag_angola;
            case "aq":
                return R.drawable.flag_antarctica;
            case "ar":
                return R.drawable.flag_argentina;
            case "at":
                return R.drawable.flag_austria;
            case "au":
                return R.drawable.flag_australia;
            case "aw":
                return R.drawable.flag_aruba;
            case "az":
                return R.drawable.flag_azerbaijan;
            case "ba":
                return R.drawable.flag_bosnia;
            case "bb":
                return R.drawable.flag_barbados;
            case "bd":
                return R.drawable.flag_bangladesh;
            case "be":
                return R.drawable.flag_belgium;
            case "bf":
                return R.drawable.flag_burkina_faso;
            case "bg":
                return R.drawable.flag_bulgaria;
            case "bh":
                return R.drawable.flag_bahrain;
            case "bi":
                return R.drawable.flag_burundi;
            case "bj":
                return R.drawable.flag_benin;
            case "bl":
                return R.drawable.flag_saint_barthelemy;
            case "bm":
                return R.drawable.flag_bermuda;
            case "bn":
                return R.drawable.flag_brunei;
            case "bo":
                return R.drawable.flag_bolivia;
            case "br":
                return R.drawable.flag_brazil;
            case "bs":
                return R.drawable.flag_bahamas;
            case "bt":
                return R.drawable.flag_bhutan;
            case "bw":
                return R.drawable.flag_botswana;
            case "by":
                return R.drawable.flag_belarus;
            case "bz":
                return R.drawable.flag_belize;
            case "ca":
                return R.drawable.flag_canada;
            case "cc":
                return R.drawable.flag_cocos;
            case "cd":
                return R.drawable.flag_democratic_republic_of_the_congo;
            case "cf":
                return R.drawable.flag_central_african_republic;
            case "cg":
                return R.drawable.flag_republic_of_the_congo;
            case "ch":
                return R.drawable.flag_switzerland;
            case "ci":
                return R.drawable.flag_cote_divoire;
            case "ck":
                return R.drawable.flag_cook_islands;
            case "cl":
                return R.drawable.flag_chile;
            case "cm":
                return R.drawable.flag_cameroon;
            case "cn":
                return R.drawable.flag_china;
            case "co":
                return R.drawable.flag_colombia;
            case "cr":
                return R.drawable.flag_costa_rica;
            case "cu":
                return R.drawable.flag_cuba;
            case "cv":
                return R.drawable.flag_cape_verde;
            case "cx":
                return R.drawable.flag_christmas_island;
            case "cy":
                return R.drawable.flag_cyprus;
            case "cz":
                return R.drawable.flag_czech_republic;
            case "de":
                return R.drawable.flag_germany;
            case "dj":
                return R.drawable.flag_djibouti;
            case "dk":
                return R.drawable.flag_denmark;
            case "dm":
                return R.drawable.flag_dominica;
            case "do":
                return R.drawable.flag_dominican_republic;
            case "dz":
                return R.drawable.flag_algeria;
            case "ec":
                return R.drawable.flag_ecuador;
            case "ee":
                return R.drawable.flag_estonia;
            case "eg":
                return R.drawable.flag_egypt;
            case "er":
                return R.drawable.flag_eritrea;
            case "es":
                return R.drawable.flag_spain;
            case "et":
                return R.drawable.flag_ethiopia;
            case "fi":
                return R.drawable.flag_finland;
            case "fj":
                return R.drawable.flag_fiji;
            case "fk":
                return R.drawable.flag_falkland_islands;
            case "fm":
                return R.drawable.flag_micronesia;
            case "fo":
                return R.drawable.flag_faroe_islands;
            case "fr":
                return R.drawable.flag_france;
            case "ga":
                return R.drawable.flag_gabon;
            case "gb":
                return R.drawable.flag_united_kingdom;
            case "gd":
                return R.drawable.flag_grenada;
            case "ge":
                return R.drawable.flag_georgia;
            case "gf":
                return R.drawable.flag_guyane;
            case "gh":
                return R.drawable.flag_ghana;
            case "gi":
                return R.drawable.flag_gibraltar;
            case "gl":
                return R.drawable.flag_greenland;
            case "gm":
                return R.drawable.flag_gambia;
            case "gn":
                return R.drawable.flag_guinea;
            case "gq":
                return R.drawable.flag_equatorial_guinea;
            case "gr":
                return R.drawable.flag_greece;
            case "gt":
                return R.drawable.flag_guatemala;
            case "gw":
                return R.drawable.flag_guinea_bissau;
            case "gy":
                return R.drawable.flag_guyana;
            case "hk":
                return R.drawable.flag_hong_kong;
            case "hn":
                return R.drawable.flag_honduras;
            case "hr":
                return R.drawable.flag_croatia;
            case "ht":
                return R.drawable.flag_haiti;
            case "hu":
                return R.drawable.flag_hungary;
            case "id":
                return R.drawable.flag_indonesia;
            case "ie":
                return R.drawable.flag_ireland;
            case "il":
                return R.drawable.flag_israel;
            case "im":
                return R.drawable.flag_isleof_man;
            case "in":
                return R.drawable.flag_india;
            case "iq":
                return R.drawable.flag_iraq_new;
            case "ir":
                return R.drawable.flag_iran;
            case "is":
                return R.drawable.flag_iceland;
            case "it":
                return R.drawable.flag_italy;
            case "jm":
                return R.drawable.flag_jamaica;
            case "jo":
                return R.drawable.flag_jordan;
            case "jp":
                return R.drawable.flag_japan;
            case "ke":
                return R.drawable.flag_kenya;
            case "kg":
                return R.drawable.flag_kyrgyzstan;
            case "kh":
                return R.drawable.flag_cambodia;
            case "ki":
                return R.drawable.flag_kiribati;
            case "km":
                return R.drawable.flag_comoros;
            case "kn":
                return R.drawable.flag_saint_kitts_and_nevis;
            case "kp":
                return R.drawable.flag_north_korea;
            case "kr":
                return R.drawable.flag_south_korea;
            case "kw":
                return R.drawable.flag_kuwait;
            case "ky":
                return R.drawable.flag_cayman_islands;
            case "kz":
                return R.drawable.flag_kazakhstan;
            case "la":
                return R.drawable.flag_laos;
            case "lb":
                return R.drawable.flag_lebanon;
            case "lc":
                return R.drawable.flag_saint_lucia;
            case "li":
                return R.drawable.flag_liechtenstein;
            case "lk":
                return R.drawable.flag_sri_lanka;
            case "lr":
                return R.drawable.flag_liberia;
            case "ls":
                return R.drawable.flag_lesotho;
            case "lt":
                return R.drawable.flag_lithuania;
            case "lu":
                return R.drawable.flag_luxembourg;
            case "lv":
                return R.drawable.flag_latvia;
            case "ly":
                return R.drawable.flag_libya;
            case "ma":
                return R.drawable.flag_morocco;
            case "mc":
                return R.drawable.flag_monaco;
            case "md":
                return R.drawable.flag_moldova;
            case "me":
                return R.drawable.flag_of_montenegro;
            case "mg":
                return R.drawable.flag_madagascar;
            case "mh":
                return R.drawable.flag_marshall_islands;
            case "mk":
                return R.drawable.flag_macedonia;
            case "ml":
                return R.drawable.flag_mali;
            case "mm":
                return R.drawable.flag_myanmar;
            case "mn":
                return R.drawable.flag_mongolia;
            case "mo":
                return R.drawable.flag_macao;
            case "mq":
                return R.drawable.flag_martinique;
            case "mr":
                return R.drawable.flag_mauritania;
            case "ms":
                return R.drawable.flag_montserrat;
            case "mt":
                return R.drawable.flag_malta;
            case "mu":
                return R.drawable.flag_mauritius;
            case "mv":
                return R.drawable.flag_maldives;
            case "mw":
                return R.drawable.flag_malawi;
            case "mx":
                return R.drawable.flag_mexico;
            case "my":
                return R.drawable.flag_malaysia;
            case "mz":
                return R.drawable.flag_mozambique;
            case "na":
                return R.drawable.flag_namibia;
            case "nc":
                return R.drawable.flag_new_caledonia;
            case "ne":
                return R.drawable.flag_niger;
            case "ng":
                return R.drawable.flag_nigeria;
            case "ni":
                return R.drawable.flag_nicaragua;
            case "nl":
                return R.drawable.flag_netherlands;
            case "no":
                return R.drawable.flag_norway;
            case "np":
                return R.drawable.flag_nepal;
            case "nr":
                return R.drawable.flag_nauru;
            case "nu":
                return R.drawable.flag_niue;
            case "nz":
                return R.drawable.flag_new_zealand;
            case "om":
                return R.drawable.flag_oman;
            case "pa":
                return R.drawable.flag_panama;
            case "pe":
                return R.drawable.flag_peru;
            case "pf":
                return R.drawable.flag_french_polynesia;
            case "pg":
                return R.drawable.flag_papua_new_guinea;
            case "ph":
                return R.drawable.flag_philippines;
            case "pk":
                return R.drawable.flag_pakistan;
            case "pl":
                return R.drawable.flag_poland;
            case "pm":
                return R.drawable.flag_saint_pierre;
            case "pn":
                return R.drawable.flag_pitcairn_islands;
            case "pr":
                return R.drawable.flag_puerto_rico;
            case "ps":
                return R.drawable.flag_palestine;
            case "pt":
                return R.drawable.flag_portugal;
            case "pw":
                return R.drawable.flag_palau;
            case "py":
                return R.drawable.flag_paraguay;
            case "qa":
                return R.drawable.flag_qatar;
            case "re":
                return R.drawable.flag_martinique;
            case "ro":
                return R.drawable.flag_romania;
            case "rs":
                return R.drawable.flag_serbia;
            case "ru":
                return R.drawable.flag_russian_federation;
            case "rw":
                return R.drawable.flag_rwanda;
            case "sa":
                return R.drawable.flag_saudi_arabia;
            case "sb":
                return R.drawable.flag_soloman_islands;
            case "sc":
                return R.drawable.flag_seychelles;
            case "sd":
                return R.drawable.flag_sudan;
            case "se":
                return R.drawable.flag_sweden;
            case "sg":
                return R.drawable.flag_singapore;
            case "sh":
                return R.drawable.flag_saint_helena;
            case "si":
                return R.drawable.flag_slovenia;
            case "sk":
                return R.drawable.flag_slovakia;
            case "sl":
                return R.drawable.flag_sierra_leone;
            case "sm":
                return R.drawable.flag_san_marino;
            case "sn":
                return R.drawable.flag_senegal;
            case "so":
                return R.drawable.flag_somalia;
            case "sr":
                return R.drawable.flag_suriname;
            case "st":
                return R.drawable.flag_sao_tome_and_principe;
            case "sv":
                return R.drawable.flag_el_salvador;
            case "sx":
                return R.drawable.flag_sint_maarten;
            case "sy":
                return R.drawable.flag_syria;
            case "sz":
                return R.drawable.flag_swaziland;
            case "tc":
                return R.drawable.flag_turks_and_caicos_islands;
            case "td":
                return R.drawable.flag_chad;
            case "tg":
                return R.drawable.flag_togo;
            case "th":
                return R.drawable.flag_thailand;
            case "tj":
                return R.drawable.flag_tajikistan;
            case "tk":
                return R.drawable.flag_tokelau;
            case "tl":
                return R.drawable.flag_timor_leste;
            case "tm":
                return R.drawable.flag_turkmenistan;
            case "tn":
                return R.drawable.flag_tunisia;
            case "to":
                return R.drawable.flag_tonga;
            case "tr":
                return R.drawable.flag_turkey;
            case "tt":
                return R.drawable.flag_trinidad_and_tobago;
            case "tv":
                return R.drawable.flag_tuvalu;
            case "tw":
                return R.drawable.flag_taiwan;
            case "tz":
                return R.drawable.flag_tanzania;
            case "ua":
                return R.drawable.flag_ukraine;
            case "ug":
                return R.drawable.flag_uganda;
            case "us":
                return R.drawable.flag_united_states_of_america;
            case "uy":
                return R.drawable.flag_uruguay;
            case "uz":
                return R.drawable.flag_uzbekistan;
            case "va":
                return R.drawable.flag_vatican_city;
            case "vc":
                return R.drawable.flag_saint_vicent_and_the_grenadines;
            case "ve":
                return R.drawable.flag_venezuela;
            case "vg":
                return R.drawable.flag_british_virgin_islands;
            case "vi":
                return R.drawable.flag_us_virgin_islands;
            case "vn":
                return R.drawable.flag_vietnam;
            case "vu":
                return R.drawable.flag_vanuatu;
            case "wf":
                return R.drawable.flag_wallis_and_futuna;
            case "ws":
                return R.drawable.flag_samoa;
            case "ye":
                return R.drawable.flag_yemen;
            case "yt":
                return R.drawable.flag_martinique;
            case "za":
                return R.drawable.flag_south_africa;
            case "zm":
                return R.drawable.flag_zambia;
            case "zw":
                return R.drawable.flag_zimbabwe;
            default:
                return R.drawable.flag_transparent;
        }
    }

    /**
     * Returns the display name for a country code, or an empty string for an empty code or when no
     * entry matches.
     */
    public static String findCountryName(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        // Entries have the form "CODE|name".
        for (String entry : countryEntries) {
            // Prefix match on the upper-cased code, so "us" matches an entry beginning with "US".
            // split then keeps the text after the first '|'.
            if (entry.startsWith(countryCode.toUpperCase())) {
                return entry.split("\\|")[1];
            }
        }
        return "";
    }

    /**
     * Level 0 gives 0, meaning no drawable. Levels 1 to 3 have their own icons, and every other
     * value, negatives included, falls to the level-4 icon.
     */
    public static int getUserLevelIcon(int sortLevel) {
        switch (sortLevel) {
            case 1:
                return R.drawable.ic_user_lv_1;
            case 2:
                return R.drawable.ic_user_lv_2;
            case 3:
                return R.drawable.ic_user_lv_3;
            case 0:
                return 0;
            default:
                return R.drawable.ic_user_lv_4;
        }
    }

    /**
     * Fills contact from a stored thread: entity id, thread link, type Normal, the newest message
     * as a MessageItem, the unread count and the profile of the thread's peer. A null thread
     * returns contact unchanged. The unread count covers only the messages returned by
     * getMessagesWithOrder(1), counting each one not marked read.
     */
    public static ThreadItem fillContactFromThread(co.weldania.core.dao.Thread thread, ThreadItem contact) {
        if (thread == null) {
            return contact;
        }
        contact.entityId = thread.getEntityID();
        contact.thread = thread;
        List<Message> mergedMessages = thread.getMessagesWithOrder(1);
        contact.type = ThreadType.Normal;
        int many;
        // Only a present, non-null first message becomes contact.contact; otherwise that field
        // keeps whatever the caller put there.
        if (mergedMessages != null && mergedMessages.size() > 0 && mergedMessages.get(0) != null) {
            MessageItem item = buildMessageItem(mergedMessages.get(0));
            // The list shows a text as a TextMessage, as parseMessageFromCursor builds it.
            if (item.type == MessageType.SentText || item.type == MessageType.ReceivedText) {
                TextMessage text = new TextMessage(((BaseTranslatableMessage) item).text);
                text.type = item.type;
                text.entityId = item.entityId;
                text.message = item.message;
                text.timestamp = item.timestamp;
                item = text;
            }
            contact.contact = item;
        }
        many = 0;
        // Each message in the fetched list whose wasRead is false adds one.
        for (Message m : mergedMessages) {
            if (!m.wasRead()) {
                ++many;
            }
        }
        contact.unreadCount = many;
        // The peer profile comes from getUserProfile, which picks the thread user whose entity id
        // equals the thread's own.
        contact.profile = getUserProfile(thread);
        return contact;
    }

    /**
     * Reads the current main info from SessionManager and delegates the filtering.
     */
    public static List<VCProto.MaterialCategory> getMaterialCategories(MaterialType materialType) {
        VCProto.MainInfoResponse resp = SessionManager.getInstance().getMainInfo();
        return filterMaterialCategories(materialType, resp);
    }

    /**
     * Returns each non-null category whose categoryType equals materialType's value. A missing
     * response or a status other than 1 gives an empty list, the same rule getPropCategories and
     * getAllProps apply.
     */
    public static List<VCProto.MaterialCategory> filterMaterialCategories(MaterialType materialType, VCProto.MainInfoResponse resp) {
        ArrayList<VCProto.MaterialCategory> materialCategoryList = new ArrayList<>();
        if (resp == null || resp.status != 1) {
            return materialCategoryList;
        }
        if (resp.materialCategories != null && resp.materialCategories.length > 0) {
            for (VCProto.MaterialCategory aMaterialCategory : resp.materialCategories) {
                if (aMaterialCategory != null && aMaterialCategory.categoryType == materialType.getValue()) {
                    materialCategoryList.add(aMaterialCategory);
                }
            }
        }
        return materialCategoryList;
    }

    /**
     * Keeps categories that still have at least one active prop, dropping null categories and
     * those left empty. Surviving categories get their vpbProps array replaced by the active
     * subset. These are the same objects the response holds, so later readers of that response see
     * the trimmed arrays.
     */
    public static List<VCProto.PropCategory> filterActivePropCategories(VCProto.MainInfoResponse resp) {
        List<VCProto.PropCategory> propCategoryList = ChatHelper.getPropCategories(resp);
        Iterator<VCProto.PropCategory> iterator = propCategoryList.iterator();
        while (iterator.hasNext()) {
            VCProto.PropCategory category = iterator.next();
            if (category != null && category.vpbProps != null && category.vpbProps.length > 0) {
                ArrayList<VCProto.VPBProp> propArrayList = new ArrayList<>();
                for (VCProto.VPBProp vpbProp : category.vpbProps) {
                    if (vpbProp != null && vpbProp.isActive) {
                        propArrayList.add(vpbProp);
                    }
                }
                if (propArrayList.size() > 0) {
                    category.vpbProps = propArrayList.toArray(new VCProto.VPBProp[propArrayList.size()]);
                } else {
                    // Removal goes through the iterator, which is how elements can be dropped from
                    // the list while looping over it.
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
        return propCategoryList;
    }

    /**
     * Formats each byte as two upper-case hex digits plus a space, so three characters per byte;
     * {10, -1} becomes "0A FF ". Formatter adds 256 to a negative byte before printing it. The
     * initial capacity of two chars per byte only sizes the builder.
     */
    public static StringBuilder bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte c : b) {
            sb.append(String.format("%02X ", c));
        }
        return sb;
    }

    /**
     * Reports whether some activity handles intent through a filter that declares both a data
     * authority and a data path, which excludes handlers without them. GET_RESOLVED_FILTER is
     * requested so resolveInfo.filter is filled in. An empty result, a RuntimeException from the
     * package manager, or no qualifying filter all give false.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        try {
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (resolveInfoList.size() == 0) {
                return false;
            }
            for (ResolveInfo resolveInfo : resolveInfoList) {
                IntentFilter filter = resolveInfo.filter;
                if (filter != null && filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0 && resolveInfo.activityInfo != null) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
        }
        return false;
    }

    /**
     * True when the active entry manager has gift info and prop's id equals that gift id; a
     * missing manager, gift info or prop gives false.
     */
    public static boolean isCurrentPlanProp(VCProto.VPBProp prop) {
        ActivityEntryManager manager = ActivityEntry.currentManager;
        if (manager != null && manager.giftInfo != null &&
                prop != null &&
                TextUtils.equals(prop.id, manager.giftInfo.getGiftId())) {
            return true;
        }
        return false;
    }

    /**
     * Returns the description of the current entry when the manager's giftInfo implements
     * EntryProvider and has an entry, else an empty string rather than null.
     */
    public static String getCurrentSubscriptionUrl() {
        ActivityEntryManager manager = ActivityEntry.currentManager;
        if (manager != null && manager.giftInfo != null
                && manager.giftInfo instanceof EntryProvider
                && ((EntryProvider) manager.giftInfo).getEntry() != null) {
            return ((EntryProvider) manager.giftInfo).getEntry().description;
        }
        return "";
    }

    /**
     * The subscription text is used when prop's id equals giftId; otherwise the text depends on
     * isAnchor. The null test passes the empty string that getCurrentSubscriptionUrl returns when
     * no entry exists.
     */
    public static String getGiftDesc(VCProto.VPBProp prop, boolean isAnchor, String giftId) {
        String subUrl = getCurrentSubscriptionUrl();
        if (subUrl != null && ChatHelper.isPropIdMatch(prop, giftId)) {
            return subUrl;
        }
        return isAnchor ? MiApp.instance.getString(R.string.ask_gift_anchor)
                : MiApp.instance.getString(R.string.gift_demand_desc);
    }

    /**
     * Same choice as getGiftDesc, but the prop is matched against the active plan's gift through
     * isCurrentPlanProp, and the anchor role is read from SessionManager.
     */
    public static String getGiftDemandDesc(VCProto.VPBProp prop) {
        String subUrl = getCurrentSubscriptionUrl();
        if (subUrl != null && ChatHelper.isCurrentPlanProp(prop)) {
            return subUrl;
        }
        return SessionManager.isCurrentUserAnchor() ? MiApp.instance.getString(R.string.ask_gift_anchor)
                : MiApp.instance.getString(R.string.gift_demand_desc);
    }

    /**
     * An empty propId or a null prop never matches; otherwise the ids are compared with
     * TextUtils.equals.
     */
    public static boolean isPropIdMatch(VCProto.VPBProp prop, String propId) {
        return !TextUtils.isEmpty(propId) && prop != null && TextUtils.equals(prop.id, propId);
    }

    /**
     * Sends the login request with the activity's bindUntilDestroy transformer, maps the response
     * through LoginResponseMapper on io, and hands the result to LoginResultConsumer on the main
     * thread. Errors go to ErrorConsumer with the same callback.
     */
    public static void requestLoginWithCallback(
            MiVideoChatActivity activity, LoginRequest loginRequest, ApiCallback<Void> callback) {
        ApiProvider.requestLogin(activity.bindUntilDestroy(), loginRequest)
                .map(LoginResponseMapper.INSTANCE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginResultConsumer(loginRequest, activity, callback), new ErrorConsumer(callback));
    }

    /**
     * Logs into XMPP as jid, first logging out the current user when a different account is signed
     * in. With no current user, or the same jid, login starts at once.
     */
    public static void switchAccountLogin(MiVideoChatActivity activity, final String jid, final String vcToken, final ApiCallback<Void> callback) {
        final String currentUserJid = ApiClient2.auth().getCurrentUserEntityID();
        if (TextUtils.isEmpty(currentUserJid) || currentUserJid.equals(jid)) {
            loginXmppAndInit(activity, jid, vcToken, callback);
        } else {
            // Before switching accounts, the cached main info, account info and payment channel
            // data are cleared, so nothing from the previous account is read while the new login
            // runs.
            SessionManager.getInstance().updateMainInfo(null);
            SessionManager.getInstance().updateAccountInfo(null);
            PaymentManager pm = PaymentManager.getInstance();
            pm.channelResponse = null;
            pm.channelKey = null;
            pm.lastUpdateTime = 0L;
            // Both outcomes of the logout continue with the login, so a failed logout still
            // switches accounts.
            ApiHelper.logoutXMPP(activity.bindUntilDestroy(),
                    new ApiCallback<Void>() {
                        @Override
                        public void onSuccess(Void v) {
                            loginXmppAndInit(activity, jid, vcToken, callback);
                        }

                        @Override
                        public void onFail(String error) {
                            loginXmppAndInit(activity, jid, vcToken, callback);
                        }
                    });
        }
    }

    /**
     * A stored user with role 3 and both jid and vcToken reuses those credentials via
     * switchAccountLogin. Any other state starts a fresh login with an empty LoginRequest.
     */
    public static void connectVideoChat(MiVideoChatActivity activity, final ApiCallback<Void> callback) {
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (isUserInfoValid(userInfo) && userInfo.role == 3) {
            switchAccountLogin(activity, userInfo.jid, userInfo.vcToken, callback);
        } else {
            requestLoginWithCallback(activity, new LoginRequest(), callback);
        }
    }

    /**
     * Logs into XMPP with jid and vcToken, and on success runs post-login setup in a fixed order.
     * It updates the user's locale in the background, runs each main-info listener, starts the
     * billing connection and reports success to callback. It then installs the friend auto-action
     * handler and reloads contact history and unread counts. A null activity passes a null
     * lifecycle binding, and failures only forward the error to callback.
     */
    public static void loginXmppAndInit(
            MiVideoChatActivity activity, String jid, String vcToken, final ApiCallback<Void> callback) {
        ApiHelper.loginXMPP(activity == null ? null : activity.bindUntilDestroy(), jid, vcToken,
                new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        User userModel = ApiClient2.currentUser();
                        if (userModel != null) {
                            // The locale update runs on io and its outcome is ignored, so login
                            // success does not wait for it.
                            ChatHelper.subscribeIo(Single.create(new UserLocaleSubscriber(userModel))
                                            .flatMapCompletable(UpdateUserMapper.INSTANCE),
                                    new NoOpAction(), new IgnoreErrorConsumer());
                        }
                        SessionManager sessionManager = SessionManager.getInstance();
                        // Listeners run while holding the SessionManager monitor, so other code
                        // synchronized on the same instance cannot change the list mid-iteration.
                        synchronized (sessionManager) {
                            for (ActionCallback listener : sessionManager.mainInfoListeners) {
                                listener.run();
                            }
                        }
                        BillingManager billingManager = SkuCacheManager.getInstance().billingManager;
                        if (billingManager != null) {
                            billingManager.startConnection();
                        }
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                        FriendManager manager = FriendManager.getInstance();
                        AutoActionHost emptyListener = manager.emptyListener;
                        // Anchors get an AutoReplyHandler and other users an AutoSendHandler, both
                        // wrapping the manager's emptyListener. This happens after
                        // callback.onSuccess, so the callback runs before the handler is set.
                        manager.requestListener = SessionManager.isCurrentUserAnchor() ?
                                new AutoReplyHandler(emptyListener) :
                                new AutoSendHandler(emptyListener);
                        new StringBuilder("initAdapter:").append(manager.requestListener).toString();
                        ContactHistoryLoader.getInstance().load();
                        ThreadUnreadManager.getInstance().reload();
                    }

                    @Override
                    public void onFail(String error) {
                        if (callback != null) {
                            callback.onFail(error);
                        }
                    }
                });
    }

    /**
     * Reads in 4096-byte chunks until read returns -1 and returns everything collected. The stream
     * is left open for the caller to close, and an IOException from read propagates.
     */
    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while (-1 != (len = in.read(buf))) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }

    // Maps value from [fromLow, fromHigh] onto [toLow, toHigh].
    public static double mapRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        // Linear interpolation: value 5 in [0, 10] onto [100, 200] gives 100 * 0.5 + 100 = 150.
        // Values outside the source range extrapolate, and equal fromLow and fromHigh divide by
        // zero, giving an infinite or NaN result.
        return (toHigh - toLow) * ((value - fromLow) / (fromHigh - fromLow)) + toLow;
    }

    /**
     * Draws bitmap onto a fresh 480x640 RGB_565 canvas, stamps the current UTC time and an
     * optional watermark in bold red 20px text, and writes the result to path as WEBP at the given
     * quality. The source bitmap is recycled, so callers must not use it afterwards. A file that
     * cannot be opened is logged, and nothing is written.
     */
    public static void saveWatermarkedImage(String path, Bitmap bitmap, int quality, String watermark) {
        Bitmap bit = Bitmap.createBitmap(480, 640, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bit);
        // Drawn at the origin without scaling, so a larger source is cropped to 480x640 and a
        // smaller one leaves the rest of the canvas black.
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setTextSize(20);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.RED);
        String nowTimeString = AppUtils.formatUtcDateTime(System.currentTimeMillis());
        // The timestamp sits near the bottom edge at y 600 and the watermark near the top at y 40,
        // both 30px from the left.
        canvas.drawText(nowTimeString, 30, 600, paint);
        if (!TextUtils.isEmpty(watermark)) {
            canvas.drawText(watermark, 30, 40, paint);
        }
        canvas.save();
        canvas.restore();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;
        File file = new File(path);
        // Creates missing parent directories so the FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bit.compress(format, quality, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the write succeeded: it closes the stream and recycles the
            // composed bitmap.
            closeQuietly(out);
            if (bit != null && !bit.isRecycled()) {
                bit.recycle();
            }
        }
    }

    /**
     * Returns a width x height BitmapDrawable from a bitmap or vector drawable. Vector drawables
     * are drawn straight onto a canvas of the target size, while a BitmapDrawable's own bitmap is
     * scaled with filtering. Any other drawable type throws IllegalArgumentException.
     */
    public static Drawable resizeDrawable(Context context, Drawable drawable, int width, int height) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawableCompat) {
            VectorDrawableCompat vectorCompat = (VectorDrawableCompat) drawable;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorCompat.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorCompat.draw(canvas);
        } else {
            if (!(drawable instanceof VectorDrawable)) {
                throw new IllegalArgumentException("Unsupported drawable type");
            }
            VectorDrawable vectorDrawable = (VectorDrawable) drawable;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        }
        // For the vector paths the bitmap already has the target size, so this scale leaves its
        // dimensions unchanged.
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    /**
     * Blurs a copy of src scaled to 80% with RenderScript's intrinsic blur at radius 25. On
     * success src and the scaled input are recycled, so the caller must use only the returned
     * bitmap. Any Throwable makes the result null.
     */
    @TargetApi(17)
    public static Bitmap blurBitmap(Context context, Bitmap src) {
        float scaleFactor = 0.8f;
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        float radius = 25;
        Bitmap bitmap = null;
        try {
            // The scaled size rounds to the nearest pixel, so a 1000x500 source becomes 800x400.
            int width = Math.round(src.getWidth() * scaleFactor);
            int height = Math.round(src.getHeight() * scaleFactor);
            Bitmap inputBitmap = Bitmap.createScaledBitmap(src, width, height, false);
            // The output bitmap starts as a copy of the scaled input and is overwritten by the
            // blur result.
            bitmap = Bitmap.createBitmap(inputBitmap);

            //Instantiate a new Renderscript
            RenderScript rs = RenderScript.create(context);

            //Create an Intrinsic Blur Script using the Renderscript
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
            Allocation allIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation allOut = Allocation.createFromBitmap(rs, bitmap);

            //Set the radius of the blur
            blurScript.setRadius(radius);

            //Perform the Renderscript
            blurScript.setInput(allIn);
            blurScript.forEach(allOut);

            //Copy the final bitmap created by the out Allocation to the outBitmap
            allOut.copyTo(bitmap);

            // The RenderScript script and context are destroyed before the bitmaps are recycled;
            // these calls are skipped if an earlier step throws.
            blurScript.destroy();
            rs.destroy();
            src.recycle();
            inputBitmap.recycle();
        } catch (Throwable e) {
            bitmap = null;
        }
        //return the final blurred bitmap
        return bitmap;
    }

    /**
     * A null or finishing activity counts as not alive; the destroyed state is not checked.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context such as the
     * application.
     */
    public static Intent createViewIntent(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Replaces whatever MediaPlayerHolder is playing with a looping ringtone from a resource uri
     * of the app. The player is prepared asynchronously, with the holder's listener receiving
     * prepared, completion, error and buffering events. holder.playbackState advances through 1, 2
     * and 3 as setup proceeds. If any step throws, it is set to 10 and the player and uri are
     * cleared.
     */
    public static void playRingtone() {
        MediaPlayerHolder holder = MediaPlayerHolder.getInstance();
        Uri ringUri = Uri.parse("android.resource://com.live.veegopro.chat/2131820546");

        // Releasing first keeps only one MediaPlayer alive in the shared holder.
        holder.release();
        try {
            holder.mediaPlayer = new MediaPlayer();
            holder.uri = ringUri;
            holder.playbackState = 1;
            holder.mediaPlayer.setDataSource(MiApp.instance, ringUri);
            holder.playbackState = 2;
            holder.mediaPlayer.setLooping(true);
            holder.mediaPlayer.setOnCompletionListener(holder.listener);
            holder.mediaPlayer.setOnErrorListener(holder.listener);
            holder.mediaPlayer.setOnBufferingUpdateListener(holder.listener);
            holder.mediaPlayer.setOnPreparedListener(holder.listener);
            holder.mediaPlayer.prepareAsync();
            holder.playbackState = 3;

        } catch (Exception ex) {
            holder.playbackState = 10;
            holder.mediaPlayer = null;
            holder.uri = null;
            ex.printStackTrace();
        }
    }

    /**
     * Releases the shared holder's player, whatever started it.
     */
    public static void stopRingtone() {
        MediaPlayerHolder holder = MediaPlayerHolder.getInstance();
        holder.release();
    }

    /**
     * Builds a new list on each call in the fixed order heart, star, thumb, each with its on and
     * off drawables.
     */
    public static List<ReactionItem> getReactionItems() {
        ArrayList<ReactionItem> items = new ArrayList<>();
        items.add(new ReactionItem(R.drawable.heart_on, R.drawable.heart_off, ReactionType.Heart));
        items.add(new ReactionItem(R.drawable.star_on, R.drawable.star_off, ReactionType.Star));
        items.add(new ReactionItem(R.drawable.thumb_on, R.drawable.thumb_off, ReactionType.Thumb));
        return items;
    }

    /**
     * Shows bmp, or defBmp when bmp is null, fading alpha in linearly over 300 ms from 0. The
     * fallback image only reaches 0.5 opacity, while a real bmp reaches 1.
     */
    public static void showImageFadeIn(ImageView img, Bitmap defBmp, Bitmap bmp) {
        img.setAlpha(0.0F);
        Bitmap bitmap = bmp != null ? bmp : defBmp;
        img.setImageBitmap(bitmap);
        float startValue = 0.0F;
        float endValue = bmp != null ? 1.0F : 0.5F;
        ViewAnimations.alphaObjectAnimator(img, 300, new LinearInterpolator(), null, startValue, endValue).start();
    }

    /**
     * Created on the first call with the main Looper and reused afterwards.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Removing first means a runnable already queued but not yet run is replaced rather than
     * queued twice, so two quick calls with the same instance run it once.
     */
    public static void postToMain(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
        getMainHandler().postDelayed(runnable, 0L);
    }

    /**
     * Returns the avatar SessionManager derives from the profile of the chat currently selected in
     * ChatManager, or null when nothing is selected or it has no profile.
     */
    public static String getCurrentProfileJson() {
        ThreadItem contact = ChatManager.getInstance().currentSelection;
        UserProfile profile = contact == null ? null : contact.profile;
        return profile != null ? SessionManager.getProfileAvatar(profile) : null;
    }

    /**
     * Disposes each member not yet disposed; an exception from one is printed and the loop
     * continues. Null or empty sets are ignored, and the set itself is not cleared.
     */
    public static void disposeAll(Set<Disposable> disposableSet) {
        if (disposableSet != null && disposableSet.size() > 0) {
            for (Disposable disposable : disposableSet) {
                try {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Collects purchase fields as strings for reporting, storing the first SKU under both
     * "fb_iap_product_id" and "sku". A purchase with no SKUs skips those two keys, and a null
     * purchase gives an empty map.
     */
    public static Map<String, String> buildPurchaseParams(Purchase purchase) {
        HashMap<String, String> params = new HashMap<>();
        if (purchase != null) {
            if (!purchase.getSkus().isEmpty()) {
                params.put("fb_iap_product_id", purchase.getSkus().get(0));
                params.put("sku", purchase.getSkus().get(0));
            }
            params.put("orderId", purchase.getOrderId());
            params.put("fb_iap_purchase_token", purchase.getPurchaseToken());
            params.put("fb_iap_purchase_time", String.valueOf(purchase.getPurchaseTime()));
            params.put("fb_iap_subs_auto_renewing", String.valueOf(purchase.isAutoRenewing()));
            params.put("fb_iap_package_name", purchase.getPackageName());
        }
        return params;
    }

    /**
     * Returns a uniformly random element by advancing the iterator nextInt(size) steps; with three
     * elements and num 2 it skips two and returns the third. An empty set makes nextInt throw
     * IllegalArgumentException.
     */
    public static <T> T randomElement(Set<T> set, Random random) {
        int num = random.nextInt(set.size());
        Iterator<T> it = set.iterator();
        for (int i = 0; i < num && it.hasNext(); i++) {
            it.next();
        }
        return it.next();
    }

    /**
     * Standard Base64 encoding with '=' padding. The input is zero-padded to a multiple of three
     * bytes, each 3-byte group becomes four characters, and the characters produced only by
     * padding are replaced by '='.
     */
    public static String base64Encode(byte[] data) {
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
        StringBuilder sb = new StringBuilder();
        int len;
        // len counts the zero bytes added: 4 input bytes give len 2, padding to 6 bytes and 8
        // characters, of which the last 2 become "==".
        if (data.length % 3 != 0) {
            len = 3 - data.length % 3;
        } else {
            len = 0;
        }
        data = Arrays.copyOf(data, data.length + len);
        for (int i = 0; i < data.length; i += 3) {
            // Packs three bytes into a 24-bit value; & 0xFF stops sign extension of negative
            // bytes.
            int j = ((data[i] & 0xFF) << 16) + ((data[i + 1] & 0xFF) << 8) + (data[i + 2] & 0xFF);
            sb.append(chars[(j >> 18) & 0x3F]);
            sb.append(chars[(j >> 12) & 0x3F]);
            sb.append(chars[(j >> 6) & 0x3F]);
            sb.append(chars[j & 0x3F]);
        }
        // Drops the len characters produced from padding and appends the same number of '='.
        return sb.substring(0, sb.length() - len) + "==".substring(0, len);
    }

    /**
     * Base32 encoding with the alphabet 0–9 then A–V, plus '=' padding. Each 5-byte group is
     * packed into a 40-bit long and cut into eight 5-bit indexes, most significant first.
     */
    public static String base32Encode(byte[] data) {
        char[] chars = "0123456789ABCDEFGHIJKLMNOPQRSTUV".toCharArray();
        StringBuilder sb = new StringBuilder();
        // Number of padding characters for the final group, from the remainder of length / 5.
        // Remainder 0 gives 0, 1 gives (int) 6.4 = 6, 2 gives 4, 3 gives 3 and 4 gives 1. The same
        // count of zero bytes is appended, which is enough for the last group's five reads.
        int len = (int) ((8 - (data.length % 5) * 1.6) % 8);
        int dataLength = data.length;
        data = Arrays.copyOf(data, data.length + len);
        // The loop bound is the unpadded length, so only groups that start within real data are
        // encoded.
        for (int i = 0; i < dataLength; i += 5) {
            // The (long) casts keep the 32-bit shift of the first byte from wrapping in int
            // arithmetic.
            long j = (((long) (data[i ] & 0xFF)) << 32) + (((long) (data[i + 1] & 0xFF)) << 24) +
                    (((long) (data[i + 2] & 0xFF)) << 16) +
                    (((long) (data[i + 3] & 0xFF)) << 8) + (data[i + 4] & 0xFF);
            sb.append(chars[(((int) (j >> 35)) & 0x1F)]);
            sb.append(chars[(((int) (j >> 30)) & 0x1F)]);
            sb.append(chars[(((int) (j >> 25)) & 0x1F)]);
            sb.append(chars[(((int) (j >> 20)) & 0x1F)]);
            sb.append(chars[(((int) (j >> 15)) & 0x1F)]);
            sb.append(chars[(((int) (j >> 10)) & 0x1F)]);
            sb.append(chars[(((int) (j >> 5)) & 0x1F)]);
            sb.append(chars[(((int) j) & 0x1F)]);
        }
        // Strips the characters coming from padding and appends as many '='. Two input bytes give
        // one group of 8 characters, of which 4 stay and "====" follows.
        return sb.substring(0, sb.length() - len) + "======".substring(0, len);
    }

    /**
     * Returns the bundle's "source" string, or "no_source" for a null bundle or a missing or empty
     * value.
     */
    public static String getSourceFromBundle(Bundle bundle) {
        String source = bundle == null ? null : bundle.getString("source");
        if (TextUtils.isEmpty(source)) {
            source = "";
        }
        if (TextUtils.isEmpty(source)) {
            source = "no_source";
        }
        return source;
    }

    /**
     * Normalises an entrance source name. Exactly "match_goddess" becomes "goddess_wall", and any
     * other value containing "match" becomes "quick_match". "goddess_wall" is kept, "friends"
     * becomes "friend", and empty or anything else becomes "video_chat". For example
     * "random_match" gives "quick_match", and "profile" gives "video_chat".
     */
    public static String mapEntranceSource(String sourceType) {
        if (TextUtils.isEmpty(sourceType) || !sourceType.equals("match_goddess")) {
            if (!TextUtils.isEmpty(sourceType) && sourceType.contains("match")) {
                sourceType = "quick_match";
            } else if (TextUtils.isEmpty(sourceType)) {
                sourceType = "video_chat";
            } else {
                switch (sourceType) {
                    case "goddess_wall":
                        break;
                    case "friends":
                        sourceType = "friend";
                        break;
                    default:
                        sourceType = "video_chat";
                        break;
                }
            }
        } else {
            sourceType = "goddess_wall";
        }
        return sourceType;
    }

    // Newest message first; the given entity is placed ahead of the others.
    public static int compareContacts(ThreadItem contact1, ThreadItem contact2, String currentUserEntityId) {
        String advisor = currentUserEntityId;
        if (TextUtils.equals(contact1.entityId, advisor)) {
            return -1;
        }
        // contact2 is sent after contact1 when it is the given entity or the pay help service
        // account; the pay help check applies only on this side.
        if (TextUtils.equals(contact2.entityId, advisor) || TextUtils.equals(contact2.entityId, XMPPManager.shared().getPayHelpServiceName())) {
            return 1;
        }
        // Threads without a last message sort as if stamped 1000 ms. With time1 5000 and time2
        // 3000 the difference is negative, giving -1, so contact1 comes first.
        long time1 = contact1.contact != null ? contact1.contact.timestamp : 1000L;
        long time2 = contact2.contact != null ? contact2.contact.timestamp : 1000L;
        long compare = time2 - time1;
        if (compare > 0) {
            return 1;
        }
        return compare < 0 ? -1 : 0;
    }

    /**
     * Returns the profile of the thread member whose entity id equals the thread's own entity id,
     * or null if none. thread must not be null, and a null user list is treated as empty.
     */
    public static UserProfile getUserProfile(co.weldania.core.dao.Thread thread) {
        Collection<User> threadUsers = nonNullCollection(thread.getUsers());
        for (User u : threadUsers) {
            if (u.getEntityID().equals(thread.getEntityID())) {
                return UserProfile.convert(u);
            }
        }
        return null;
    }

    /**
     * Linear search across all props from getAllProps, which rebuilds the list from main info on
     * every call. Returns null when no prop matches or main info is unusable.
     */
    public static VCProto.VPBProp findPropById(String propId) {
        List<VCProto.VPBProp> allProps = getAllProps();
        for (int index = 0; index < allProps.size(); index++) {
            VCProto.VPBProp prop = allProps.get(index);
            if (TextUtils.equals(propId, prop.id)) {
                return prop;
            }
        }
        return null;
    }

    /**
     * A gift message keeps the prop id in its url field, so the match is on url against prop id.
     */
    public static VCProto.VPBProp findPropForMessage(MediaMessage mediaMessage) {
        if (mediaMessage == null) {
            return null;
        }
        List<VCProto.VPBProp> allProps = getAllProps();
        for (int index = 0; index < allProps.size(); index++) {
            VCProto.VPBProp vpbProp = allProps.get(index);
            if (TextUtils.equals(mediaMessage.url, vpbProp.id)) {
                return vpbProp;
            }
        }
        return null;
    }

    /**
     * Fills display data from the matching prop into fields the message class declares under other
     * names: price into width, title into path and icon path into thumbnailUrl. Only the first
     * match is used. With no match, or a null message, the argument is returned unchanged.
     */
    public static MediaMessage enrichGiftMessage(MediaMessage mediaMessage) {
        if (mediaMessage == null) {
            return mediaMessage;
        }
        List<VCProto.VPBProp> allProps = getAllProps();
        for (int index = 0; index < allProps.size(); index++) {
            VCProto.VPBProp vpbProp = allProps.get(index);
            if (TextUtils.equals(mediaMessage.url, vpbProp.id)) {
                mediaMessage.width = vpbProp.gemsPrice;
                mediaMessage.path = vpbProp.title;
                mediaMessage.thumbnailUrl = PropResourceCache.getIconPath(vpbProp);
                break;
            }
        }
        return mediaMessage;
    }

    /**
     * Same enrichment as enrichGiftMessage for the translatable media variant: title, icon path
     * and price go into path, thumbnailUrl and width.
     */
    public static TranslatableMediaMessage enrichPropMessage(TranslatableMediaMessage translatableMediaMessage) {
        if (translatableMediaMessage == null) {
            return translatableMediaMessage;
        }
        List<VCProto.VPBProp> allProps = getAllProps();
        for (int index = 0; index < allProps.size(); index++) {
            VCProto.VPBProp vpbProp = allProps.get(index);
            if (TextUtils.equals(translatableMediaMessage.url, vpbProp.id)) {
                translatableMediaMessage.path = vpbProp.title;
                translatableMediaMessage.thumbnailUrl = PropResourceCache.getIconPath(vpbProp);
                translatableMediaMessage.width = vpbProp.gemsPrice;
                break;
            }
        }
        return translatableMediaMessage;
    }

    /**
     * Returns the response's non-null prop categories in order; a null response or a status other
     * than 1 gives an empty list. The list is new, but the category objects are the response's
     * own.
     */
    public static List<VCProto.PropCategory> getPropCategories(VCProto.MainInfoResponse resp) {
        ArrayList<VCProto.PropCategory> list = new ArrayList<>();
        if (resp == null || resp.status != 1) {
            return list;
        }
        if (resp.propCategories != null && resp.propCategories.length > 0) {
            for (VCProto.PropCategory propCategory : resp.propCategories) {
                if (propCategory != null) {
                    list.add(propCategory);
                }
            }
        }
        return list;
    }

    /**
     * Like filterActivePropCategories, but a prop must also have an empty showArea, or an id equal
     * to a non-empty returnAreaName, before its isActive flag counts. With a null returnAreaName
     * only active props without showArea remain. The same in-place replacement of vpbProps
     * applies.
     */
    public static List<VCProto.PropCategory> filterPropCategories(VCProto.MainInfoResponse resp, String returnAreaName) {
        List<VCProto.PropCategory> propCategoryList = ChatHelper.getPropCategories(resp);
        Iterator<VCProto.PropCategory> iterator = propCategoryList.iterator();
        while (iterator.hasNext()) {
            VCProto.PropCategory category = iterator.next();
            if (category != null && category.vpbProps != null && category.vpbProps.length > 0) {
                ArrayList<VCProto.VPBProp> propArrayList = new ArrayList<>();
                for (VCProto.VPBProp vpbProp : category.vpbProps) {
                    if (vpbProp != null && (TextUtils.isEmpty(vpbProp.showArea) || (!TextUtils.isEmpty(returnAreaName) && TextUtils.equals(returnAreaName, vpbProp.id)))) {
                        if (vpbProp.isActive) {
                            propArrayList.add(vpbProp);
                        }
                    }
                }
                if (propArrayList.size() > 0) {
                    category.vpbProps = propArrayList.toArray(new VCProto.VPBProp[propArrayList.size()]);
                } else {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
        return propCategoryList;
    }

    /**
     * Flattens each non-null prop of each category from the current main info, provided its status
     * is 1. A new list is built on each call.
     */
    public static List<VCProto.VPBProp> getAllProps() {
        ArrayList<VCProto.VPBProp> list = new ArrayList<>();
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        if (mainInfo == null || mainInfo.status != 1) {
            return list;
        }
        if (mainInfo.propCategories != null) {
            for (VCProto.PropCategory category : mainInfo.propCategories) {
                VCProto.VPBProp[] props = category.vpbProps;
                if (props != null) {
                    for (VCProto.VPBProp prop : props) {
                        if (prop != null) {
                            list.add(prop);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Builds the material list for one type, headed by a synthetic "none material" entry with
     * priority -1. Its downloadUrl is the ic_none resource id as text, which isNoneDrawable
     * recognises. The real materials follow category by category in server order.
     */
    public static List<VCProto.Material> getMaterialsByType(MaterialType materialType) {
        VCProto.MainInfoResponse resp = SessionManager.getInstance().getMainInfo();
        List<VCProto.Material> list = new ArrayList<>();
        VCProto.Material none = new VCProto.Material();
        none.id = "none material";
        none.priority = -1;
        none.downloadUrl = String.valueOf(R.drawable.ic_none);
        list.add(none);
        List<VCProto.MaterialCategory> materialCategories = filterMaterialCategories(materialType, resp);
        for (VCProto.MaterialCategory materialCategory : materialCategories) {
            list.addAll(new ArrayList<>(Arrays.asList(materialCategory.materials)));
        }
        return list;
    }

    /**
     * Inflates R.layout.toast through data binding, sets its label to message and wraps it in a
     * Toast with the given gravity and duration; the caller must call show.
     */
    public static Toast createToast(Context context, String message, int gravity, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TitleBinding4 binding = (TitleBinding4) DataBindingUtil.bind(inflater.inflate(R.layout.toast, null));
        binding.setLabel(message);

        Toast toast = new Toast(context);
        toast.setView(binding.getRoot());
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Centered variant of createToast.
     */
    public static Toast makeToast(Context context, String message, int duration) {
        return createToast(context, message, Gravity.CENTER, duration);
    }

    /**
     * Resolves the string resource first, then builds the same centered toast.
     */
    public static Toast makeToastRes(Context context, int stringRes, int duration) {
        String text = context.getString(stringRes);
        return createToast(context, text, Gravity.CENTER, duration);
    }

    /**
     * Shows a non-cancellable dialog explaining why a permission is needed, with a button that
     * opens the app's details page in system settings. The message follows the first missing
     * permission in the order camera, audio, storage, SMS. Any other list, or null, uses the
     * camera text.
     */
    public static void showPermissionDialog(Context context, List<String> missingPermissions) {
        String message = "";
        if (missingPermissions != null) {
            if (missingPermissions.contains(Manifest.permission.CAMERA)) {
                message = context.getString(R.string.permission_camera_prompt, context.getString(R.string.app_name));
            } else if (missingPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
                message = context.getString(R.string.permission_audio_prompt, context.getString(R.string.app_name));
            } else if (missingPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || missingPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                message = context.getString(R.string.permission_storage_prompt, context.getString(R.string.app_name));
            } else if (missingPermissions.contains(Manifest.permission.SEND_SMS) || missingPermissions.contains(Manifest.permission.RECEIVE_SMS)) {
                message = context.getString(R.string.permission_sms_prompt, context.getString(R.string.app_name));
            } else {
                message = context.getString(R.string.permission_camera_prompt, context.getString(R.string.app_name));
            }
        } else {
            message = context.getString(R.string.permission_camera_prompt, context.getString(R.string.app_name));
        }

        final DialogButtonsBinding binding = (DialogButtonsBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_permission_settings, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(binding.getRoot());
        final Dialog dialog = builder.create();
        // A transparent window background means only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        binding.tvMessage.setText(message);
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the system app-details screen for the package named in the uri built
                // below; the dialog is dismissed after the activity starts.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", "com.live.veegopro.chat", null);
                intent.setData(uri);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Dismisses each non-null showing dialog. IllegalArgumentException and BadTokenException,
     * which dismiss can raise when the window is already gone, are swallowed so the remaining
     * dialogs are still handled.
     */
    public static void dismissDialogs(AlertDialog... dialogs) {
        if (dialogs.length > 0) {
            for (AlertDialog dialog : dialogs) {
                if (dialog != null) {
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException exception) {
                    } catch (WindowManager.BadTokenException e) {
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget: subscribes on io, delivers on main, ignores items and sends any error to
     * RxJavaPlugins' global error handler through ON_ERROR_MISSING.
     */
    public static <T> Disposable applyIoMainSchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING);
    }

    /**
     * Runs completable on io and calls onComplete or onError on the main thread.
     */
    public static Disposable subscribeIo(Completable completable, Action onComplete, Consumer<Throwable> onError) {
        return completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onComplete, onError);
    }

    /**
     * Base form of the subscribe helpers: upstream work on io, callbacks on the Android main
     * thread. Most other helpers here delegate to it or repeat this chain.
     */
    public static <T> Disposable subscribeSimple(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * compose sits after observeOn, so the lifecycle transformer acts on the main-thread side of
     * the chain; errors go to EmptyErrorConsumer.
     */
    public static <T> Disposable subscribeWithConsumer(Observable<T> observable,
                                                       LifecycleTransformer<T> lifecycleProvider, Consumer<T> onSuccess) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider)
                .subscribe(onSuccess, new EmptyErrorConsumer());
    }

    /**
     * A null lifecycleProvider falls back to subscribeSimple without lifecycle binding.
     */
    public static <T> Disposable subscribeOrDefault(Observable<T> observable,
                                                    LifecycleTransformer<T> lifecycleProvider,
                                                    Consumer<T> onSuccess,
                                                    Consumer<Throwable> onError) {
        if (lifecycleProvider == null) {
            return subscribeSimple(observable, onSuccess, onError);
        }
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider)
                .subscribe(onSuccess, onError);
    }

    /**
     * Errors go to EmptyErrorConsumer rather than to a caller callback.
     */
    public static <T> Disposable subscribeWithErrorLog(Observable<T> observable, Consumer<T> onSuccess) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, new EmptyErrorConsumer());
    }

    /**
     * Four-argument subscribe with an empty onSubscribe consumer, so onComplete is called when the
     * source finishes.
     */
    public static <T> Disposable subscribeWithComplete(Observable<T> observable,
                                                       Consumer<T> onNext,
                                                       Consumer<Throwable> onError,
                                                       Action onComplete) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete, Functions.emptyConsumer());
    }

    /** subscribeWithErrorLog under the name some callers use. */
    public static <T> Disposable subscribe(Observable<T> observable, Consumer<T> onNext) {
        return subscribeWithErrorLog(observable, onNext);
    }

    /** subscribeSimple under the name some callers use. */
    public static <T> Disposable subscribe(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        return subscribeSimple(observable, onNext, onError);
    }

    /** subscribeWithConsumer under the name some callers use. */
    public static <T> Disposable subscribe(Observable<T> observable, LifecycleTransformer<T> lifecycleProvider,
                                           Consumer<T> onNext) {
        return subscribeWithConsumer(observable, lifecycleProvider, onNext);
    }

    /** subscribeOrDefault under the name some callers use. */
    public static <T> Disposable subscribe(Observable<T> observable, LifecycleTransformer<T> lifecycleProvider,
                                           Consumer<T> onNext, Consumer<Throwable> onError) {
        return subscribeOrDefault(observable, lifecycleProvider, onNext, onError);
    }

    /**
     * Alias of subscribeSimple.
     */
    public static <T> Disposable subscribeWithError(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        return subscribeSimple(observable, onNext, onError);
    }

    /**
     * Like subscribeSimple, but the subscription ends when destroySignal emits (a screen's
     * destroy observable), so results arriving after teardown are dropped.
     */
    public static <T> Disposable subscribeUntilDestroy(Observable<T> observable, Observable<?> destroySignal,
                                                       Consumer<T> onNext, Consumer<Throwable> onError) {
        return subscribeSimple(observable.takeUntil(destroySignal), onNext, onError);
    }

    /**
     * Alias of subscribeUntilDestroy.
     */
    public static <T> Disposable subscribeWithLifecycle(Observable<T> observable, Observable<?> destroySignal,
                                                        Consumer<T> onNext, Consumer<Throwable> onError) {
        return subscribeUntilDestroy(observable, destroySignal, onNext, onError);
    }

    /** Tells the listeners that the thread with this peer changed (e.g. it became a friend). */
    public static void refreshThread(String jid) {
        // Looks up the stored thread whose entity id is jid and posts a threadUpdated event on the
        // client's event stream; nothing is posted when no thread is stored.
        co.weldania.core.dao.Thread thread = DaoCore.fetchEntityWithEntityID(co.weldania.core.dao.Thread.class, jid);
        if (thread != null) {
            ApiClient2.events().source().onNext(ChatEvent.threadUpdated(thread));
        }
    }

    /**
     * Reads a UTF-8 asset line by line and returns its content, or null when the asset cannot be
     * read. Line breaks are dropped, so a file with lines "a" and "b" gives "ab".
     */
    public static String readAssetText(Context context, String filePath) {
        StringBuilder builder = new StringBuilder();
        BufferedReader bfReader = null;
        try {
            bfReader = new BufferedReader(new InputStreamReader(context.getAssets().open(filePath), "UTF-8"));
            String line;
            while ((line = bfReader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bfReader != null) {
                try {
                    bfReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Code 1 gives "facebook", 2 gives "google" and 4 gives "visitor"; any other code gives an
     * empty string.
     */
    public static String getLoginTypeName(int loginType) {
        switch (loginType) {
            case 1:
                return "facebook";
            case 4:
                return "visitor";
            case 2:
                return "google";
        }
        return "";
    }

    /**
     * Guest means the stored user info has role 1; with no user info loaded this is false.
     */
    public static boolean isGuestUser() {
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        return userInfo != null && userInfo.role == 1;
    }

    /**
     * False for null, empty or whitespace-only strings.
     */
    public static boolean isNotBlank(String string) {
        if (string == null || string.trim().length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Empty string when no user is signed in.
     */
    public static String getCurrentUserAvatarUrl() {
        User thisUser = ApiClient2.currentUser();
        return thisUser == null ? "" : thisUser.getAvatarURL();
    }

    /**
     * Parses each stored version string as an int, so a non-numeric entry throws
     * NumberFormatException. A missing set gives an empty list, and the order follows the stored
     * set's iteration.
     */
    public static List<Integer> getNeverRemindVersions() {
        List<Integer> versions = new ArrayList<>();
        for (String version : nonNullCollection(AppConfig.getInstance()
                .getStringSetConfig("versions_never_remind"))) {
            versions.add(Integer.parseInt(version));
        }
        return versions;
    }

    public static List<Integer> getNeverShowNotificationVersions() {
        List<Integer> versions = new ArrayList<>();
        for (String version : nonNullCollection(AppConfig.getInstance()
                .getStringSetConfig("versions_notification_never_show"))) {
            versions.add(Integer.parseInt(version));
        }
        return versions;
    }

    /**
     * Adds version as a string to the "versions_notification_never_show" set, writes it
     * synchronously with commit, and returns the set parsed back; 305 is stored as "305". A null
     * or empty stored set is replaced with a new HashSet first.
     */
    public static List<Integer> addNeverShowVersion(int version) {
        Set<String> availableVersions = AppConfig.getInstance().
                getStringSetConfig("versions_notification_never_show");
        if (availableVersions == null || availableVersions.isEmpty()) {
            availableVersions = new HashSet<>();
        }
        availableVersions.add("" + version);
        AppConfig.getInstance().prefs
                .edit()
                .putStringSet("versions_notification_never_show", availableVersions)
                .commit();

        return getNeverShowNotificationVersions();
    }

    /**
     * Disables push first, then CallbackHolder carries on with the logout steps; lifecycleProvider
     * is passed to both API calls.
     */
    public static void disablePushAndLogout(LifecycleTransformer lifecycleProvider,
                                            final ApiCallback<Void> callback) {
        ApiHelper.disablePush(lifecycleProvider, new CallbackHolder(lifecycleProvider, callback));
    }

    /**
     * After push is off: an anchor goes offline, then the XMPP logout runs and reports success to
     * callback whatever its outcome (ForwardingCallback).
     */
    public static class CallbackHolder implements ApiCallback<Void> {
        /**
         * Lifecycle binding reused for the XMPP logout started in onSuccess.
         */
        public final LifecycleTransformer lifecycleProvider;
        /**
         * Caller's callback; a push-disable failure reaches it directly through onFail.
         */
        public final ApiCallback<Void> callback;

        public CallbackHolder(LifecycleTransformer lifecycleProvider, ApiCallback<Void> callback) {
            this.lifecycleProvider = lifecycleProvider;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Void aVoid) {
            if (SessionManager.isCurrentUserAnchor()) {
                AnchorStatusManager.getInstance().setStatus(PresenceState.offline, 0, "");
            }
            ApiHelper.logoutXMPP(lifecycleProvider, new ForwardingCallback(this));
        }

        /**
         * A push-disable failure ends the chain here: the XMPP logout is not attempted and
         * callback gets the error.
         */
        @Override
        public void onFail(String error) {
            callback.onFail(error);
        }
    }

    /**
     * Requires both jid and vcToken to be non-empty.
     */
    public static boolean isUserInfoValid(VCProto.UserInfo userInfo) {
        return userInfo != null && !TextUtils.isEmpty(userInfo.jid) && !TextUtils.isEmpty(userInfo.vcToken);
    }

    /**
     * True for any id once the "has_processed_relation_upgrade" flag is set. Otherwise it is true
     * only for the fixed assist account id, the configured help service, or a peer UIHelper
     * reports as a friend.
     */
    public static boolean isFriendOrHelpAccount(String userId) {
        if (AppConfig.getInstance().getBooleanConfig("has_processed_relation_upgrade")) {
            return true;
        }
        if (TextUtils.equals(userId, "assist.service.example") || TextUtils.equals(userId, ServiceConfig.instance.getHelpService())) {
            return true;
        }
        return UIHelper.isFriend(userId);
    }

    /**
     * Builds R.string.friend_paid_tip with the first 'X' shown as an 18dp paid-user icon. Every
     * 'X' becomes a space, but only the first one's position carries the ImageSpan; "Send X now"
     * gets the icon at index 5. With no 'X', indexOf gives -1, Math.max turns it into 0, and the
     * icon covers the first character.
     */
    public static SpannableStringBuilder getPaidTipText() {
        String text = MiApp.instance.getResources().getString(R.string.friend_paid_tip);
        int index = Math.max(0, text.indexOf("X"));
        text = text.replace("X", " ");
        Drawable draw = MiApp.instance.getResources().getDrawable(R.drawable.ic_profile_paid_user);
        int textSize = AppUtils.dipToPx(18);
        draw.setBounds(0, 0, textSize, textSize);
        ImageSpan span = new ImageSpan(draw, ImageSpan.ALIGN_BOTTOM);
        SpannableStringBuilder spanString = new SpannableStringBuilder(text);
        spanString.setSpan(span, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * ColorStateList picks the first state set that matches, so the disabled rows come first and
     * the plain checked and unchecked rows last as catch-alls. For an opaque color the
     * subtractions lower only the alpha byte: 0xFF112233 - 0xE1000000 = 0x1E112233 (alpha 30), and
     * - 0xD0000000 gives alpha 47. The unchecked states use fixed translucent black.
     */
    public static ColorStateList createCheckedColorList(int color) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_checked, android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_checked, android.R.attr.state_pressed},
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked},
        };
        return new ColorStateList(states, new int[]{
                color - 0xe1000000,
                0x10000000,
                color - 0xd0000000,
                0x20000000,
                color - 0xd0000000,
                0x20000000,
        });
    }

    /**
     * Rows are matched first to last as in createCheckedColorList. The input is expected opaque,
     * since the alphas come from subtracting from 0xFF: 0xAA leaves 85 and 0x99 leaves 102. The
     * checked state forces full opacity with | 0xff000000, and unchecked and disabled-unchecked
     * use fixed light and mid grey.
     */
    public static ColorStateList createPressedColorList(int color) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_pressed, -android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed, android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked},
        };
        return new ColorStateList(states, new int[]{
                color - 0xaa000000,
                0xffbababa,
                color - 0x99000000,
                color - 0x99000000,
                color | 0xff000000,
                0xffeeeeee,
        });
    }

    /**
     * Returns list itself when non-null, else a new empty ArrayList, so callers can loop without a
     * null check.
     */
    public static <T> Collection<T> nonNullCollection(Collection<T> list) {
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    /**
     * Falls back to "app_receiver" when the call or its source is missing.
     */
    public static String getCallSource(Call call) {
        if (call != null && !TextUtils.isEmpty(call.getSource())) {
            return call.getSource();
        }
        return "app_receiver";
    }

    /**
     * A lookup failure is printed and treated as no call, which gives the default source.
     */
    public static String getCallSourceById(String conferenceId) {
        Call call = null;
        try {
            call = XMPPCallManager.shared().getCallById(conferenceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ChatHelper.getCallSource(call);
    }

    /**
     * Hides each view without forcing an update and with no callback; returns whether any view
     * asked for a relayout.
     */
    public static boolean hideAllViews(AbsWidgetView... views) {
        return ChatHelper.hideViews(false, null, views);
    }

    /**
     * Calls hideView on every view, not stopping at the first true, and returns true if any
     * returned true. Null or empty varargs give false.
     */
    public static boolean hideViews(boolean forceUpdate, Callback<Boolean> callbackWhenNeedHide,
                                    AbsWidgetView... views) {
        if (views != null && views.length > 0) {
            boolean needReLayout = false;
            for (AbsWidgetView widgetView : views) {
                if (widgetView.hideView(callbackWhenNeedHide, forceUpdate)) {
                    needReLayout = true;
                }
            }
            return needReLayout;
        }
        return false;
    }

    /**
     * Whole seconds since time on the elapsedRealtime clock, rounded up: 1500 ms gives 2, and
     * exactly 1000 ms gives 1. A time of 0 or less, or one ahead of now, gives 0.
     */
    public static long getElapsedSeconds(long time) {
        long millisecond = time > 0 ? Math.max(0, SystemClock.elapsedRealtime() - time) : 0;
        return (long) Math.ceil(millisecond / 1000.0F);
    }

    /**
     * 2,500,000 microseconds give 2.5.
     */
    public static double microsToSeconds(long micros) {
        return micros / 1E06;
    }

    /**
     * Always returns 0 and reads nothing.
     */
    public static double mapRangeUnused() {
        return 0;
    }

    /**
     * First album entry of the profile, or null for a null profile or no albums.
     */
    public static String getFirstAlbum(UserProfile profile) {
        if (profile == null) {
            return null;
        } else if (profile.getAlbums() == null || profile.getAlbums().size() <= 0) {
            return null;
        }
        return profile.getAlbums().get(0);
    }

    /**
     * Fills contact from the current row of a cursor, which must already be positioned and contain
     * THREAD_ID, USER_ID, UNREAD and METADATA, plus the message columns when includeMessageFields
     * is true. Without message fields, only the ids, type Normal, unreadCount 0 and profile are
     * set. Otherwise a MessageItem subclass chosen from TYPE is filled from TEXT parsed as JSON
     * and becomes contact.contact.
     */
    public static ThreadItem parseMessageFromCursor(Cursor cursor, ThreadItem contact, long receiverId, boolean includeMessageFields) {
        int dindex = cursor.getColumnIndex("THREAD_ID");

        final int userEntityIdIndex = cursor.getColumnIndex("USER_ID");
        final int typeIndex = cursor.getColumnIndex("TYPE");
        final int unreadIdIndex = cursor.getColumnIndex("UNREAD");

        // getColumnIndex returns -1 for an absent column, so each read assumes the query selected
        // that column.
        final long threadId = cursor.getLong(dindex);
        final String userId = cursor.getString(userEntityIdIndex);

        // UNREAD is read only with message fields; otherwise unreadCount stays 0.
        int unreadCount = includeMessageFields ? cursor.getInt(unreadIdIndex) : 0;

        contact.entityId = userId;
        contact.threadId = threadId;
        contact.type = ThreadType.Normal;
        if (includeMessageFields) {
            final int textIndex = cursor.getColumnIndex("TEXT");

            final String text = cursor.getString(textIndex);
            final int type = cursor.getInt(typeIndex);

            // TYPE column: 0/23 text, 2 picture, 3 voice, 6 sticker, 10-12 calls, 13 gift,
            // 16 short video, 17 invite, 18 manager message, 19 demand gift, 22 reply, 401 friends action.
            // A text row is a TextMessage, the class the conversation list shows texts as.
            final MessageItem item;
            switch (type) {
                case 0:
                    item = new TextMessage(null);
                    break;
                case 6:
                    item = new CardMessage();
                    break;
                case 401:
                    item = new TranslatableMessage();
                    break;
                case 2:
                    item = new PictureMessage();
                    break;
                case 3:
                    item = new FileMessage();
                    break;
                case 22:
                    item = new ReplyMessage();
                    break;
                case 23:
                    item = new TextMessage(null);
                    break;
                case 10:
                case 11:
                case 12:
                    item = new TimedMessage();
                    break;
                case 13:
                    item = new TranslatableMediaMessage();
                    break;
                case 16:
                    item = new VideoMessage();
                    break;
                case 17:
                    item = new ImageMessage();
                    break;
                case 18:
                    item = new LinkMessage();
                    break;
                case 19:
                    item = new MediaMessage();
                    break;
                default:
                    item = new TextMessage(null);
                    break;
            }

            final int entityIdIndex = cursor.getColumnIndex("ENTITY_ID");
            final int senderIdIndex = cursor.getColumnIndex("SENDER_ID");
            final int translateTextIndex = cursor.getColumnIndex("TRANSLATE_TEXT_SNS");
            final int pathIndex = cursor.getColumnIndex("RESOURCES_PATH");
            final int thumbPathIndex = cursor.getColumnIndex("THUMBNAIL_RESOURCES_PATH");
            final int dateIndex = cursor.getColumnIndex("DATE");
            final int statusIndex = cursor.getColumnIndex("STATUS");
            final int isPlayedIndex = cursor.getColumnIndex("IS_PLAYED_SNS");

            final String entityId = cursor.getString(entityIdIndex);
            final long senderId = cursor.getLong(senderIdIndex);
            final String translateText = cursor.getString(translateTextIndex);
            final String resPath = cursor.getString(pathIndex);
            final String thumbPath = cursor.getString(thumbPathIndex);
            final long timestamp = cursor.getLong(dateIndex);
            int msgStatus = 0;
            // A failed STATUS read leaves 0, which the status mapping below turns into SendSuccess
            // for a sent row.
            try {
                msgStatus = cursor.getInt(statusIndex);
            } catch (Exception ignored) {
            }

            // TEXT normally holds a JSON payload. Empty or non-JSON text leaves jsonObject null,
            // and optJsonValue then returns an empty string for every key.
            JSONObject jsonObject = null;
            try {
                if (!TextUtils.isEmpty(text)) {
                    jsonObject = new JSONObject(text);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sent rows are those whose SENDER_ID equals the id passed as receiverId; each
            // Sent/Received type choice below depends on this.
            boolean sentByCurrentUser = senderId == receiverId;

            // This second switch fills the class picked above, and each cast relies on the first
            // switch pairing the same type with that class. Type 23 has no case here and takes the
            // default text branch.
            switch (type) {
                case 0: {
                    final BaseTranslatableMessage message = (BaseTranslatableMessage) item;
                    message.type = sentByCurrentUser ? MessageType.SentText : MessageType.ReceivedText;
                    message.text = (String) optJsonValue("text", jsonObject);
                    message.translatedText = translateText;
                    if (ChatHelper.isNotBlank(translateText)) {
                        message.translateState = TranslateState.TranslateSuccess;
                    } else {
                        message.translateState = TranslateState.NoTranslate;
                    }
                    message.sourceLang = (String) optJsonValue("text-action", jsonObject);
                    message.targetLang = (String) optJsonValue("text-jid", jsonObject);
                    message.isTranslated = getJsonBooleanValue("contain-sensitive", jsonObject);
                    break;
                }
                case 401: {
                    final TranslatableMessage message = (TranslatableMessage) item;
                    message.type = MessageType.FriendsAction;
                    message.text = (String) optJsonValue("text", jsonObject);
                    break;
                }
                case 6: {
                    final CardMessage message = (CardMessage) item;
                    message.url = (String) optJsonValue("sticker-url", jsonObject);
                    message.title = (String) optJsonValue("res-id", jsonObject);
                    message.type = sentByCurrentUser ? MessageType.SentSticker : MessageType.ReceivedSticker;
                    message.imageUrl = (String) optJsonValue("text", jsonObject);
                    break;
                }
                case 18: {
                    final LinkMessage linkMessage = (LinkMessage) item;
                    linkMessage.type = MessageType.ManagerMsg;
                    linkMessage.url = (String) optJsonValue("text", jsonObject);
                    linkMessage.title = (String) optJsonValue("message-title", jsonObject);
                    linkMessage.description = (String) optJsonValue("text-action", jsonObject);
                    if (optJsonValue("message-pop", jsonObject) instanceof Boolean) {
                        linkMessage.isSent = (Boolean) optJsonValue("message-pop", jsonObject);
                    }
                    break;
                }
                case 2: {
                    final PictureMessage imageMessage = (PictureMessage) item;
                    imageMessage.type = sentByCurrentUser ? MessageType.SentPicture : MessageType.ReceivedPicture;
                    imageMessage.thumbnailPath = thumbPath;
                    imageMessage.thumbnailUrl = "" + optJsonValue("thumbnail-url", jsonObject);
                    imageMessage.path = resPath;
                    imageMessage.url = "" + optJsonValue("image-url", jsonObject);
                    break;
                }
                case 3: {
                    final FileMessage fileMessage = (FileMessage) item;
                    fileMessage.type = sentByCurrentUser ? MessageType.SentVoice : MessageType.ReceivedVoice;
                    fileMessage.size = Long.parseLong((String) optJsonValue("audio-length", jsonObject));
                    fileMessage.isDownloaded = false;
                    fileMessage.path = resPath;
                    fileMessage.url = "" + optJsonValue("audio-url", jsonObject);
                    break;
                }
                case 10:
                case 11:
                case 12: {
                    final TimedMessage timedMessage = (TimedMessage) item;
                    timedMessage.type = sentByCurrentUser ? MessageType.SentVideoCall : MessageType.ReceivedVideoCall;
                    // For type 10 the raw TEXT, not the JSON, is read as a number into timestamp2.
                    // Blank text leaves the default, and unparsable text sets 0.
                    if (type == 10) {
                        timedMessage.type2 = 0;
                        try {
                            if (ChatHelper.isNotBlank(text)) {
                                timedMessage.timestamp2 = Long.parseLong(text);
                            }
                        } catch (Exception e) {
                            timedMessage.timestamp2 = 0L;
                        }
                    } else if (type == 11) {
                        timedMessage.type2 = 1;
                    } else if (type == 12) {
                        // The JSON "rejected" value is read as a string: "true" in any case gives
                        // type2 3, anything else gives 2.
                        final boolean rejectedVideoCall = Boolean.parseBoolean((String) optJsonValue("rejected", jsonObject));
                        if (rejectedVideoCall) {
                            timedMessage.type2 = 3;
                        } else {
                            timedMessage.type2 = 2;
                        }
                    }
                    break;
                }
                case 13: {
                    TranslatableMediaMessage giftMessage = (TranslatableMediaMessage) item;
                    giftMessage.url = (String) optJsonValue("gift-id", jsonObject);
                    // Price and VIP flag are read only for sent gifts; received gifts get width 0
                    // and isTranslated false.
                    giftMessage.width = sentByCurrentUser ? ((Integer) optJsonValue("gift-price", jsonObject)).intValue() : 0;
                    giftMessage.isTranslated = sentByCurrentUser && (Boolean) optJsonValue("gift-vip", jsonObject);
                    if (optJsonValue("message-gift-isaskfor", jsonObject) instanceof Boolean) {
                        giftMessage.isSent = (Boolean) optJsonValue("message-gift-isaskfor", jsonObject);
                    }
                    giftMessage.caption = (String) optJsonValue("gift_source", jsonObject);
                    giftMessage.translatedText = (String) optJsonValue("sid", jsonObject);
                    giftMessage.type = sentByCurrentUser ? MessageType.SentGift : MessageType.ReceivedGift;
                    break;
                }
                case 16: {
                    VideoMessage videoMessage = (VideoMessage) item;
                    videoMessage.type = sentByCurrentUser ? MessageType.SentShortVideo : MessageType.ReceivedShortVideo;
                    videoMessage.thumbnailPath = thumbPath;
                    videoMessage.thumbnailUrl = "" + optJsonValue("thumbnail-url", jsonObject);
                    videoMessage.path = resPath;
                    videoMessage.url = "" + optJsonValue("video-url", jsonObject);
                    break;
                }
                case 17: {
                    ImageMessage inviteMessage = (ImageMessage) item;
                    inviteMessage.url = MiApp.instance.getResources().getString(R.string.invite_video_chat_message);
                    inviteMessage.type = sentByCurrentUser ? MessageType.SentInviteVideoChat : MessageType.ReceivedInviteVideoChat;
                    break;
                }
                case 19: {
                    MediaMessage giftMessage = (MediaMessage) item;
                    giftMessage.url = (String) optJsonValue("gift-id", jsonObject);
                    giftMessage.type = sentByCurrentUser ? MessageType.SendDemandGift : MessageType.ReceivedDemandGift;
                    giftMessage.caption = (String) optJsonValue("text", jsonObject);
                    giftMessage.isTranslated = getJsonBooleanValue("is_activity", jsonObject);
                    if (optJsonValue("message-reply", jsonObject) == null) {
                        giftMessage.isSent = false;
                    } else {
                        try {
                            giftMessage.isSent = (Boolean) optJsonValue("message-reply", jsonObject);
                        } catch (Exception ig) {
                        }
                    }
                    try {
                        giftMessage.width = Integer.parseInt((String) optJsonValue("gift-price", jsonObject));
                    } catch (Exception ig) {
                    }
                    break;
                }
                case 22: {
                    ReplyMessage replyMessage = (ReplyMessage) item;
                    replyMessage.text = (String) optJsonValue("text", jsonObject);
                    String tuserId = (String) optJsonValue("jid", jsonObject);
                    String messageId = (String) optJsonValue("liveId", jsonObject);
                    String content = (String) optJsonValue("sid", jsonObject);
                    break;
                }
                default: {
                    final BaseTranslatableMessage message = (BaseTranslatableMessage) item;
                    message.type = sentByCurrentUser ? MessageType.SentText : MessageType.ReceivedText;
                    message.text = (String) optJsonValue("text", jsonObject);
                    message.translatedText = translateText;
                    if (ChatHelper.isNotBlank(translateText)) {
                        message.translateState = TranslateState.TranslateSuccess;
                    } else {
                        message.translateState = TranslateState.NoTranslate;
                    }
                    break;
                }
            }
            // The "message-sync-from-Server" flag ends up in item.deleted. A Boolean is taken as
            // is, anything else is parsed from its text, and a failure gives false.
            boolean isPlayed = false;
            try {
                Object ob = optJsonValue("message-sync-from-Server", jsonObject);
                if (ob instanceof Boolean) {
                    isPlayed = (Boolean) ob;
                } else {
                    isPlayed = Boolean.parseBoolean(ob.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                isPlayed = false;
            }

            item.deleted = isPlayed;
            item.entityId = entityId;
            item.timestamp = timestamp;
            // Sent rows map STATUS 0 and 2 to SendSuccess, 1 to Sending, 3 to SendFailed and any
            // other value to Nil; received rows are always ReceiveSuccess. buildMessageItem uses
            // the same mapping.
            MessageStatus messageStatus = MessageStatus.Nil;
            if (sentByCurrentUser) {
                switch (msgStatus) {
                    case 0:
                        messageStatus = MessageStatus.SendSuccess;
                        break;
                    case 1:
                        messageStatus = MessageStatus.Sending;
                        break;
                    case 2:
                        messageStatus = MessageStatus.SendSuccess;
                        break;
                    case 3:
                        messageStatus = MessageStatus.SendFailed;
                        break;
                    default:
                        break;
                }
            } else {
                messageStatus = MessageStatus.ReceiveSuccess;
            }
            item.status = messageStatus;
            // item.unread holds whether IS_PLAYED_SNS is 1; saveMessageChanges writes that field
            // back to the same played flag.
            int playd = 0;
            try {
                playd = cursor.getInt(isPlayedIndex);
            } catch (Exception ig) {
            }
            item.unread = playd == 1;
            contact.contact = item;
        }

        contact.unreadCount = unreadCount;
        // The profile is built from USER_ID and METADATA in both modes.
        contact.profile = UserProfile.convert(userId, cursor.getString(cursor.getColumnIndex("METADATA")));

        return contact;
    }

    /**
     * Application-wide Context held in a static field, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * Reads the "message-sync-from-Server" value of a stored message. A missing value throws
     * inside the try and gives false, a Boolean is used directly, and other values are parsed from
     * their text.
     */
    public static boolean isMessageSyncFromServer(Message message) {
        boolean deleted = false;
        try {
            Object valueForKey = message.valueForKey("message-sync-from-Server");
            if (valueForKey instanceof Boolean) {
                deleted = (Boolean) valueForKey;
            } else {
                deleted = Boolean.parseBoolean(valueForKey.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }

    /**
     * Matches the ic_none placeholder that getMaterialsByType stores as text in downloadUrl.
     */
    public static boolean isNoneDrawable(String localPath) {
        return TextUtils.equals(localPath, String.valueOf(R.drawable.ic_none));
    }

    public static boolean isPositive(int value) {
        return value > 0;
    }

    public static boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Parsed as (not anchor and not VIP and gems <= 0) ? isPaid : true, because ?: binds looser
     * than &&. Anchors, VIPs and users with a positive balance are always eligible; everyone else
     * depends on SessionManager's paid flag.
     */
    public static boolean checkPaymentEligibility() {
        return !SessionManager.isCurrentUserAnchor() &&
                !AccountManager.getInstance().isVip() &&
                AccountManager.getInstance().getGems() <= 0L
                ? SessionManager.getInstance().isPaid() : true;
    }

    /**
     * Builds the emoji panel: one MaterialGroup per emoji category, holding items from
     * buildEmojiItem that are sorted and cut into pages of 8. Groups carry the categoryId as index
     * and are sorted by MaterialOrderComparator before return. With no categories the list is
     * empty.
     */
    public static List<MaterialGroup> getEmojiCategories() {
        ArrayList<MaterialGroup> groups = new ArrayList<>();
        List<VCProto.MaterialCategory> categoryList = getMaterialCategories(MaterialType.EMOJI);
        if (!categoryList.isEmpty()) {
            for (VCProto.MaterialCategory category : categoryList) {
                MaterialGroup.Builder builder = new MaterialGroup.Builder(null);
                builder.category = category;
                List<MaterialItem> items = new ArrayList<>();
                if (category != null && category.materials != null) {
                    // One local path per category, looked up in the resource cache by packageUrl,
                    // is shared by all of its materials.
                    String localPath = ResourceCache.getInstance().getLocalPath(category.packageUrl);
                    for (VCProto.Material material : category.materials) {
                        // Build emoji item
                        items.add(buildEmojiItem(category, localPath, material));
                    }
                    Collections.sort(items, new ItemOrderComparator(null));
                }
                // Pages of 8 items, so 10 emojis give pages of 8 and 2.
                List<List<MaterialItem>> materialGroups = chunkList(items, 8);
                builder.groups = materialGroups;
                builder.index = category.categoryId;
                groups.add(new MaterialGroup(builder, null));
            }
            Collections.sort(groups, new MaterialOrderComparator(null));
        }
        return groups;
    }

    /**
     * Builds the gift panel groups on the io scheduler and returns them to callback on the main
     * thread. Anchors see props passing filterPropCategories with no area name, and other users
     * each active prop. Each category becomes one PropGroup of rows of 8, sorted by
     * ValueComparator. Any error delivers an empty list, so a non-null callback always receives a
     * list.
     */
    public static void loadPropCategories(final Callback<List<PropGroup>> callback) {
        // Observable.just("") only supplies a trigger; the map body does the work off the main
        // thread.
        subscribeSimple(Observable.just("").map(new Function<String, List<PropGroup>>() {
                    @Override
                    public List<PropGroup> apply(String ignored) throws Exception {
                        final ArrayList<PropGroup> groups = new ArrayList<>();
                        VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().getMainInfo();
                        List<VCProto.PropCategory> categoryList;
                        if (SessionManager.isCurrentUserAnchor()) {
                            categoryList = filterPropCategories(mainInfoResponse, /* companyId */ null);
                        } else {
                            categoryList = filterActivePropCategories(mainInfoResponse);
                        }
                        if (!categoryList.isEmpty()) {
                            for (VCProto.PropCategory category : categoryList) {
                                PropGroup.Builder builder = new PropGroup.Builder(null);
                                // builder.count is filled with the categoryId rather than a count
                                // of props.
                                builder.count = category.categoryId;
                                builder.category = category;
                                builder.props = buildPropRows(category);
                                groups.add(new PropGroup(builder, null));
                            }
                            Collections.sort(groups, new ValueComparator(null));
                        }
                        return groups;
                    }
                }),
                new Consumer<List<PropGroup>>() {
                    @Override
                    public void accept(List<PropGroup> groups) throws Exception {
                        if (callback != null) {
                            callback.onResult(groups);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            ArrayList<PropGroup> groups = new ArrayList<>();
                            callback.onResult(groups);
                        }
                    }
                });
    }

    /**
     * Same as loadPropCategories, except anchors' props are filtered with companyId as the area
     * name, so a prop whose id equals it stays even when it has a showArea.
     */
    public static void loadPropCategoriesFor(
            final Callback<List<PropGroup>> callback,
            final String companyId
    ) {
        subscribeSimple(Observable.just("").map(new Function<String, List<PropGroup>>() {
                    @Override
                    public List<PropGroup> apply(String ignored) throws Exception {
                        final ArrayList<PropGroup> groups = new ArrayList<>();
                        VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().getMainInfo();
                        List<VCProto.PropCategory> categoryList;
                        if (SessionManager.isCurrentUserAnchor()) {
                            categoryList = filterPropCategories(mainInfoResponse, companyId);
                        } else {
                            categoryList = filterActivePropCategories(mainInfoResponse);
                        }
                        if (!categoryList.isEmpty()) {
                            for (VCProto.PropCategory category : categoryList) {
                                PropGroup.Builder builder = new PropGroup.Builder(null);
                                builder.count = category.categoryId;
                                builder.category = category;
                                builder.props = buildPropRows(category);
                                groups.add(new PropGroup(builder, null));
                            }
                            Collections.sort(groups, new ValueComparator(null));
                        }
                        return groups;
                    }
                }),
                new Consumer<List<PropGroup>>() {
                    @Override
                    public void accept(List<PropGroup> groups) throws Exception {
                        if (callback != null) {
                            callback.onResult(groups);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            ArrayList<PropGroup> groups = new ArrayList<>();
                            callback.onResult(groups);
                        }
                    }
                });
    }

    /**
     * Pool of threads workers over a new unbounded queue.
     */
    public static ThreadPoolExecutor newThreadPool(int threads, String threadName) {
        return createThreadPool(threads, new LinkedBlockingQueue<Runnable>(), threadName);
    }

    /**
     * Core and maximum sizes are equal. With an unbounded LinkedBlockingQueue the pool never grows
     * past threads, and extra tasks wait in the queue.
     */
    public static ThreadPoolExecutor createThreadPool(int threads, LinkedBlockingQueue<Runnable> queue, String threadName) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                threads,
                threads, 5, TimeUnit.SECONDS,
                queue,
                new NamedThreadFactory(threadName)
        );
        // Lets even core threads end after 5 idle seconds, so an idle pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    /**
     * Accepts a friend request from targetJid through requestFriendHandle and returns that call's
     * Disposable. When trackEvent is true, an accept-click event is logged first, and on success
     * the peer is marked a friend locally, FriendManager is notified, a friend-added message is
     * sent and the result is logged. When false, a failed request still drops the target from the
     * stored pending list. callback gets onFail for transport errors and any status other than 1.
     */
    public static Disposable acceptFriendRequest(
            final boolean trackEvent,
            String targetJid,
            final String source,
            final String chatroomCategory,
            final String streamName,
            final String matchResult,
            final String friendInviteId,
            final boolean isTestEnabled,
            final boolean continueProfile,
            final String modelJid,
            final ApiCallback<VeegoProto.HandleFriendResponse> callback
    ) {
        if (trackEvent) {
            ArrayMap<String, String> params = (ArrayMap<String, String>) AnalyticsEvents.createCommonParams();
            // Build analytics parameters
            params.put("target_jid", targetJid);
            params.put("source", source);
            params.put("phone_source", streamName);
            params.put("match_type", matchResult);
            params.put("friend_receive", friendInviteId);
            // friend_type is "goddess" or "user" only when UIHelper already lists the target as a
            // friend; otherwise it is empty.
            if (UIHelper.isFriend(targetJid)) {
                String friendKind = "";
                if (UIHelper.isAnchor(targetJid)) {
                    friendKind = "goddess";
                } else {
                    friendKind = "user";
                }
                params.put("friend_type", friendKind);
            } else {
                params.put("friend_type", "");
            }
            String friendStatus = "";
            if (UIHelper.isFriend(targetJid)) {
                friendStatus = "friend";
            } else {
                friendStatus = "noFriend";
            }
            params.put("friend_state", friendStatus);
            params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
            params.put("is_robot", String.valueOf(isTestEnabled));
            params.put("is_alive", String.valueOf(continueProfile));
            params.put("from", modelJid);
            // Anchors and other users log under different event names.
            if (SessionManager.isCurrentUserAnchor()) {
                AnalyticsEvents.sendEvent("event_goddess_addfriend_request_click_accept", params);
            } else {
                AnalyticsEvents.sendEvent("event_addfriend_request_click_accept", params);
            }
        }
        return ApiHelper.requestFriendHandle(null, targetJid, trackEvent, modelJid, chatroomCategory, new ApiCallback<VeegoProto.HandleFriendResponse>() {
            @Override
            public void onFail(String errorMessage) {
                if (trackEvent) {
                    AnalyticsEvents.logAddFriendAcceptResult(
                            /*success=*/false,
                            source, targetJid,
                            streamName, matchResult, friendInviteId,
                            isTestEnabled, continueProfile, modelJid);
                } else {
                    // Without tracking, a failed accept still removes the target from the pending
                    // list.
                    ChatHelper.removeUnconfirmedFriendRequest(targetJid);
                }
                if (callback != null) {
                    callback.onFail(errorMessage);
                }
            }

            @Override
            public void onSuccess(VeegoProto.HandleFriendResponse response) {
                // Any status other than 1 is reported as onFail("response error").
                if (response.status != 1) {
                    if (trackEvent) {
                        AnalyticsEvents.logAddFriendAcceptResult(
                                /*success=*/false,
                                source, targetJid,
                                streamName, matchResult, friendInviteId,
                                isTestEnabled, continueProfile, modelJid);
                    }
                    if (callback != null) {
                        callback.onFail("response error");
                    }
                } else {
                    // Local friend bookkeeping and the friend-added message happen only with
                    // tracking on.
                    if (trackEvent) {
                        UIHelper.addFriend(targetJid);
                        FriendManager.getInstance().notifyFriendAccepted(targetJid, modelJid);
                        reportFriendAdded(targetJid);
                        AnalyticsEvents.logAddFriendAcceptResult(
                                /* success= */ true,
                                source, targetJid,
                                streamName, matchResult, friendInviteId,
                                isTestEnabled, continueProfile, modelJid);
                    }
                    // On status 1 the pending entry is removed whatever trackEvent is, before
                    // callback runs.
                    removeUnconfirmedFriendRequest(targetJid);
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }
            }
        });
    }

    /**
     * Shorthand for acceptFriendRequest with empty category, stream and match fields and both
     * flags false; the returned Disposable is not kept.
     */
    public static void acceptFriend(
            final boolean isSilent,
            String targetJid,
            final String source,
            final String friendInviteId,
            final String modelJid,
            final ApiCallback<VeegoProto.HandleFriendResponse> callback) {
        acceptFriendRequest(isSilent, targetJid, source, "", "", "",
                friendInviteId, /*isTestEnabled=*/false, /*continueProfile=*/false,
                modelJid, callback);
    }

    /**
     * The "unconfirmed_friend_requests" config holds a JSON object mapping the current user's jid
     * to an array of requester jids. Each copy of targetJid is removed and the object saved back.
     * If no entries remain for the current user afterwards,
     * "has_checked_unconfirmed_friend_requests" is set true. The early returns for no current jid,
     * no stored value or no entry for this jid leave both values untouched.
     */
    public static void removeUnconfirmedFriendRequest(String targetJid) {
        if (TextUtils.isEmpty(SessionManager.getCurrentJid())) return;
        String value = AppConfig.getInstance().getStringConfig("unconfirmed_friend_requests");
        if (TextUtils.isEmpty(value)) return;
        try {
            JSONObject json = new JSONObject(value);
            if (!json.has(SessionManager.getCurrentJid())) return;
            JSONArray tempJsonArray = json.getJSONArray(SessionManager.getCurrentJid());
            // Walks backwards so removing index i does not shift entries still to visit; for [a,
            // b, a], removing a takes index 2 and then 0, leaving [b].
            for (int i = tempJsonArray.length() - 1; i >= 0; i--) {
                if (TextUtils.equals(tempJsonArray.getString(i), targetJid)) {
                    tempJsonArray.remove(i);
                }
            }
            AppConfig.getInstance().saveString("unconfirmed_friend_requests", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Check if there's any unconfirmed friend requests left
        boolean hasUncheckedRequests = false;
        if (!TextUtils.isEmpty(SessionManager.getCurrentJid())) {
            String tempValue = AppConfig.getInstance().getStringConfig("unconfirmed_friend_requests");
            if (!TextUtils.isEmpty(tempValue)) {
                try {
                    JSONObject json = new JSONObject(tempValue);
                    if (json.has(SessionManager.getCurrentJid())) {
                        JSONArray tempJsonArray = json.getJSONArray(SessionManager.getCurrentJid());
                        hasUncheckedRequests = tempJsonArray.length() != 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Also reached when the stored value can no longer be read, since hasUncheckedRequests
        // then stays false.
        if (!hasUncheckedRequests) {
            AppConfig.getInstance().saveBoolean("has_checked_unconfirmed_friend_requests", true);
        }
    }

    /**
     * Checks whether targetJid already appears in the current user's pending list in
     * "unconfirmed_friend_requests". If so, the request is accepted with tracking, and callback
     * gets FRIEND on status 1 or NON_FRIEND otherwise. If not, an invite is sent: status 1 gives
     * SEND_FRIEND and -2 gives FRIEND_COINS_FAIL. A null response gives onFail("response null"),
     * and any other status onFail("request error").
     */
    public static Disposable sendFriendRequest(
            final String screenName,
            final String source,
            final String token,
            final boolean isRobot,
            final boolean isAlive,
            final String streamName,
            final String friendInviteId,
            final String matchResult,
            final String targetJid,
            String message,
            final String category,
            final String modelJid,
            final ApiCallback<FriendRelationship> callback
    ) {
        // found is set only when the stored JSON has an entry for the current jid listing
        // targetJid; a JSONException is printed and leaves it false.
        boolean found = false;
        if (!TextUtils.isEmpty(SessionManager.getCurrentJid())) {
            String value = AppConfig.getInstance().getStringConfig("unconfirmed_friend_requests");
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONObject json = new JSONObject(value);
                    if (json.has(SessionManager.getCurrentJid())) {
                        JSONArray tempJsonArray = json.getJSONArray(SessionManager.getCurrentJid());
                        for (int i = 0; i < tempJsonArray.length(); i++) {
                            if (TextUtils.equals(tempJsonArray.getString(i), targetJid)) {
                                found = true;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // A pending request from the target is accepted instead of sending a new one
        if (found) {
            // In this branch the analytics relation value is FRIEND, while the invite branch logs
            // the token instead.
            AnalyticsEvents.logSendAddFriendRequest(source, targetJid, matchResult, FriendRelationship.FRIEND.name(), isRobot, streamName, friendInviteId, isAlive);
            return acceptFriendRequest(/* successMsg */true, targetJid, source, category, streamName, matchResult, friendInviteId, isRobot, isAlive, modelJid, new ApiCallback<VeegoProto.HandleFriendResponse>() {
                @Override
                public void onFail(String errorMessage) {
                    AnalyticsEvents
                            .logAddFriendRequestResult(source,
                                    targetJid, matchResult,
                                    false, streamName,
                                    isRobot, friendInviteId, isAlive, errorMessage);
                    if (callback != null) {
                        callback.onFail(errorMessage);
                    }
                }

                @Override
                public void onSuccess(VeegoProto.HandleFriendResponse response) {
                    // The result is logged as a success for any server reply; the status is
                    // examined only afterwards.
                    AnalyticsEvents
                            .logAddFriendRequestResult(source,
                                    targetJid, matchResult,
                                    /*success=*/true, streamName,
                                    isRobot, friendInviteId, isAlive, /*errorMessage=*/"");
                    if (response != null && response.status == 1) {
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.FRIEND);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.NON_FRIEND);
                        }
                    }
                }
            });
        } else {
            // Invite path: the token is logged as the relation value in this analytics event.
            AnalyticsEvents.logSendAddFriendRequest(source, targetJid, matchResult, token, isRobot, streamName, friendInviteId, isAlive);
            return ApiHelper.requestFriendInvite(targetJid, screenName, message, new ApiCallback<VeegoProto.FriendRequestResponse>() {
                @Override
                public void onFail(String errorMessage) {
                    AnalyticsEvents.logAddFriendRequestResult(source,
                            targetJid,
                            matchResult,
                            false, streamName,
                            isRobot, friendInviteId,
                            isAlive,
                            errorMessage);
                    if (callback != null) {
                        callback.onFail(errorMessage);
                    }
                }

                @Override
                public void onSuccess(VeegoProto.FriendRequestResponse response) {
                    AnalyticsEvents.logAddFriendRequestResult(source,
                            targetJid,
                            matchResult,
                            true,
                            streamName,
                            isRobot,
                            friendInviteId,
                            isAlive, /*errorMessage=*/
                            "");
                    // Analytics above already logged success; the status here decides which
                    // relation or failure reaches callback.
                    if (response != null && response.status == 1) {
                        // Friend Request Invite response
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.SEND_FRIEND);
                        }
                    } else if (response != null && response.status == -2) {
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.FRIEND_COINS_FAIL);
                        }
                    } else if (response == null) {
                        if (callback != null) {
                            callback.onFail("response null");
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail("request error");
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads key from the message. A Boolean is used as is, other non-null values are parsed from
     * their text ("true" in any case gives true), and null or an exception gives false.
     */
    public static boolean getMessageBooleanValue(String key, Message message) {
        boolean played = false;
        try {
            Object valueForKey = message.valueForKey(key);
            if (valueForKey instanceof Boolean) {
                played = (Boolean) valueForKey;
            } else if (valueForKey != null) {
                played = Boolean.parseBoolean(valueForKey.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return played;
    }

    /**
     * Same rule as getMessageBooleanValue applied to optJsonValue; since that returns an empty
     * string for a missing key, missing keys give false.
     */
    public static boolean getJsonBooleanValue(String fieldName, JSONObject jsonItem) {
        boolean value = false;
        try {
            Object obj = optJsonValue(fieldName, jsonItem);
            if (obj instanceof Boolean) {
                value = (Boolean) obj;
            } else if (obj != null) {
                value = Boolean.parseBoolean(obj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Writes an item's editable state back to its DAO Message and updates the row: played flag
     * from unread, translated text, local resource paths and, for pictures and videos, the
     * need-pay flag from isSent. Items without a linked message are left alone. The database
     * update is synchronous; updateMessageAsync moves it to the io scheduler.
     */
    public static void saveMessageChanges(MessageItem messageItem) {
        // Get the message database entity
        Message message = messageItem.getMessage();
        if (message != null) {
            // Set the played flag
            message.setIsPlayed_sns(messageItem.unread);
            // Set the translated content
            if (messageItem instanceof BaseTranslatableMessage) {
                message.setTranslateText_sns(((BaseTranslatableMessage) messageItem).translatedText);
            }
            // Set the local resource paths
            if (messageItem instanceof ExtendedMessage) {
                ExtendedMessage fileMessage = (ExtendedMessage) messageItem;
                message.setResourcesPath(fileMessage.path);
                message.setThumbnailResourcesPath(fileMessage.thumbnailPath);
            }
            // Set the payment status
            if (messageItem instanceof PictureMessage) {
                // isSent is where buildMessageItem put isNeedPay for pictures and videos, so this
                // writes the stored flag back.
                message.setNeedPay(((PictureMessage) messageItem).isSent);
            }
            if (messageItem instanceof VideoMessage) {
                message.setNeedPay(((VideoMessage) messageItem).isSent);
            }
        }
        if (message != null) {
            DaoCore.daoSession.getMessageDao().update(message);
        }
    }

    /**
     * Shows a popup menu of actionList entries for messageItem near the centre of anchor,
     * positioned to stay within the screen. The adapter receives the PopupWindow together with the
     * actions and the message.
     */
    public static void showMessageLongClickPopup(
            final MessageItem messageItem,
            final Activity activity,
            View anchor,
            List<MenuAction> actionList) {
        // Build the popup view
        RecyclerBaseBinding popupWindowDataBinding = (RecyclerBaseBinding) DataBindingUtil.inflate(
                activity.getLayoutInflater(), R.layout.popwindow_message_long_click, null, false);

        final PopupWindow mPopWindow = new PopupWindow(
                popupWindowDataBinding.getRoot(),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Fill in the menu items
        popupWindowDataBinding.recycler.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        final ActionMenuAdapter adapter = new ActionMenuAdapter(actionList, messageItem, mPopWindow);
        popupWindowDataBinding.recycler.setAdapter(adapter);
        // A background drawable, here fully transparent, is set together with focus and
        // outside-touch so a tap outside the popup dismisses it.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Set focusable
        mPopWindow.setFocusable(true);
        // Set touch outside dismissable
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        View contentView = mPopWindow.getContentView();

        int[] viewLocation = new int[2];
        anchor.getLocationOnScreen(viewLocation);
        // The reference point is the centre of anchor in screen coordinates.
        viewLocation[0] = viewLocation[0] + anchor.getWidth() / 2;
        viewLocation[1] = viewLocation[1] + anchor.getHeight() / 2;
        String tag = AppUtils.TAG;
        DisplayMetrics dm = MiApp.instance.getResources().getDisplayMetrics();
        int heightPixels = dm.heightPixels;
        // Screen width
        int screen_width = AppUtils.getScreenWidth();
        int screen_height = heightPixels;
        int offX = 0;
        int offY = 0;

        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measured with unbounded specs to get the popup's natural size before placing it; despite
        // their names these hold the full height and width.
        final int half_height = contentView.getMeasuredHeight();
        final int half_width = contentView.getMeasuredWidth();

        // Determine x coordinate
        if (viewLocation[0] <= screen_width / 2) {
            // Anchor centre in the left half: the popup starts at the centre when it fits before
            // the right screen edge; otherwise it is moved a further popup width to the right.
            if (viewLocation[0] + half_width <= screen_width) {
                // On the left side of screen
                offX = viewLocation[0];

            } else {
                offX = viewLocation[0] + half_width - 0;

            }
        } else {
            // Anchor centre in the right half: the popup goes one and a half widths to its left;
            // with screen width 1080, centre x 800 and popup width 200, offX is 800 - 200 - 100 =
            // 500.
            offX = viewLocation[0] - half_width - contentView.getMeasuredWidth() / 2;
        }
        // Determine y coordinate
        if (viewLocation[1] <= screen_height / 2) {
            // Top half: the popup starts at the centre if it fits above the bottom edge, else it
            // is aligned to the bottom. Bottom half: it ends at the centre when there is room
            // above, else it starts at 0. With centre y 1500 and popup height 300, offY is 1200.
            if (viewLocation[1] + half_height <= screen_height) {
                // Within the top half
                offY = viewLocation[1];
            } else {
                // Align to the bottom of the screen
                offY = screen_height - half_height;
            }
        } else {
            // Within the bottom half
            if (viewLocation[1] >= half_height) {
                // Above the view
                offY = viewLocation[1] - half_height;
            } else {
                offY = 0;
            }
        }
        // TOP | START gravity makes offX and offY offsets from the top-left corner.
        mPopWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, offX, offY);
    }

    /**
     * Shows a non-cancellable reminder with two buttons and returns it. The negative button gets
     * DismissThenRunListener with runnable, and the positive one a DismissThenRunOnClickListener
     * with no runnable.
     */
    public static AlertDialog showReminderDialog(Context mContext, final Runnable runnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.BaseDialog);
        DualButtonBaseBinding binding = (DualButtonBaseBinding) DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.dialog_reminder_white, null, false);
        builder.setView(binding.getRoot());
        final AlertDialog tipDialog = builder.create();
        binding.negativeButton.setOnClickListener(new DismissThenRunListener(tipDialog, runnable));
        binding.positiveButton.setOnClickListener(new DismissThenRunOnClickListener(tipDialog, null /* runnable */));
        tipDialog.setCancelable(false);
        tipDialog.show();
        return tipDialog;
    }

    /**
     * Shows the insufficient-balance dialog and logs its display event. The close icon only
     * dismisses, while the action button logs a click and opens the coin store with source
     * "coins_insufficient" before dismissing.
     */
    public static void showBalanceNotEnoughDialog(final Context context) {
        ButtonCardBinding bind = (ButtonCardBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_balance_not_enough, null, false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(bind.getRoot());
        final Dialog tipsDialog = alertDialogBuilder.create();
        tipsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tipsDialog.setCancelable(false);
        bind.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });
        bind.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logRawEvent("event_chatroom_coins_insufficient_click_paid");
                MiBuyCoinActivity.start(context, "coins_insufficient");
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show();
        AnalyticsEvents.logRawEvent("event_chatroom_coins_insufficient");
    }

    /**
     * Shows a long centered toast on the application context and then the recharge dialog fragment
     * for from. context must be an AppCompatActivity, since it is cast to reach the support
     * fragment manager.
     */
    public static void showFreeMessageInterceptedDialog(Context context, String from) {
        Toast prompt = Toast.makeText(MiApp.instance, R.string.send_free_message_intercepted_desc, Toast.LENGTH_LONG);
        prompt.setGravity(Gravity.CENTER, 0, 0);
        prompt.show();
        FragmentActivity activity = (AppCompatActivity) context;
        RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment.newInstance(from);
        rechargeDialogFragment.show(activity.getSupportFragmentManager(), RechargeDialogFragment.class.getName());
    }

    /**
     * Shows the recharge dialog for needGems and returns it. The action button dismisses and then
     * runs runnable if given, the icon only dismisses, and touches outside do nothing.
     */
    public static AlertDialog showNotEnoughCoinsDialog(final Context context, int needGems, final Runnable runnable) {
        BaseActionBinding binding = (BaseActionBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recharge_coins, null, false);
        binding.subtitleView.setText(R.string.not_enough_coins);
        // needGems serves as both plural selector and format argument, so 1 picks the singular
        // form and 5 the plural with 5 in the text.
        binding.titleView.setText(context.getResources().getQuantityString(R.plurals.video_chat_recharge_dialog_desc, needGems, needGems));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BaseDialog);
        builder.setView(binding.getRoot());
        final AlertDialog rechargeDialog = builder.create();
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeDialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeDialog.dismiss();
            }
        });
        rechargeDialog.setCanceledOnTouchOutside(false);
        // BadTokenException, raised when the context's window is gone, is swallowed; the returned
        // dialog is then not showing.
        try {
            rechargeDialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
        return rechargeDialog;
    }

    /**
     * Splits source into consecutive sublists of chunkSize, the last holding the remainder. 17
     * items with size 8 give groupCount 3: the loop copies [0,8) and [8,16), and the tail copies
     * [16,17). An empty source still returns one empty chunk, and chunkSize must be above zero.
     */
    public static <T> ArrayList<List<T>> chunkList(List<T> source, int chunkSize) {
        int totalCount = source.size();
        // Number of chunks, rounded up
        int groupCount = ((chunkSize - 1 + totalCount) / chunkSize);
        ArrayList<List<T>> groups = new ArrayList<>();
        int index = 0;
        // Each chunk before the last is full, so it is copied by fixed bounds; the final one is
        // handled after the loop.
        while (index < groupCount - 1) {
            int startIndex = index * chunkSize;
            int endIndex = (index + 1) * chunkSize;
            ArrayList<T> partitions = new ArrayList<>();
            for (int j = (startIndex); j < endIndex; j++) {
                partitions.add(source.get(j));
            }
            groups.add(partitions);
            index++;
        }
        // Tail chunk from the last start index to the end; for an exact multiple such as 16 items,
        // it is the second full chunk of 8.
        int startIdx = index * chunkSize;
        ArrayList<T> allItems = new ArrayList<>();
        for (int j = startIdx; j < source.size(); j++) {
            allItems.add(source.get(j));
        }
        groups.add(allItems);
        return groups;
    }

    /**
     * Shows the account-creation tip once, for users with role 3. The flag is saved before the
     * dialog is built, so the tip is not offered again even if showing fails. The second text
     * dismisses, and the third starts visitor sign-in.
     */
    public static void showFirstRushDialog(Context mContext) {
        if (SessionManager.getInstance().getUserInfo() != null &&
                SessionManager.getInstance().getUserInfo().role == 3 &&
                !AppConfig.getInstance().getBooleanConfig("is_show_first_rush_dialog")) {
            AppConfig.getInstance().saveBoolean("is_show_first_rush_dialog", true);
            // Show the dialog
            QuadTextBinding binding = (QuadTextBinding) DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_tip_create_account, null, false);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            alertDialogBuilder.setView(binding.getRoot());
            final Dialog tipsDialog = alertDialogBuilder.create();
            tipsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            tipsDialog.setCancelable(false);
            binding.secondText.setOnClickListener(new DismissClickListener2(tipsDialog));
            binding.thirdText.setOnClickListener(new VisitorSignInClickListener(mContext, tipsDialog));
            tipsDialog.show();
        }
    }

    /**
     * Returns the value for fieldName, or an empty string when the object is null, the key is
     * absent or get throws, so those cases never give null. A key holding JSON null returns
     * JSONObject.NULL.
     */
    public static Object optJsonValue(String fieldName, JSONObject jsonItem) {
        if (jsonItem == null) {
            return "";
        }
        Object obj;
        try {
            if (jsonItem.has(fieldName)) {
                obj = jsonItem.get(fieldName);
            } else {
                obj = "";
            }
        } catch (JSONException e) {
            obj = "";
        }
        return obj;
    }

    /**
     * Configures webView with JavaScript, DOM storage, database and app cache under the cache
     * directory, wide viewport, zoom, autoplay without a gesture and file access. The chrome
     * client is set as given, and the view client only when non-null. Each entry of callbacks is
     * registered as a JavaScript interface.
     */
    @SuppressLint("JavascriptInterface")
    public static void setupWebView(
            WebView webView,
            Map<String, VoidCallback> callbacks,
            ProgressWebChromeClient mWebChromeClient,
            PageWebViewClient mWebViewClient) {
        String tag = AppUtils.TAG;

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        String cacheDir = MiApp.instance.getCacheDir().getPath();
        webView.getSettings().setAppCachePath(cacheDir);

        webView.setBackgroundColor(webView.getContext().getResources().getColor(R.color.colorPrimaryDark));
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(mWebChromeClient);
        if (mWebViewClient != null) {
            webView.setWebViewClient(mWebViewClient);
        }

        // Each key becomes the global object name page scripts use to reach that interface.
        for (String key : callbacks.keySet()) {
            webView.addJavascriptInterface(callbacks.get(key), key);
        }
    }

    /**
     * Saves messageItem's changes on io and reports true or false on the main thread. Save
     * failures are caught and turned into false, so onErrorConsumer sees only other errors. A null
     * item throws NullPointerException at once, and a null provider runs without lifecycle
     * binding.
     */
    public static Disposable updateMessageAsync(
            MessageItem messageItem,
            LifecycleTransformer<Boolean> provider,
            Consumer<Boolean> onNextConsumer,
            Consumer<Throwable> onErrorConsumer
    ) {
        Objects.requireNonNull(messageItem, "item is null");
        EmptyFunction mapTransform = new EmptyFunction() {
            @Override
            public Object apply(Object value) throws Exception {
                MessageItem item = (MessageItem) value;
                Boolean result;
                try {
                    // Save the updated values
                    saveMessageChanges(item);
                    result = Boolean.TRUE;
                } catch (Exception e) {
                    result = Boolean.FALSE;
                }
                return result;
            }
        };
        return subscribeOrDefault(
                Observable.just(messageItem).map(mapTransform),
                provider, onNextConsumer,
                onErrorConsumer);
    }

    /**
     * Builds the panel item for one emoji material. It is enabled when the category is free, and
     * its title is the png found under localPath for the material's name, or null if none. The
     * subtitle is the category package url, the type is 2, and cost carries the material's
     * priority.
     */
    public static MaterialItem buildEmojiItem(VCProto.MaterialCategory category,
                                              String localPath,
                                              VCProto.Material material) {
        MaterialItem.Builder builder = MaterialItem.newBuilder();
        // Enable the item by default if it's free
        builder.enabled = category.price <= 0;
        // Find the absolute path of the png file
        String pngPath = findPngPath(localPath, material.name);
        builder.title = pngPath;
        builder.subtitle = category.packageUrl;
        builder.type = 2;
        builder.cost = material.priority;
        builder.material = material;
        return builder.build();
    }

    /**
     * Clears the stored sticker path, then requires VideoCallManager.instance to exist; if it is
     * null, a NullPointerException is thrown after the path is already cleared.
     */
    public static void clearSelectedStickerPath() {
        AppConfig.getInstance().saveString("selected_sticker_path", "");
        Objects.requireNonNull(VideoCallManager.instance);
    }

    /**
     * Closes each non-null argument; an IOException is printed and the rest are still closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decrements the anchor account's invite-video count locally, clamped at 0, publishes the
     * updated account info, then asks the server to record the deduction with the account's own
     * jid as targetJid. DeductionInviteObserver and its error counterpart receive the result.
     * Accounts without an anchor part are left alone.
     */
    public static void deductInviteVideoCount() {
        AccountManager accountManager = AccountManager.getInstance();
        VCProto.AccountInfo accountInfo = accountManager.getAccountInfo();
        if (accountInfo != null) {
            if (accountInfo.anchorAccount != null) {
                // A count of 0 stays 0 rather than going to -1.
                accountInfo.anchorAccount.inviteVideoCounts = Math.max(accountInfo.anchorAccount.inviteVideoCounts - 1, 0);
                SessionManager.getInstance().updateAccountInfo(accountInfo);
                RequestParams params = new RequestParams();
                params.put("targetJid", accountInfo.jid);
                subscribeSimple(
                        ApiProvider.requestDeductionInvite(params),
                        new DeductionInviteObserver(accountManager),
                        new DeductionInviteErrorObserver(accountManager));
            }
        }
    }

    /**
     * Converts a DAO Message into the MessageItem subclass matching its type. Payload is read
     * through valueForKey, not the JSON TEXT column that parseMessageFromCursor uses, and the
     * entity is attached as item.message so saveMessageChanges can write back. A null message
     * returns null. Without a sender the item keeps only its class, leaving type, text, timestamp,
     * status and the entity link unset.
     */
    public static MessageItem buildMessageItem(Message message) {
        if (message == null) return null;

        // Pick the item class from the message type
        MessageItem messageItem;
        // A type-0 message with a non-blank "pay-type" becomes a PayInfoMessage. The same test is
        // repeated when fields are filled, and both must agree or the PayInfoMessage cast there
        // fails.
        if (message.getType() == 0) {
            // Choose the payment message type
            if (isNotBlank(((String) message.valueForKey("pay-type")))) {
                messageItem = new PayInfoMessage();
            } else {
                messageItem = new BaseTranslatableMessage();
            }
        } else if (message.getType() == 6) {
            messageItem = new CardMessage();
        } else if (message.getType() == 3) {
            messageItem = new FileMessage();
        } else if (message.getType() == 2) {
            messageItem = new PictureMessage();
        } else if (message.getType() == 16) {
            messageItem = new VideoMessage();
        } else if (message.getType() == 10 || message.getType() == 11 || message.getType() == 12) {
            messageItem = new TimedMessage();
        } else if (message.getType() == 13) {
            messageItem = new TranslatableMediaMessage();
        } else if (message.getType() == 17) {
            messageItem = new ImageMessage();
        } else if (message.getType() == 18) {
            messageItem = new LinkMessage();
        } else if (message.getType() == 19) {
            messageItem = new MediaMessage();
        } else if (message.getType() == 22) {
            messageItem = new ReplyMessage();
        } else if (message.getType() == 401) {
            messageItem = new TranslatableMessage();
        } else if (message.getType() == 23) {
            messageItem = new BaseTranslatableMessage();
        } else {
            messageItem = new BaseTranslatableMessage();
        }

        // Fields are only filled when the message has a sender, whose isMe decides Sent versus
        // Received types.
        if (message.getSender() != null) {
            boolean isMe = message.getSender().isMe();
            if (message.getType() == 0) {
                if (isNotBlank(((String) message.valueForKey("pay-type")))) {
                    ((PayInfoMessage) messageItem).type = isMe ? MessageType.SentText : MessageType.ReceivedText;
                    ((PayInfoMessage) messageItem).text = ((String) message.valueForKey("text"));
                    ((PayInfoMessage) messageItem).payType = (String) message.valueForKey("pay-type");
                    ((PayInfoMessage) messageItem).payInfoJson = (String) message.valueForKey("pay-info");
                } else {
                    ((BaseTranslatableMessage) messageItem).type = isMe ? MessageType.SentText : MessageType.ReceivedText;
                    ((BaseTranslatableMessage) messageItem).text = ((String) message.valueForKey("text"));
                    ((BaseTranslatableMessage) messageItem).translatedText = message.getTranslateText_sns();
                    if (isNotBlank(((BaseTranslatableMessage) messageItem).translatedText)) {
                        ((BaseTranslatableMessage) messageItem).translateState = TranslateState.TranslateSuccess;
                    } else {
                        ((BaseTranslatableMessage) messageItem).translateState = TranslateState.NoTranslate;
                    }
                    ((BaseTranslatableMessage) messageItem).sourceLang = ((String ) message.valueForKey("text-action"));
                    ((BaseTranslatableMessage) messageItem).isTranslated = (getMessageBooleanValue("contain-sensitive", message));
                    ((BaseTranslatableMessage) messageItem).targetLang = ((String ) message.valueForKey("text-jid"));
                }
            } else if (message.getType() == 6) {
                ((CardMessage) messageItem).url = (String) message.valueForKey("sticker-url");
                ((CardMessage) messageItem).title =(String) message.valueForKey("res-id");
                ((CardMessage) messageItem).type = isMe ? MessageType.SentSticker : MessageType.ReceivedSticker;
                ((CardMessage) messageItem).imageUrl = (String) message.valueForKey("text");
            } else if (message.getType() == 3) {
                ((FileMessage) messageItem).type = isMe ? MessageType.SentVoice : MessageType.ReceivedVoice;
                ((FileMessage) messageItem).size = (Long.parseLong((String)message.valueForKey("audio-length")));
                ((FileMessage) messageItem).isDownloaded = false;
                ((FileMessage) messageItem).path = (message.getResourcesPath());
                ((FileMessage) messageItem).url = ("" + message.valueForKey("audio-url"));
            } else if (message.getType() == 2) {
                ((PictureMessage) messageItem).type = isMe ? MessageType.SentPicture : MessageType.ReceivedPicture;
                ((PictureMessage) messageItem).thumbnailPath = message.getThumbnailResourcesPath();
                ((PictureMessage) messageItem).thumbnailUrl = "" + message.valueForKey("thumbnail-url");
                ((PictureMessage) messageItem).path = message.getResourcesPath();
                ((PictureMessage) messageItem).url = "" + message.valueForKey("image-url");
                ((PictureMessage) messageItem).isSent = message.isNeedPay();
                ((PictureMessage) messageItem).progress = getPayPrice(message);
            } else if (message.getType() == 16) {
                ((VideoMessage) messageItem).type = isMe ? MessageType.SentShortVideo : MessageType.ReceivedShortVideo;
                ((VideoMessage) messageItem).thumbnailPath = message.getThumbnailResourcesPath();
                ((VideoMessage) messageItem).thumbnailUrl = "" + message.valueForKey("thumbnail-url");
                ((VideoMessage) messageItem).path = message.getResourcesPath();
                ((VideoMessage) messageItem).url = "" + message.valueForKey("video-url");
                ((VideoMessage) messageItem).isSent = message.isNeedPay();
                ((VideoMessage) messageItem).progress = getPayPrice(message);
            } else if (message.getType() == 10 || message.getType() == 11 || message.getType() == 12) {
                ((TimedMessage) messageItem).type = isMe ? MessageType.SentVideoCall : MessageType.ReceivedVideoCall;
                // Call duration for type 10 is parsed from the message text; blank text leaves the
                // default, and bad text sets 0.
                if (message.getType() == 10) {
                    ((TimedMessage) messageItem).type2 = 0;
                    try {
                        String text = message.getText();
                        if (isNotBlank(text)) {
                            long duration = Long.parseLong(text);
                            ((TimedMessage) messageItem).timestamp2 = (duration);
                        }
                    } catch (Exception e) {
                        ((TimedMessage) messageItem).timestamp2 = (0L);
                    }
                } else if (message.getType() == 11) {
                    ((TimedMessage) messageItem).type2 = 1;
                } else if (message.getType() == 12) {
                    // Stored as text: "true" in any case marks a rejected call with type2 3;
                    // otherwise type2 is 2.
                    String rejected = (String) message.valueForKey("rejected");
                    boolean wasRejected = Boolean.parseBoolean(rejected);
                    if (wasRejected) {
                        ((TimedMessage) messageItem).type2 = 3;
                    } else {
                        ((TimedMessage) messageItem).type2 = 2;
                    }
                }
            } else if (message.getType() == 13) {
                ((TranslatableMediaMessage) messageItem).url = (String) message.valueForKey("gift-id");
                ((TranslatableMediaMessage) messageItem).width = ((isMe ? (Integer) message.valueForKey("gift-price") : 0));
                ((TranslatableMediaMessage) messageItem).isTranslated = ((isMe ? (Boolean) message.valueForKey("gift-vip") : false));
                // Only a Boolean value is copied, so any other stored type leaves isSent at its
                // default.
                if (message.valueForKey("message-gift-isaskfor") instanceof Boolean) {
                    ((TranslatableMediaMessage) messageItem).isSent = ((boolean) message.valueForKey("message-gift-isaskfor"));
                }
                (((TranslatableMediaMessage) messageItem).caption) = ((String) message.valueForKey("gift_source"));
                (((TranslatableMediaMessage) messageItem).translatedText) = ((String) message.valueForKey("sid"));

                // Sent or received gift
                ((TranslatableMediaMessage) messageItem).type = (isMe ? MessageType.SentGift : MessageType.ReceivedGift);
            } else if (message.getType() == 17) {
                Resources resources = MiApp.instance.getResources();
                String userName = TextHelper.getDisplayUserName(message.getSender());
                ((ImageMessage) messageItem).url = (isMe ? resources.getString(R.string.invite_video_chat_sent_text)
                        : resources.getString(R.string.invite_video_chat_received_text, userName));
                ((ImageMessage) messageItem).type = (isMe ? MessageType.SentInviteVideoChat : MessageType.ReceivedInviteVideoChat);
            } else if (message.getType() == 18) {
                ((LinkMessage) messageItem).type = (MessageType.ManagerMsg);
                ((LinkMessage) messageItem).url = ((String) message.valueForKey("text"));
                ((LinkMessage) messageItem).title = ((String) message.valueForKey("message-title"));
                ((LinkMessage) messageItem).description = ((String) message.valueForKey("text-action"));
                if (message.valueForKey("message-pop") instanceof Boolean) {
                    ((LinkMessage) messageItem).isSent = ((boolean) message.valueForKey("message-pop"));
                }
            } else if (message.getType() == 19) {
                (((MediaMessage) messageItem).caption) = (message.getTextString());
                (((MediaMessage) messageItem).url) = ((String) message.valueForKey("gift-id"));
                ((MediaMessage) messageItem).type = (isMe ? MessageType.SendDemandGift : MessageType.ReceivedDemandGift);
                ((MediaMessage) messageItem).isTranslated = (getMessageBooleanValue("is_activity", message));
                // No stored reply flag means false; a value that cannot be cast is ignored and
                // leaves the default.
                if (message.valueForKey("message-reply") == null) {
                    ((MediaMessage) messageItem).isSent = (false);
                } else {
                    try {
                        (((MediaMessage) messageItem).isSent) = (((boolean) message.valueForKey("message-reply")));
                    } catch (Exception ignored) {
                    }
                }
                try {
                    (((MediaMessage) messageItem).width) = (Integer.parseInt((String) message.valueForKey("gift-price")));
                } catch (Exception ignored) {
                }
            } else if (message.getType() == 22) {
                ((ReplyMessage) messageItem).text = (((String) message.valueForKey("text")));
                String jid = (String) message.valueForKey("jid");
                String liveId = (String) message.valueForKey("liveId");
                String sid = (String) message.valueForKey("sid");
            } else if (message.getType() == 401) {
                ((TranslatableMessage) messageItem).text = ((String) message.valueForKey("text"));
                ((TranslatableMessage) messageItem).type = MessageType.FriendsAction;
            } else if (message.getType() == 23) {
                ((BaseTranslatableMessage) messageItem).type = (isMe ? MessageType.SentText : MessageType.ReceivedText);
                ((BaseTranslatableMessage) messageItem).text = ((String) message.valueForKey("text"));
                ((BaseTranslatableMessage) messageItem).translatedText = (message.getTranslateText_sns());
                if (isNotBlank(((BaseTranslatableMessage) messageItem).translatedText)) {
                    ((BaseTranslatableMessage) messageItem).translateState = (TranslateState.TranslateSuccess);
                } else {
                    ((BaseTranslatableMessage) messageItem).translateState = (TranslateState.NoTranslate);
                }
            } else {
                ((BaseTranslatableMessage) messageItem).type = (isMe ? MessageType.SentText : MessageType.ReceivedText);
                ((BaseTranslatableMessage) messageItem).text = (((String) message.valueForKey("text")));
                ((BaseTranslatableMessage) messageItem).translatedText = (message.getTranslateText_sns());
                if (isNotBlank(((BaseTranslatableMessage) messageItem).translatedText)) {
                    ((BaseTranslatableMessage) messageItem).translateState = (TranslateState.TranslateSuccess);
                } else {
                    ((BaseTranslatableMessage) messageItem).translateState = (TranslateState.NoTranslate);
                }
            }
            // Whether the message came from a server sync
            messageItem.deleted = (isMessageSyncFromServer(message));
            // Get the message id
            messageItem.entityId = (message.getEntityID());
            // Get database entity
            messageItem.message = (message);
            // Message timestamp
            messageItem.timestamp = (message.getDate().getMillis());
            long time = message.getDate().getMillis();
            MessageStatus messageStatus = MessageStatus.Nil;
            if (isMe) {
                // Same status mapping as parseMessageFromCursor; unlisted values leave Nil.
                int status = message.getStatusOrNull();
                switch (status) {
                    case 0:
                        messageStatus = MessageStatus.SendSuccess;
                        break;
                    case 1:
                        messageStatus = MessageStatus.Sending;
                        break;
                    case 2:
                        messageStatus = MessageStatus.SendSuccess;
                        break;
                    case 3:
                        messageStatus = MessageStatus.SendFailed;
                        break;
                }
            } else {
                messageStatus = MessageStatus.ReceiveSuccess;
            }
            messageItem.status = (messageStatus);
            // unread takes the played flag, matching the cursor loader and saveMessageChanges.
            messageItem.unread = (message.wasPlayed_sns());
        }

        return messageItem;
    }

    /**
     * Four recording frames of 250 ms each, looping, so one cycle lasts one second; a null context
     * gives an animation with no frames.
     */
    public static AnimationDrawable createRecordAnimation(Context context) {
        AnimationDrawable mVoiceAnimation = new AnimationDrawable();
        if (context != null) {
            mVoiceAnimation.addFrame(context.getResources()
                    .getDrawable(R.drawable.message_chat_anim_record_frame1), 250);
            mVoiceAnimation.addFrame(context.getResources()
                    .getDrawable(R.drawable.message_chat_anim_record_frame2), 250);
            mVoiceAnimation.addFrame(context.getResources()
                    .getDrawable(R.drawable.message_chat_anim_record_frame3), 250);
            mVoiceAnimation.addFrame(context.getResources()
                    .getDrawable(R.drawable.message_chat_anim_record_frame4), 250);
        }
        mVoiceAnimation.setOneShot(false);
        return mVoiceAnimation;
    }

    /**
     * Prefers the local thumbnail and video files when their paths are set and the files exist,
     * falling back to the remote urls.
     */
    public static AnchorVideoInfo buildAnchorVideoInfo(VideoMessage item) {
        String thumbUrl = !TextUtils.isEmpty(item.thumbnailPath) && new File(item.thumbnailPath).exists() ? item.thumbnailPath : item.thumbnailUrl;
        String videoUrl = !TextUtils.isEmpty(item.path) && new File(item.path).exists() ? item.path : item.url;
        return new AnchorVideoInfo(thumbUrl, videoUrl, null, true);
    }

    /**
     * Resolves path to a file of fileType. An empty path or null type returns path unchanged, and
     * so does a path that does not exist or is a plain file. A directory yields its first matching
     * file, or null when none match, and a SecurityException gives null.
     */
    public static String findFirstFileInDirectory(String path, ImageFileType fileType) {
        if (!TextUtils.isEmpty(path) && fileType != null) {
            String result;
            try {
                File directory = new File(path);
                if (!directory.exists()) {
                    result = path;
                } else if (!directory.isDirectory()) {
                    result = path;
                } else {
                    FileTypeFilter filter = new FileTypeFilter(fileType);
                    File[] files = directory.listFiles(filter);
                    // listFiles gives no ordering guarantee, so with several matches the one
                    // chosen depends on the file system.
                    result = files != null && files.length > 0 ? files[0].getPath() : null;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        } else {
            return path;
        }
    }

    /**
     * Keeps ContactThread items and drafts unconditionally. Other ThreadItems stay only when their
     * profile jid is non-empty and not blocked, and objects of any other type are dropped. A null
     * input returns null; otherwise the output list is new.
     */
    public static List<Object> filterBlockedContacts(List<Object> input) {
        if (input != null) {
            List<Object> output = new ArrayList<>();
            for (Object item : input) {
                if ((item instanceof ThreadItem) || (item instanceof MessageDraft)) {
                    if (item instanceof ContactThread || item instanceof MessageDraft) {
                        output.add(item);
                    } else {
                        ThreadItem thread = (ThreadItem) item;
                        String threadJid = thread.profile.getJId();
                        if (!TextUtils.isEmpty(threadJid) && !ApiHelper.isBlocked(threadJid)) {
                            output.add(thread);
                        }
                    }
                }
            }
            return output;
        } else {
            return null;
        }

    }

    /**
     * Searches localPath depth-first for an entry named pngName, then returns the first png inside
     * it if it is a directory, or the entry itself if it is a file. Returns null when either
     * argument is empty or nothing matches.
     */
    public static String findPngPath(String localPath, String pngName) {
        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(pngName)) {
            return null;
        }
        // Find the entry with the given name
        String result = findFileByName(localPath, pngName);
        // Find the first matching png file in this png directory
        return findFirstFileInDirectory(result, ImageFileType.PNG);
    }

    /**
     * Depth-first search that also tests the start path itself, so the first match in listFiles
     * order wins. Null means no match or a missing start path. Searching "/a" for "b" returns
     * "/a/x/b" when x is listed before any other branch containing a "b".
     */
    public static String findFileByName(String path, String fileName) {
        String result = null;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // This entry matches
        if (TextUtils.equals(file.getName(), fileName)) {
            return file.getPath();
        }
        // Keep searching in the directory otherwise
        if (file.isDirectory()) {
            File[] sons = file.listFiles();
            if (sons != null && sons.length > 0) {
                for (File son : sons) {
                    // Depth-first traversal
                    result = findFileByName(son.getPath(), fileName);
                    if (!TextUtils.isEmpty(result)) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Active props of the category, sorted by PropPriorityComparator and split into rows of 8; 10
     * active props give rows of 8 and 2. A category without a prop array gives no rows.
     */
    public static List<List<VCProto.VPBProp>> buildPropRows(VCProto.PropCategory category) {
        ArrayList<VCProto.VPBProp> eligibleProps = new ArrayList<>();
        VCProto.VPBProp[] tempProps = category.vpbProps;
        if (tempProps == null) {
            return new ArrayList<>();
        }
        for (VCProto.VPBProp prop : tempProps) {
            if (prop.isActive) {
                eligibleProps.add(prop);
            }
        }
        // Sort to prioritized props
        Collections.sort(eligibleProps, new PropPriorityComparator(null));
        return chunkList(eligibleProps, 8);
    }

    /**
     * Returns a short preview text chosen by messageItem.type.ordinal(), so the case numbers
     * follow the declaration order of MessageType; inserting or reordering its constants shifts
     * which branch each type reaches. The text and link ordinals return the message's own text or
     * url, and other handled ordinals map to fixed string resources. Null items and unlisted
     * ordinals give an empty string.
     */
    public static String getMessagePreview(MessageItem messageItem) {
        if (messageItem != null) {
            // Keyed by the ordinal of the message type
            switch (messageItem.type.ordinal()) {
                case 1:
                    return ((BaseTranslatableMessage) messageItem).text;
                case 3:
                    return MiApp.instance.getResources().getString(R.string.voice_message);
                case 5:
                    // type2 2 is what both loaders assign to a type-12 call that was not rejected;
                    // other calls at this ordinal get the video text.
                    if (messageItem instanceof TimedMessage && ((TimedMessage) messageItem).type2 == 2) {
                        return MiApp.instance.getResources().getString(R.string.notify_anchor_missed_call);
                    } else {
                        return MiApp.instance.getResources().getString(R.string.video_message);
                    }
                case 7:
                    return MiApp.instance.getResources().getString(R.string.image_message);
                case 9:
                    return MiApp.instance.getResources().getString(R.string.short_video_message);
                case 11:
                    return MiApp.instance.getResources().getString(R.string.sticker_message);
                case 13:
                    return MiApp.instance.getResources().getString(R.string.gift_message);
                case 17:
                    return MiApp.instance.getResources().getString(R.string.invite_video_chat_message);
                case 19:
                    return MiApp.instance.getResources().getString(R.string.gift_demand_desc);
                case 24:
                    return ((LinkMessage) messageItem).url;
            }
        }
        return "";
    }

    /**
     * Reads "pay-price" as an Integer, or parses its text; a missing or non-numeric value is
     * printed and gives 0.
     */
    public static int getPayPrice(Message message) {
        int price = 0;
        try {
            Object value = message.valueForKey("pay-price");
            if (value instanceof Integer) {
                price = (int) value;
            } else {
                price = Integer.parseInt(value.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * New three-frame array on each call, for the received voice animation.
     */
    public static int[] getReceiverVoiceAnimRes() {
        return new int[]{R.drawable.receiver_voice_anim_1, R.drawable.receiver_voice_anim_2, R.drawable.receiver_voice_anim_3};
    }

    /**
     * Sent-side counterpart, also a new array on each call.
     */
    public static int[] getSendVoiceAnimRes() {
        return new int[]{R.drawable.send_voice_anim_1, R.drawable.send_voice_anim_2, R.drawable.send_voice_anim_3};
    }

    /**
     * Only urls starting with "http" that ResourceCache reports as cached are replaced by their
     * local path; every other input, null included, comes back unchanged.
     */
    public static String resolveLocalUrl(String requestedURL) {
        String resolvedURL = requestedURL;
        if (!TextUtils.isEmpty(requestedURL) && requestedURL.startsWith("http") && ResourceCache.getInstance().isCached(requestedURL)) {
            resolvedURL = ResourceCache.getInstance().getLocalPath(requestedURL);
        }
        return resolvedURL;
    }

    /**
     * Sends the friend-added message through ChatManager's sender off the main thread. The result
     * is consumed without feedback, and errors go to ErrorLogConsumer.
     */
    @SuppressLint("CheckResult")
    public static void reportFriendAdded(String jid) {
        ChatManager.getInstance().getMessageSender().sendFriendAdded(jid)
                .map(FriendAcceptedMessageFunction.instance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpThreadResultConsumer.instance, ErrorLogConsumer.instance);
    }

    /**
     * For a non-empty, blocked jid shows the already-blocked toast and returns true; otherwise
     * returns false with no toast.
     */
    public static boolean toastIfBlocked(String targetJid) {
        if (!TextUtils.isEmpty(targetJid) && ApiHelper.isBlocked(targetJid)) {
            Toast.makeText(MiApp.instance, R.string.already_blocked, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Always returns true. VIP users keep the item's current enabled state; for others, enabled
     * becomes whether any free messages remain.
     */
    public static boolean refreshPayState(MaterialItem materialItem, Context context) {
        if (AccountManager.getInstance().isVip()) {
            return true;
        } else if (AccountManager.getInstance().getFreeMsgsBalance() > 0) {
            // Free message still exists
            materialItem.enabled = true;
            return true;
        } else {
            materialItem.enabled = false;
        }
        return true;
    }

    /**
     * Passes the item's position field as the gem amount to AccountManager.hasEnoughGems.
     */
    public static boolean hasEnoughCoins(PropItem propItem, Context context) {
        return AccountManager.getInstance().hasEnoughGems(propItem.position);
    }
}
