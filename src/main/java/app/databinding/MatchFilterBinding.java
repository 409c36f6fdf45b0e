/*
 * Binds a match-filter menu with four clickable rows: three rows select a match type and the
 * fourth opens a recharge dialog. setMatchType stores the selected index and setVariable stores a
 * handler for id 24, each raising its own dirty bit. executeBindings then highlights the row that
 * matches the index and wires the recharge row to the current handler. Taps on the three selection
 * rows go through onItemClick, which reads the handler at tap time and reports the row's status
 * value to it. The recharge listener is kept across passes, and its handler is swapped in place.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentManager;

import app.goddess.ui.DelegatingCallback;
import app.goddess.ui.DelegatingRechargeListener;
import app.goddess.ui.PlaceholderHandler;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.billing.ui.coin.RechargeDialogFragment;

import java.util.Objects;

public class MatchFilterBinding extends ProfileMenuBinding implements app.ui.listener.ItemClickListener.ItemClickCallback {


    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only three views are looked up by id; slots 1 to 4, the four rows, have no entry here
        // and are filled from the layout's tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_match_coins, 5);
        sViewsWithIds.put(R.id.filter_title, 6);
        sViewsWithIds.put(R.id.tv_female_cost, 7);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View.OnClickListener mCallback6;
    @NonNull
    public final android.view.View.OnClickListener mCallback5;
    @NonNull
    public final android.view.View.OnClickListener mCallback4;

    /**
     * Cached between passes so that executeBindings reuses one listener object instead of creating
     * one per rebind.
     */
    public MatchFilterBinding.RechargeClickListener mModelResetClickLis;
    /**
     * The bits are 0x1 for match type, 0x2 for handler and 0x4 for a full invalidation; higher
     * bits are set inside executeBindings on a local copy only.
     */
    public long mDirtyFlags = -1L;

    public MatchFilterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MatchFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]  ,

                (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[1]

                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5] );
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // These positions map to rows in executeBindings: firstRow gets 1 (mCallback4), secondRow
        // gets 2 (mCallback6), thirdRow gets 3 (mCallback5).
        mCallback6 = new app.ui.listener.ItemClickListener(this, 2);
        mCallback4 = new app.ui.listener.ItemClickListener(this, 1);
        mCallback5 = new app.ui.listener.ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (67 == variableId) {
            // This is an unboxing cast, so a null variable for id 67 throws NullPointerException
            // here.
            setMatchType((int) variable);
        }
        else if (24 == variableId) {
            // Written inline rather than through a setter, but it follows the same store, flag,
            // notify and rebind sequence as setMatchType.
            this.profile = (PlaceholderHandler) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(24);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMatchType(int MatchType) {
        this.menuIndex = MatchType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // A null handler makes every tap on the three selection rows do nothing.
        PlaceholderHandler callback = this.profile;
        boolean callbackNotNull = false;



        callbackNotNull = (callback) != (null);
        if (callbackNotNull) {

            switch (position) {
                case 1: {

                    // Each row reports the same value that highlights it in executeBindings:
                    // firstRow sends 2, secondRow 0, thirdRow 1. For example, tapping secondRow
                    // calls onStatusChanged(0).
                    callback.onStatusChanged(2);
                    break;
                }
                case 2: {

                    callback.onStatusChanged(0);
                    break;
                }
                case 3: {

                    callback.onStatusChanged(1);
                    break;
                }
            }
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int matchType = this.menuIndex;
        app.goddess.ui.PlaceholderHandler callback = this.profile;
        boolean matchType2 = false;
        boolean matchType1 = false;
        android.graphics.drawable.Drawable matchType1BgPink1FE54966Corn20MatchType1BgTransparentCorn20 = null;
        android.graphics.drawable.Drawable matchType2BgPink1FE54966Corn20MatchType2BgTransparentCorn20 = null;
        boolean matchType0 = false;
        android.graphics.drawable.Drawable matchType0BgPink1FE54966Corn20MatchType0BgTransparentCorn20 = null;
        MatchFilterBinding.RechargeClickListener rechargeClickListener = null;

        // Runs on a new match type or a full pass; each row is compared with one fixed index.
        if (((dirtyFlags & 0x5L) != 0)) {
            matchType2 = (matchType) == (2);
            matchType1 = (matchType) == (1);
            if((dirtyFlags & 0x5L) != 0) {
                if(matchType2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(matchType1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            matchType0 = (matchType) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(matchType0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // For example, matchType 1 gives thirdRow the pink background and the other two
                // rows the transparent one; an index outside 0 to 2 leaves all three transparent.
                matchType1BgPink1FE54966Corn20MatchType1BgTransparentCorn20 = ((matchType1) ? (AppCompatResources.getDrawable(this.thirdRow.getContext(), R.drawable.bg_pink_1fe54966_corn20)) : (AppCompatResources.getDrawable(this.thirdRow.getContext(), R.drawable.bg_transparent_corn20)));


                matchType2BgPink1FE54966Corn20MatchType2BgTransparentCorn20 = ((matchType2) ? (AppCompatResources.getDrawable(this.firstRow.getContext(), R.drawable.bg_pink_1fe54966_corn20)) : (AppCompatResources.getDrawable(this.firstRow.getContext(), R.drawable.bg_transparent_corn20)));


                matchType0BgPink1FE54966Corn20MatchType0BgTransparentCorn20 = ((matchType0) ? (AppCompatResources.getDrawable(this.secondRow.getContext(), R.drawable.bg_pink_1fe54966_corn20)) : (AppCompatResources.getDrawable(this.secondRow.getContext(), R.drawable.bg_transparent_corn20)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // the recharge listener is reused and only bound while a callback is set
            if (callback != null) {
                // The same listener instance stays attached, so updating its value is enough for
                // later taps to reach the new handler.
                rechargeClickListener = mModelResetClickLis;
                if (rechargeClickListener == null) {
                    rechargeClickListener = new MatchFilterBinding.RechargeClickListener();
                    mModelResetClickLis = rechargeClickListener;
                }
                rechargeClickListener.value = callback;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // firstRow follows index 2, secondRow index 0 and thirdRow index 1.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.firstRow, matchType2BgPink1FE54966Corn20MatchType2BgTransparentCorn20);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondRow, matchType0BgPink1FE54966Corn20MatchType0BgTransparentCorn20);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thirdRow, matchType1BgPink1FE54966Corn20MatchType1BgTransparentCorn20);
        }
        // The selection listeners do not depend on any variable, so they are attached only on a
        // full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstRow.setOnClickListener(mCallback4);
            this.secondRow.setOnClickListener(mCallback6);
            this.thirdRow.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no handler this passes null and removes any earlier listener from the row,
            // while the cached listener keeps its old value.
            this.fourthRow.setOnClickListener(rechargeClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Click listener for the recharge row; it opens a recharge dialog tied to whichever handler
     * was last assigned.
     */
    public static class RechargeClickListener  implements android.view.View.OnClickListener {
        public PlaceholderHandler value;

        @Override
        public void onClick(android.view.View arg0) {
            PlaceholderHandler handler = value;
            // Throws NullPointerException if a tap arrives before any handler has been assigned.
            Objects.requireNonNull(handler);
            RechargeDialogFragment fragment = RechargeDialogFragment.newInstance("quick_match_filter_condition_dialog");
            // The same handler is wrapped twice, once for each of the dialog's listener fields.
            fragment.balanceListener = new DelegatingRechargeListener(handler);
            fragment.listener = new DelegatingCallback(handler);
            fragment.show((FragmentManager) null, "tag_purchase_private_video");
        }
    }
}
