/*
 * Builds a horizontal bottom navigation bar whose tabs depend on the current user's role, and
 * moves the highlight when a tab is selected. init filters the fixed label list into itemIndex,
 * inflates one item view per kept label and wires each view's click to checkAt. It then selects
 * position 0 and prepares the paint for the divider line. checkAt restyles every child: it finds
 * the label's slot in textResArray and takes the icon from the same slot of the checked or
 * unchecked icon table, then notifies the listener. The badge and visibility setters address
 * children by their position in the bar.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.gems.SessionManager;

import com.live.veegopro.chat.R;

public class BottomBar extends LinearLayout {

    /**
     * Candidate labels in display order; init drops one of them, depending on the user's role,
     * before building the views.
     */
    private int[] textRes = {
            R.string.home_bottom_tab_video_chat,
            R.string.home_bottom_tab_online,
            R.string.home_bottom_tab_ranking,
            R.string.home_bottom_tab_game_center,
            R.string.home_bottom_tab_messages,
            R.string.home_bottom_tab_mine
    };

    /**
     * 使用{@link SparseIntArray} 封装导航栏图标和文字的资源ID
     */
    private final SparseIntArray textResArray = new SparseIntArray();
    /**
     * Slots 0 to 5 line up with textResArray, so a label's slot there selects its icon here and in
     * checkedImageResArray.
     */
    private final SparseIntArray uncheckedImageResArray = new SparseIntArray();
    private final SparseIntArray checkedImageResArray = new SparseIntArray();

    private OnTabCheckedListener onCheckedListener;

    private int lineHeight;
    private Paint linePaint;

    /**
     * -1 means nothing is selected yet, so the first checkAt(0) is not cut short by the early
     * return.
     */
    private int currentIndex = -1;

    /**
     * Maps each bar position to the label resource ID of the tab shown there; init rebuilds it.
     */
    private SparseIntArray itemIndex = new SparseIntArray();

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);

        initData();
    }

    /**
     * Keys are appended in ascending order, so each key equals its slot, which is the index that
     * valueAt expects.
     */
    private void initData() {
        textResArray.append(0, R.string.home_bottom_tab_video_chat);
        textResArray.append(1, R.string.home_bottom_tab_online);
        textResArray.append(2, R.string.home_bottom_tab_ranking);
        textResArray.append(3, R.string.home_bottom_tab_game_center);
        textResArray.append(4, R.string.home_bottom_tab_messages);
        textResArray.append(5, R.string.home_bottom_tab_mine);

        uncheckedImageResArray.append(0, R.drawable.ic_tab_dis_unselect);
        uncheckedImageResArray.append(1, R.drawable.ic_tab_active_unselect);
        uncheckedImageResArray.append(2, R.drawable.ic_tab_charm_unselect);
        uncheckedImageResArray.append(3, R.drawable.ic_tab_game_unselect);
        uncheckedImageResArray.append(4, R.drawable.ic_tab_message_unselect);
        uncheckedImageResArray.append(5, R.drawable.ic_tab_mine_unselect);

        checkedImageResArray.append(0, R.drawable.ic_tab_dis_select);
        checkedImageResArray.append(1, R.drawable.ic_tab_active_select);
        checkedImageResArray.append(2, R.drawable.ic_tab_charm_select);
        checkedImageResArray.append(3, R.drawable.ic_tab_game_select);
        checkedImageResArray.append(4, R.drawable.ic_tab_message_select);
        checkedImageResArray.append(5, R.drawable.ic_tab_mine_select);
    }

    public void checkAt(final int index) {
        // Reselecting the current tab restyles nothing and does not notify the listener.
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        // 切换底部栏的状态
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            TextView tv = childView.findViewById(R.id.tv);
            ImageView iv = childView.findViewById(R.id.iv);
            // Finds the label's slot in the full table. For example, on a non-anchor bar position
            // 1 holds the ranking label, slot 2, which picks the charm icons.
            int idx = textResArray.indexOfValue(itemIndex.valueAt(i));
            tv.setText(itemIndex.valueAt(i));
            tv.setTextColor(i == index ?
                    getContext().getResources().getColor(R.color.colorAccent) :
                    getContext().getResources().getColor(R.color.bottom_tab_bar_text_unselected));
            iv.setImageResource(i == index ? checkedImageResArray.valueAt(idx) : uncheckedImageResArray.valueAt(idx));
        }

        // Fires only after every child is restyled, so the listener sees the new state.
        if (onCheckedListener != null) {
            onCheckedListener.onTabChecked(index);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void init(OnTabCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;

        itemIndex.clear();

        int idx = 0;
        for (int text : textRes) {
            // Anchors lose the game center tab and other users lose the online tab, so either role
            // gets five positions. idx advances only for kept labels, so positions stay
            // contiguous.
            if (text == R.string.home_bottom_tab_game_center
                    && SessionManager.isCurrentUserAnchor()) {
                continue;
            }
            if (text == R.string.home_bottom_tab_online
                    && !SessionManager.isCurrentUserAnchor()) {
                continue;
            }
            itemIndex.append(idx++, text);
        }

        for (int i = 0; i < itemIndex.size(); ++i) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_bar, this, false);

            // A final copy of the loop position, so each click selects its own position.
            final int index = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAt(index);
                }
            });

            addView(view);
        }

        // Runs after all item views are added, because checkAt walks the children.
        checkAt(0);

        lineHeight = getResources().getDimensionPixelSize(R.dimen.bottom_tab_line_height);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#0D342323"));
        linePaint.setAntiAlias(true);
        // The stroke width is twice the configured line height.
        linePaint.setStrokeWidth(lineHeight * 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // Drawn after super.onDraw, so the line lands over the layout's own drawing.
        canvas.drawLine(0, 0, getWidth(), lineHeight, linePaint);

        canvas.restore();

    }

    /**
     * 设置聊天页面的tab状态
     *
     * @param messageTabIndex
     * @param b:              true: 展示标记，false:不展示标记
     */
    public void setBadgeShow(int messageTabIndex, boolean b) {
        // messageTabIndex is a bar position, not a slot in the full table; in both role layouts
        // the messages tab sits at position 3.
        View tabView = getChildAt(messageTabIndex);
        View badge = tabView.findViewById(R.id.badge);
        badge.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示或隐藏对应的TAB
     */
    public void setItemShow(int pos, boolean show) {
        // GONE frees the tab's space in the layout instead of leaving a gap, while the positions
        // used by checkAt and setBadgeShow stay unchanged.
        getChildAt(pos).setVisibility(show ? VISIBLE : GONE);
    }

    public interface OnTabCheckedListener {
        /**
         * 导航栏选择改变时调用
         *
         * @param index 选中的导航栏索引
         */
        void onTabChecked(int index);
    }
}
