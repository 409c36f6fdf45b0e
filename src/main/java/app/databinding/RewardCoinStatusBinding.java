/*
 * Concrete binding for a reward card that shows four coin status steps, each with a layout, coin
 * count text, two background views, a tag image and connecting lines. mapBindings fills 29 slots:
 * slot 0 is the card root and slots 1 to 28 are the id-mapped views. The private constructor
 * passes them to the base class in its parameter order rather than slot order. With no variables
 * or observable fields, each binding pass only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class RewardCoinStatusBinding extends RewardCoinStatusBase {

    /**
     * Each step takes a run of consecutive slots. Step 1 uses 3 to 8, while steps 2 to 4 also
     * carry a line joining them to the previous step. Step 2, for example, runs 9 to 15: layout at
     * 9, count text at 10, joining line at 11, backgrounds at 12 and 13, tag image at 14 and
     * trailing line at 15.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_status, 1);
        sViewsWithIds.put(R.id.reward_get_coins_desc, 2);
        sViewsWithIds.put(R.id.layout_status_1, 3);
        sViewsWithIds.put(R.id.text_coin_count_1, 4);
        sViewsWithIds.put(R.id.status_tag1_bg_1, 5);
        sViewsWithIds.put(R.id.status_tag1_bg_2, 6);
        sViewsWithIds.put(R.id.image_status_tag_1, 7);
        sViewsWithIds.put(R.id.line_1, 8);
        sViewsWithIds.put(R.id.layout_status_2, 9);
        sViewsWithIds.put(R.id.text_coin_count_2, 10);
        sViewsWithIds.put(R.id.line_1_2, 11);
        sViewsWithIds.put(R.id.status_tag2_bg_1, 12);
        sViewsWithIds.put(R.id.status_tag2_bg_2, 13);
        sViewsWithIds.put(R.id.image_status_tag_2, 14);
        sViewsWithIds.put(R.id.line_2, 15);
        sViewsWithIds.put(R.id.layout_status_3, 16);
        sViewsWithIds.put(R.id.text_coin_count_3, 17);
        sViewsWithIds.put(R.id.line_2_3, 18);
        sViewsWithIds.put(R.id.status_tag3_bg_1, 19);
        sViewsWithIds.put(R.id.status_tag3_bg_2, 20);
        sViewsWithIds.put(R.id.image_status_tag_3, 21);
        sViewsWithIds.put(R.id.line_3, 22);
        sViewsWithIds.put(R.id.layout_status_4, 23);
        sViewsWithIds.put(R.id.text_coin_count_4, 24);
        sViewsWithIds.put(R.id.line_3_4, 25);
        sViewsWithIds.put(R.id.status_tag4_bg_1, 26);
        sViewsWithIds.put(R.id.status_tag4_bg_2, 27);
        sViewsWithIds.put(R.id.image_status_tag_4, 28);
    }

    // status bit flags
    public long mDirtyFlags = -1L;

    public RewardCoinStatusBinding(DataBindingComponent bindingComponent, View root) {
        // The 29 must stay one more than the highest slot in sViewsWithIds. Adding a view means
        // giving it slot 29 and raising this count to 30, or the array is too small to hold it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private RewardCoinStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's grouping: tag images first, then layouts, lines,
        // description, card, backgrounds and counts. Slot numbers therefore jump, for example 7,
        // 14, 21 and 28 for the four tag images.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[23]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[22]
                , (android.view.View) bindings[25]
                , (android.widget.TextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[27]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[24]
        );
        // cardView is the base-class field filled from slot 0, the root itself; its tag is cleared
        // before setRootTag ties the root to this binding.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
