/*
 * Cycles rows of loading tips on a ViewFlipper, driven by a main-looper Handler that posts a
 * NEXT_VIEW message to itself. Each message picks the next child in turn, writes a randomly chosen
 * tip into it (filling in placeholders for non-anchor users), calls showNext and posts the next
 * message after interval ms. init loads the country list and the in/out animations, then
 * getTipsRes chooses the tip array by the anchor check and builds up to three TextView children
 * from its last entries. Attach, inflate and visibility callbacks start the chain when no message
 * is pending, and detaching or GONE removes the pending message to stop it.
 */
package com.galtavik.happy.random;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.config.AppConfig;
import app.billing.gems.SessionManager;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpMarqueeView extends ViewFlipper implements Handler.Callback {

    /**
     * What code of the only message this handler sends; each one advances to the next tip.
     */
    private static final int NEXT_VIEW = 100001;
    /**
     * Main-looper handler with this view as its callback; init creates it from the constructor, so
     * it is non-null in every lifecycle callback.
     */
    private Handler handler;
    private Context mContext;
    private boolean isSetAnimDuration = false;
    /**
     * View轮播间隔时间
     */
    private int interval = 4000;
    /**
     * 动画时间
     */
    private int animDuration = 500;
    private OnItemClickListener onItemClickListener;
    /**
     * Country names from a string-array resource, used to fill "@" placeholders.
     */
    private String[] countryArray;
    /**
     * Tip strings chosen in getTipsRes; handleMessage indexes into this array, so it must be set
     * before the first NEXT_VIEW message is handled.
     */
    private String[] tipsArray;

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0);
    }

    public int getInterval() {
        return interval;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == NEXT_VIEW) {
            // The next child wraps around: with three children and the current one at index 2, the
            // next is 0.
            int childIdx = indexOfChild(getCurrentView());
            if (childIdx == (getChildCount() - 1)) {
                childIdx = 0;
            } else {
                childIdx++;
            }
            // Picks an index from 0 to length-2; for example, five tips give indices 0 to 3.
            int pos = (int) (Math.random() * (tipsArray.length - 1));
            View childAt = getChildAt(childIdx);
            if (!SessionManager.isCurrentUserAnchor()) {
                // For a non-anchor user, tip 0 with a "male" select_sex setting, or tip 1 with
                // "female", gets one fresh draw; that second draw is not checked again.
                if ((pos == 0 && TextUtils.equals(AppConfig.getInstance().getStringConfig("select_sex"), "male")) ||
                    (pos == 1 && TextUtils.equals(AppConfig.getInstance().getStringConfig("select_sex"), "female"))) {
                    pos = (int) (Math.random() * (tipsArray.length - 1));
                }
                if (childAt instanceof TextView) {
                    // Only TextView children are rewritten; any other child is flipped to
                    // unchanged.
                    String text = tipsArray[pos];
                    // "@" takes a random country entry, "#" a random number from 19 to 29
                    if (pos == 0 || pos == 1) {
                        // The country index runs from 1 to length-2; for example, 10 entries give
                        // 1 to 8. Tip 2 is used as written.
                        text = text.replace("@", countryArray[ (int) (Math.random() * (countryArray.length-2) + 1)]);
                    } else if (pos == 3) {
                        text = text.replace("@", countryArray[(int) (Math.random() * (countryArray.length - 2) + 1)]).replace("#", String.valueOf((int)(Math.random() * 11 + 19)));
                    }
                    ((TextView) childAt).setText(text);
                }
            } else if (childAt instanceof TextView) {
                // Anchors see the tip text as written, with no placeholders replaced.
                String text = tipsArray[pos];
                ((TextView) childAt).setText(text);
            }
            // Text is set on the incoming child before showNext, so it appears already updated.
            showNext();
            // Posting again here keeps the chain going; removing the pending message is the only
            // way it stops.
            handler.sendMessageDelayed(handler.obtainMessage(NEXT_VIEW), interval);
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing on
        // a plain Handler.
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This hasMessages check, like those in the other callbacks, stops a second chain from
        // starting, which would make the views flip twice as often.
        if (!handler.hasMessages(NEXT_VIEW)) {
            handler.sendMessageDelayed(handler.obtainMessage(NEXT_VIEW), interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() != GONE && !handler.hasMessages(NEXT_VIEW)) {
            handler.sendMessageDelayed(handler.obtainMessage(NEXT_VIEW), interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending tick stops the chain while detached; onAttachedToWindow starts it
        // again.
        handler.removeMessages(NEXT_VIEW);
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE keeps the chain running; only GONE stops it.
        if (visibility == VISIBLE) {
            if (!handler.hasMessages(NEXT_VIEW)) {
                handler.sendMessageDelayed(handler.obtainMessage(NEXT_VIEW), interval);
            }
        } else if (visibility == GONE) {
            handler.removeMessages(NEXT_VIEW);
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTextViewData(List<String> informations, float textSize, int textColor) {
        if (informations == null) {
            return;
        }

        List<View> views = new ArrayList<>();
        // Walks the list backwards over at most its last three items; for example, five items give
        // indices 4, 3 and 2, in that order. Empty strings are skipped, so fewer than three views
        // can result.
        for (int position = informations.size() - 1; position >= Math.max(0, informations.size() - 3); position--) {
            final String item = informations.get(position);
            if (!TextUtils.isEmpty(item)) {
                android.widget.TextView tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(textSize);
                tv.setTextColor(textColor);

                tv.setPadding(0, AppUtils.dipToPx(getContext(), 5), 0, AppUtils.dipToPx(getContext(), 5));
                tv.setText(item);
                tv.setEllipsize(TextUtils.TruncateAt.END);

                views.add(tv);
            }
        }
        setViews(views);
    }

    private void getTipsRes() {
        String[] stringArray;
        // The anchor check picks which tip array is used, and handleMessage repeats the check on
        // each tick.
        if (SessionManager.isCurrentUserAnchor()) {
            stringArray = mContext.getResources().getStringArray(R.array.qm_match_loading_tips);

        } else {
            stringArray = mContext.getResources().getStringArray(R.array.user_match_loading_tips);
        }
        tipsArray = stringArray;
        // These views also become the initial children, so tip rows are shown before the first
        // tick.
        setTextViewData(Arrays.asList(stringArray), 14f, mContext.getResources().getColor(R.color.black_alpha_40));
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        handler = new Handler(Looper.getMainLooper(), this);
        // Loaded before getTipsRes so the placeholder source exists once ticks start.
        countryArray = getResources().getStringArray(R.array.tab_languages);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);

        getTipsRes();
    }

    public void setViews(List<View> views) {
        // A null or empty list leaves the current children in place.
        if (views == null || views.size() == 0) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            // The listener reports the view's index within this list, captured for each view.
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, views.get(position));
                    }
                }
            });
            // A view can have only one parent, so it is detached from any earlier parent first;
            // this clears every child of that parent.
            ViewGroup parent = (ViewGroup) views.get(i).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            addView(views.get(i));
        }
        // Stores the interval as the ViewFlipper's flip interval, while the ticks themselves are
        // timed by the handler chain.
        setFlipInterval(interval);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
