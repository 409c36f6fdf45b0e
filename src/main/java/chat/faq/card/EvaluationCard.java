/*
 * Chat card that asks the user to rate a chat session, with a list of reason choices required for
 * low ratings. initViews captures the ChatSession singleton and finds the views. bindData adds one
 * radio button per session choice. When the message already holds a rating, bindData replays it
 * read-only; otherwise it wires an EvaluationListener and hides the host's chat input. The
 * listener shares rating and choice state across rating changes, choice changes and the submit
 * click. Submit records the result on the message, sends an EvaluateRequest on a new thread and
 * restores the input. StoreReviewClickListener opens the store page for the app's package.
 */
package chat.faq.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chat.ui.ChatFragment;
import app.chat.model.ChatMessage;
import app.chat.request.impl.EvaluateRequest;
import app.chat.model.ChatSession;
import app.task.CallbackTask;
import app.util.LogBuffer;
import app.util.ResourceHelper;
import app.payment.PaymentIntentUtils;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class EvaluationCard extends BaseCardView {
    /**
     * Kept in the same order as evaluationData.choices, so position i in this list always
     * corresponds to choices.get(i).
     */
    public List<RadioButton> optionButtons;
    public RadioGroup optionGroup;
    public RatingBar ratingBar;
    public ImageButton reviewButton;
    public ImageButton submitButton;
    public TextView titleView;
    public TextView hatedView;
    public TextView lovedView;
    /**
     * The ChatSession instance captured in initViews; when it is null, both initViews and bindData
     * return early and no view fields are used.
     */
    public ChatSession evaluationData;

    public EvaluationCard(Context context, ChatMessage message) {
        super(context, message, "ab__evaluation");
    }

    @Override
    public void initViews() {
        // If the singleton is null, no view is looked up, and bindData's null check on this same
        // field keeps it from touching the unset views.
        ChatSession data = ChatSession.getInstance();
        this.evaluationData = data;
        if (data == null) {
            return;
        }
        this.titleView = (TextView) this.container.findViewById(ResourceHelper.getResourceId(this.context, "id", "tv_evaluation"));
        this.ratingBar = (RatingBar) this.container.findViewById(ResourceHelper.getResourceId(this.context, "id", "ratingBar1"));
        this.hatedView = (TextView) this.container.findViewById(ResourceHelper.getResourceId(this.context, "id", "tv_evaluation_hated"));
        this.lovedView = (TextView) this.container.findViewById(ResourceHelper.getResourceId(this.context, "id", "tv_evaluation_loved"));
        this.optionGroup = (RadioGroup) this.container.findViewById(ResourceHelper.getResourceId(this.context, "id", "rg_evaluation"));
        this.submitButton = (ImageButton) this.container.findViewById(ResourceHelper.getResourceId(this.context, "id", "rl_btn_evaluation"));
        this.reviewButton = (ImageButton) this.container.findViewById(ResourceHelper.getResourceId(this.context, "id", "rl_btn_store_review"));
        // Created here rather than with a field initializer because this method runs from the
        // superclass constructor; bindData fills it.
        this.optionButtons = new ArrayList();
    }

    @Override
    public void bindData() {
        if (this.evaluationData == null) {
            return;
        }
        this.titleView.setText(this.evaluationData.sessionId);
        this.hatedView.setText(this.evaluationData.title);
        this.lovedView.setText(this.evaluationData.content);
        List<ChatSession.Choice> options = this.evaluationData.choices;
        // Each call adds a fresh button for every choice to both the group and the list, so
        // bindData should run once per card to avoid duplicates.
        for (ChatSession.Choice option : options) {
            RadioButton radioButton = new RadioButton(this.context);
            radioButton.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
            radioButton.setText(option.label);
            this.optionGroup.addView(radioButton);
            this.optionButtons.add(radioButton);
        }
        // A positive rating means the evaluation was already submitted. The card replays it
        // read-only and hides the buttons.
        if (this.message.rating > 0) {
            this.ratingBar.setIsIndicator(true);
            this.submitButton.setVisibility(View.GONE);
            this.reviewButton.setVisibility(View.GONE);
            this.ratingBar.setRating(this.message.rating);
            // Zero means no choice was stored: onClick leaves it at 0 when the rating was above
            // the threshold or nothing was checked. In that case the options are hidden entirely.
            if (this.message.selectedValue == 0) {
                this.optionGroup.setVisibility(View.GONE);
            } else {
                for (RadioButton radioButton2 : this.optionButtons) {
                    radioButton2.setClickable(false);
                }
                // Marks the button whose choice index equals the stored value; for example, with
                // choice indices 3, 5, 7 and a stored value of 5, only the second button is
                // checked.
                for (int i = 0; i < this.optionButtons.size(); i++) {
                    RadioButton rb = this.optionButtons.get(i);
                    if (this.message.selectedValue == options.get(i).index) {
                        rb.setChecked(true);
                    }
                    rb.setClickable(false);
                }
            }
        } else {
            ChatSession session = ChatSession.getInstance();
            Objects.requireNonNull(session);
            // Starting at 0 matches the listener's initial rating, so its constructor hides the
            // options and the submit button until the user picks a rating.
            this.ratingBar.setRating(0);
            this.optionGroup.setVisibility(View.GONE);
            // A single listener handles all three events, so the rating and checked id it stores
            // are shared between them.
            EvaluationListener listener = new EvaluationListener();
            this.submitButton.setOnClickListener(listener);
            this.ratingBar.setOnRatingBarChangeListener(listener);
            this.optionGroup.setOnCheckedChangeListener(listener);
            // The chat input is hidden in whichever host is present, activity or fragment, until a
            // submit restores it.
            ChatMainActivity activity = PaymentIntentUtils.getChatActivity();
            if (activity != null) {
                activity.setInputVisible(false);
            }
            ChatFragment fragment = PaymentIntentUtils.getChatFragment();
            if (fragment != null) {
                fragment.setInputVisible(false);
            }
        }
        // The critic result is shown only for kind 2 messages whose criticState is 1; the
        // store-review prompt also needs a stored rating of at least 5 and review enabled on the
        // session.
        if (this.message.kind == 2 && 1 == this.message.criticState) {
            RelativeLayout criticArea2 = (RelativeLayout) this.container.findViewById(ResourceHelper.getResourceId(this.context, "id", "ab__msg_critic_result2"));
            TextView criticResult2 = (TextView) this.container.findViewById(ResourceHelper.getResourceId(this.context, "id", "ab__critic_result2"));
            criticArea2.setVisibility(View.VISIBLE);
            criticResult2.setTextColor(-16777216);
            criticResult2.setTextSize(10.0f);
            criticResult2.setText(this.message.criticResult);
            if (this.message.rating > 4 && ChatSession.getInstance().reviewEnabled) {
                RelativeLayout storeReviewArea2 = (RelativeLayout) this.container.findViewById(ResourceHelper.getResourceId(this.context, "id", "ab__msg_store_review"));
                TextView storeReview2 = (TextView) this.container.findViewById(ResourceHelper.getResourceId(this.context, "id", "ab__store_review"));
                storeReviewArea2.setVisibility(View.VISIBLE);
                storeReview2.setTextColor(-16777216);
                storeReview2.setTextSize(15.0f);
                storeReview2.setText(this.message.rateStore);
                this.reviewButton.setVisibility(View.VISIBLE);
                View.OnClickListener listener2 = new StoreReviewClickListener();
                this.reviewButton.setOnClickListener(listener2);
            }
        }
    }

    public class EvaluationListener implements RatingBar.OnRatingBarChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
        /**
         * Holds the RadioGroup id of the checked option, or -1 when none is checked.
         */
        public int checkedId;
        public int rating;
        public int selectedValue;

        public EvaluationListener() {
            this.rating = 5;
            this.checkedId = -1;
            ChatSession session = ChatSession.getInstance();
            Objects.requireNonNull(session);
            // Rating 0 makes the refreshView call below hide both the options and the submit
            // button.
            this.rating = 0;
            refreshView();
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The fractional rating is truncated, so a half-star value such as 3.5 counts as 3.
            this.rating = (int) rating;
            refreshView();
        }

        /**
         * Example with a session status of 2: a rating of 2 shows the options, clears any earlier
         * choice and disables a faded submit button until an option is checked. A rating of 4
         * hides the options and enables the submit button.
         */
        public void refreshView() {
            if (this.rating == 0) {
                EvaluationCard.this.optionGroup.setVisibility(View.GONE);
                EvaluationCard.this.submitButton.setVisibility(View.GONE);
                return;
            }
            // ratings at or below the threshold need a chosen option before submitting
            if (this.rating <= EvaluationCard.this.evaluationData.status) {
                if (EvaluationCard.this.optionGroup.getVisibility() != View.VISIBLE) {
                    EvaluationCard.this.optionGroup.setVisibility(View.VISIBLE);
                }
                this.checkedId = -1;
                EvaluationCard.this.optionGroup.clearCheck();
                EvaluationCard.this.submitButton.getBackground().setAlpha(80);
                EvaluationCard.this.submitButton.setEnabled(false);
            } else {
                if (EvaluationCard.this.optionGroup.getVisibility() != View.GONE) {
                    EvaluationCard.this.optionGroup.setVisibility(View.GONE);
                }
                EvaluationCard.this.submitButton.setEnabled(true);
                EvaluationCard.this.submitButton.getBackground().setAlpha(255);
            }
            // Any nonzero rating reaches this point, so the submit button is shown in both
            // branches; only its enabled state differs.
            if (EvaluationCard.this.submitButton.getVisibility() != View.VISIBLE) {
                EvaluationCard.this.submitButton.setVisibility(View.VISIBLE);
            }
            // Scrolls each present host's message list toward the end so that newly revealed
            // controls come into view.
            if (PaymentIntentUtils.getChatActivity() != null) {
                ListView activityList = PaymentIntentUtils.getChatActivity().messageList;
                activityList.setSelection(activityList.getBottom());
            }
            if (PaymentIntentUtils.getChatFragment() != null) {
                ListView fragmentList = PaymentIntentUtils.getChatFragment().messageList;
                fragmentList.setSelection(fragmentList.getBottom());
            }
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // clearCheck in refreshView also reaches this method with -1, which leaves the submit
            // button disabled.
            this.checkedId = checkedId;
            LinkedList<HashMap> logQueue = LogBuffer.logEntries;
            LogBuffer logBuffer = LogBuffer.SingletonHolder.INSTANCE;
            Objects.requireNonNull(logBuffer);
            Objects.requireNonNull(logBuffer);
            if (this.checkedId > -1) {
                EvaluationCard.this.submitButton.getBackground().setAlpha(255);
                EvaluationCard.this.submitButton.setEnabled(true);
            }
        }

        @Override
        public void onClick(View v) {
            // Reset so that a rating above the threshold, or a click with nothing checked, submits
            // 0.
            this.selectedValue = 0;
            if (this.rating <= EvaluationCard.this.evaluationData.status) {
                // Finds the first checked child and maps its position to the matching choice's
                // index; this relies on the group's children being exactly the buttons added in
                // bindData, in choice order.
                int count = EvaluationCard.this.optionGroup.getChildCount();
                int i = 0;
                while (true) {
                    if (i < count) {
                        RadioButton radioButton = (RadioButton) EvaluationCard.this.optionGroup.getChildAt(i);
                        if (!radioButton.isChecked()) {
                            i++;
                        } else {
                            this.selectedValue = EvaluationCard.this.evaluationData.choices.get(i).index;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // Locks the card after submitting: the options stop responding, the rating bar becomes
            // display-only and the submit button disappears.
            for (RadioButton radioButton2 : EvaluationCard.this.optionButtons) {
                radioButton2.setClickable(false);
            }
            EvaluationCard.this.ratingBar.setIsIndicator(true);
            EvaluationCard.this.submitButton.setVisibility(View.GONE);
            // Stored on the message so that a later bindData takes the read-only replay branch.
            EvaluationCard.this.message.rating = this.rating;
            EvaluationCard.this.message.selectedValue = this.selectedValue;
            if (PaymentIntentUtils.getChatActivity() != null) {
                ChatMainActivity activity = PaymentIntentUtils.getChatActivity();
                // The request is sent only when the activity reports it can send, and
                // evaluationPending is cleared only in that case; the input is restored either
                // way.
                if (activity.canSendRequest()) {
                    EvaluateRequest request = new EvaluateRequest(this.rating, this.selectedValue);
                    CallbackTask task = new CallbackTask(request);
                    // CallbackTask runs the request on its own thread, so the click handler
                    // returns without waiting for the network.
                    new Thread(task, "\u7a97\u53e3\u4e00").start();
                    ChatSession.getInstance().evaluationPending = false;
                }
                PaymentIntentUtils.getChatActivity().setInputVisible(true);
            }
            if (PaymentIntentUtils.getChatFragment() != null) {
                ChatFragment fragment = PaymentIntentUtils.getChatFragment();
                // The fragment host follows the same path, gated on ensureConnected instead of
                // canSendRequest.
                if (fragment.ensureConnected()) {
                    EvaluateRequest request2 = new EvaluateRequest(this.rating, this.selectedValue);
                    CallbackTask task2 = new CallbackTask(request2);
                    new Thread(task2, "\u7a97\u53e3\u4e00").start();
                    ChatSession.getInstance().evaluationPending = false;
                }
                PaymentIntentUtils.getChatFragment().setInputVisible(true);
            }
        }
    }

    /**
     * Hides the review button, then opens the app's store listing through whichever host, activity
     * or fragment, is present.
     */
    public class StoreReviewClickListener implements View.OnClickListener {
        public StoreReviewClickListener() {
        }

        @Override
        public void onClick(View v) {
            EvaluationCard.this.reviewButton.setVisibility(View.GONE);
            if (PaymentIntentUtils.getChatActivity() != null) {
                Activity myActivity = PaymentIntentUtils.getChatActivity();
                Objects.requireNonNull(myActivity);
                System.out.println("elva start store review!!!");
                Uri uri = Uri.parse("market://details?id=" + myActivity.getPackageName());
                Intent goToMarket = new Intent("android.intent.action.VIEW").setData(uri);
                // A market: URI is tried first and the https store page second; an activity is
                // started only when one resolves, so a device with neither handler does nothing.
                if (goToMarket.resolveActivity(myActivity.getPackageManager()) != null) {
                    myActivity.startActivity(goToMarket);
                } else {
                    goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + myActivity.getPackageName()));
                    if (goToMarket.resolveActivity(myActivity.getPackageManager()) != null) {
                        myActivity.startActivity(goToMarket);
                    }
                }
            }
            if (PaymentIntentUtils.getChatFragment() != null) {
                Fragment myFragment = PaymentIntentUtils.getChatFragment();
                Objects.requireNonNull(myFragment);
                System.out.println("elva start2 store review!!!");
                // The fragment host uses its activity's package name and package manager for the
                // same two-step lookup.
                Uri uri2 = Uri.parse("market://details?id=" + myFragment.getActivity().getPackageName());
                Intent goToMarket2 = new Intent("android.intent.action.VIEW").setData(uri2);
                if (goToMarket2.resolveActivity(myFragment.getActivity().getPackageManager()) != null) {
                    myFragment.startActivity(goToMarket2);
                } else {
                    goToMarket2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + myFragment.getActivity().getPackageName()));
                    if (goToMarket2.resolveActivity(myFragment.getActivity().getPackageManager()) != null) {
                        myFragment.startActivity(goToMarket2);
                    }
                }
            }
        }
    }
}
