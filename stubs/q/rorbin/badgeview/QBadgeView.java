// Stand-in for q.rorbin.badgeview.QBadgeView, which no registry serves.
// A red round count drawn over the top end corner of its target: bindTarget wraps the target in a
// frame together with this view; 0 hides the badge, a negative number shows a dot, above 99 "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A TextView with a rounded red background stands in for the badge here, unlike the library's
 * QBadgeView, which draws the badge itself. setGravityOffset stores the offsets, and applyOffset
 * turns them into end and top margins only when the view has FrameLayout parameters. Offsets set
 * before bindTarget therefore take effect when bindTarget gives the badge such parameters.
 */
public class QBadgeView extends TextView implements Badge {

    protected int badgeNumber;
    protected View targetView;
    protected float offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dp(10));
        background.setColor(0xFFE84E40);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int pad = (int) dp(4);
        setPadding(pad, 0, pad, 0);
        setVisibility(GONE);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        if (badgeNum == 0) {
            setText("");
            setVisibility(GONE);
        } else {
            setText(getBadgeText());
            setMinWidth((int) dp(badgeNum < 0 ? 8 : 16));
            setMinHeight((int) dp(badgeNum < 0 ? 8 : 16));
            setVisibility(VISIBLE);
        }
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public String getBadgeText() {
        if (badgeNumber < 0) {
            return "";
        }
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        applyOffset();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        setElevation(showShadow ? dp(2) : 0);
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    private void applyOffset() {
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            lp.setMarginEnd((int) offsetX);
            lp.topMargin = (int) offsetY;
            setLayoutParams(lp);
        }
    }

    /** Puts the badge over the target: the target and the badge share a new frame in its place. */
    @Override
    public Badge bindTarget(View view) {
        if (view == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        targetView = view;
        ViewParent parent = view.getParent();
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(view);
            ViewGroup.LayoutParams targetParams = view.getLayoutParams();
            group.removeView(view);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, badgeParams);
            group.addView(container, index, targetParams);
        } else {
            setLayoutParams(badgeParams);
        }
        applyOffset();
        return this;
    }

    @Override
    public View getTargetView() {
        return targetView;
    }
}
