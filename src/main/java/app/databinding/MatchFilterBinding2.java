/*
 * Shows a gender choice as an icon in avatarView and a label in genderText, and hosts an included
 * view_goddess_head binding kept as genderView. setGender stores the int, raises bit 0x2 and
 * requests a rebind. executeBindings works out the drawable and the string in stages, marking
 * helper bits in its local flag copy to record which branch each stage took. It then writes both
 * views and runs the included binding. invalidateAll, hasPendingBindings and executeBindings each
 * forward to genderView, so the two bindings refresh together.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

import com.live.veegopro.chat.R;

public class MatchFilterBinding2 extends GenderSelectBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots in all: the included layout goes in slot 3 inside the root at index 0, slots 4
        // to 9 come from sViewsWithIds, and slots 1 and 2 are avatarView and genderText.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"view_goddess_head"}
            , new int[] {3}
            , new int[] {R.layout.view_goddess_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_match_filter_layout, 4);
        sViewsWithIds.put(R.id.iv_match, 5);
        sViewsWithIds.put(R.id.match_guide, 6);
        sViewsWithIds.put(R.id.iv_match_guide_hand, 7);
        sViewsWithIds.put(R.id.filter_guide, 8);
        sViewsWithIds.put(R.id.iv_filter_guide_hand, 9);
    }
    /**
     * Bits: 0x1 included binding changed, 0x2 gender set, 0x4 full refresh. Higher bits appear
     * only in the local copy during executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final ImageView avatarView;
    public final ConstraintLayout rootLayout7;
    public final TextView genderText;

    public MatchFilterBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MatchFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; index 0 is the one onFieldChange routes to
        // the included binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (CheckBinding) bindings[3]
            );
        this.rootLayout7 = (ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.genderText = (android.widget.TextView) bindings[2];
        this.genderText.setTag(null);
        // Makes this binding the container of genderView, so the nested binding's rebind requests
        // go through this one.
        setContainedBinding(this.genderView);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the nested binding as well means a full refresh also redraws the included
        // layout.
        genderView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (genderView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((CheckBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(CheckBinding includedBinding, int fieldId) {
        // Only field id 0 of the included binding raises bit 0x1; other ids return false and mark
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            // The value is unboxed to int, so a null Integer throws NullPointerException.
            setGender((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGender(int Gender) {
        this.gender = Gender;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int gender = this.gender;
        // gender 0 = female, 1 = male, 2 = both, any other value = goddess
        long genderDirty = dirtyFlags & 0x6L;
        boolean genderFemale;
        if (genderDirty != 0) {
            genderFemale = gender == 0;
            if (genderDirty != 0) {
                if (genderFemale) {
                    // Female takes the 0x40/0x1000 path and skips the later male and both checks;
                    // every other gender sets 0x20 and 0x800 so that those checks run.
                    dirtyFlags |= 0x40L | 0x1000L;
                }
                else {
                    dirtyFlags |= 0x20L | 0x800L;
                }
            }
        }
        else {
            genderFemale = false;
        }
        boolean genderMale;
        if ((dirtyFlags & 0x820L) != 0) {
            genderMale = gender == 1;
            if ((dirtyFlags & 0x800L) != 0) {
                dirtyFlags |= genderMale ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x20L) != 0) {
                dirtyFlags |= genderMale ? 0x400L : 0x200L;
            }
        }
        else {
            genderMale = false;
        }
        String otherText;
        Drawable otherDrawable;
        // Reached only when the gender is neither 0 nor 1; the label and the drawable both choose
        // between the both and goddess resources by gender == 2.
        if ((dirtyFlags & 0x208L) != 0) {
            boolean genderBoth = gender == 2;
            if ((dirtyFlags & 0x8L) != 0) {
                dirtyFlags |= genderBoth ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                dirtyFlags |= genderBoth ? 0x4000L : 0x2000L;
            }
            otherText = (dirtyFlags & 0x8L) != 0
                    ? genderText.getResources().getString(genderBoth ? R.string.both : R.string.goddess)
                    : null;
            if ((dirtyFlags & 0x200L) != 0) {
                otherDrawable = AppCompatResources.getDrawable(avatarView.getContext(),
                        genderBoth ? R.drawable.ic_filter_both : R.drawable.ic_goodness);
            }
            else {
                otherDrawable = null;
            }
        }
        else {
            otherText = null;
            otherDrawable = null;
        }
        // For gender 1 the male string replaces otherText, while for 2 or any other value the
        // string from the step above is kept. For female, 0x800 is unset and otherText becomes
        // null, since the female branch below does not read it.
        if ((dirtyFlags & 0x800L) != 0) {
            if (genderMale) {
                otherText = genderText.getResources().getString(R.string.male);
            }
        }
        else {
            otherText = null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (genderMale) {
                otherDrawable = AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_filter_male);
            }
        }
        else {
            otherDrawable = null;
        }
        long bindDirty = dirtyFlags & 0x6L;
        String genderLabel;
        Drawable genderDrawable;
        // Worked case: gender 1 with flags 0x2 sets 0x20 and 0x800, then 0x10 and 0x400. Bits
        // 0x208 stay clear, so the male string and ic_filter_male reach the views. Gender 7
        // instead sets 0x8 and 0x200 and ends with the goddess string and ic_goodness.
        if (bindDirty != 0) {
            genderDrawable = genderFemale
                    ? AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_filter_female)
                    : otherDrawable;
            genderLabel = genderFemale ? genderText.getResources().getString(R.string.female) : otherText;
        }
        else {
            genderDrawable = null;
            genderLabel = null;
        }
        // When only bit 0x1 is set the views are left alone, and just the included binding below
        // is executed.
        if (bindDirty != 0) {
            this.avatarView.setImageDrawable(genderDrawable);
            TextBindingAdapter.setText(this.genderText, genderLabel);
        }
        executeBindingsOn(genderView);
    }
}
