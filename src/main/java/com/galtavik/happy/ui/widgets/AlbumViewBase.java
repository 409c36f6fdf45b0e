/*
 * Base for the album widgets: a FlexboxLayout grid of equal square tiles with an add tile. Callers
 * add items with addBitmap. Each item's binding is kept in mSubBindings, whose order sets the
 * display order and makes index 0 the cover, and each tile's root tag holds its S value. Item taps
 * go through AlbumItemClickListener and AlbumItemMenuListener, which call back into resetDelete,
 * resetCover and resetCount. Subclasses supply layouts, strings and capacity, and decide how a
 * binding shows its image, cover mark and lock mark.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.text.StringJoiner;
import app.util2.AppUtils;
import app.databinding.AbstractTagsBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册管理
 */

public abstract class AlbumViewBase<T extends ViewDataBinding, S> extends FrameLayout {
    /**
     * Tile margin in dp, converted to pixels in the constructor.
     */
    private static final int MARGIN = 8;
    private static final int COLUMNS = 3;
    /**
     * Item bindings in display order, with index 0 as the cover; the add tile is not in this list.
     */
    List<T> mSubBindings;
    /**
     * Told about add taps, deletions and cover changes; may be null.
     */
    OnAddItemListener<S> mOnAddItemListener;
    private AbstractTagsBinding mBinding;
    private int mMargin;
    private int mSize;

    public AlbumViewBase(Context context) {
        this(context, null);
    }

    public AlbumViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each tile is a square of mSize pixels: the screen width minus eight margins, split into
        // three columns. For example, a 1080-pixel screen with a 24-pixel margin gives (1080 -
        // 192) / 3 = 296.
        int screenWitdth = UIHelper.getScreenWidth(this.getContext());
        mMargin = AppUtils.dp2px(MARGIN);
        mSize = (screenWitdth - mMargin * 2 * 4) / COLUMNS;

        mSubBindings = new ArrayList<>();

        mBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_album, this, true);
        // These getters run inside the superclass constructor, before any subclass field is set;
        // the overrides shown return resource constants only.
        mBinding.hintText.setText(getTitleRes());
        mBinding.countText.setText(getHintTextRes());

        // The add tile is inflated without being attached, and addToBox attaches it.
        final T subBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                getItemViewRes(), mBinding.tagsLayout, false);

        setAddButtonResource(subBinding);

        subBinding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddItemListener != null) {
                    mOnAddItemListener.onAddClick();
                }
            }
        });

        // The add tile becomes child 0 of tagsLayout, which resetCount relies on. Its order of
        // Integer.MAX_VALUE makes Flexbox place it after every item.
        addToBox(subBinding, Integer.MAX_VALUE, false);
    }

    public abstract int getHintTextRes();

    public abstract int getItemArrayRes();

    public abstract int getItemViewRes();

    public abstract int getMaxCount();

    public int getTitleRes() {
        return R.string.album;
    }

    public abstract boolean isEnableDeleteAll();

    public abstract void setAddButtonResource(T binding);

    public abstract void setCoverVisible(T binding, boolean visible);

    public abstract void setItemBitmap(T binding, String filePath);

    public abstract void setLockVisible(T binding, boolean visible);

    public abstract void viewItem(View view, S tag);

    /**
     * Attaches a tile with the given Flexbox order and margins, sets its lock mark and refreshes
     * the count. The cover mark shows only when the list holds exactly one item, which is the case
     * just after the first addBitmap. The add tile is attached while the list is empty, so it gets
     * no cover mark.
     */
    private void addToBox(T subBinding, int index, boolean isLock) {
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(mSize, mSize);
        lp.setOrder(index);
        lp.setMargins(mMargin, mMargin, mMargin, mMargin);
        mBinding.tagsLayout.addView(subBinding.getRoot(), lp);

        setCoverVisible(subBinding, mSubBindings.size() == 1);
        setLockVisible(subBinding, isLock);

        resetCount();
    }

    /**
     * Inflates an item tile, appends its binding and gives it the last item order with the lock
     * mark requested.
     */
    public void addBitmap(String filePath, S tag) {
        final T subBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), getItemViewRes(), null, false);
        setItemBitmap(subBinding, filePath);

        subBinding.getRoot().setOnClickListener(new AlbumItemClickListener(this, subBinding));
        subBinding.getRoot().setTag(tag);

        mSubBindings.add(subBinding);

        addToBox(subBinding, mSubBindings.size() - 1, true);
    }

    /**
     * Builds a new list of the tags, cover first. The unchecked cast relies on each tag having
     * been set by addBitmap.
     */
    public List<S> getDataList() {
        List<S> result = new ArrayList<>();
        for (T subBinding : mSubBindings) {
            result.add((S) subBinding.getRoot().getTag());
        }
        return result;
    }

    /**
     * Hides nameText, the view that resetCount fills with the count.
     */
    public void hideCountText() {
        mBinding.nameText.setVisibility(GONE);
    }

    public boolean isEmpty() {
        return mSubBindings.size() == 0;
    }

    public void setOnAddItemListener(OnAddItemListener<S> onAddItemListener) {
        mOnAddItemListener = onAddItemListener;
    }

    public void setTitleColor(int color) {
        // color is a color resource id, resolved here before use.
        int resColor = getContext().getResources().getColor(color);
        mBinding.hintText.setTextColor(resColor);
        mBinding.nameText.setTextColor(resColor);
    }

    /**
     * Writes "(count/max)", for example "(3/5)". It hides the add tile once the count reaches the
     * maximum and shows it again below that.
     */
    final void resetCount() {
        mBinding.nameText.setText(
                StringJoiner.startingWith("(").append(mSubBindings.size()).append("/").append(getMaxCount())
                        .append(")").toString());
        mBinding.tagsLayout.getChildAt(0)
                .setVisibility(mSubBindings.size() >= getMaxCount() ? GONE : VISIBLE);
    }

    /**
     * Moves the chosen item to the front. An index below 1 means it is already the cover or not in
     * the list.
     */
    final void resetCover(T subBinding) {
        int index = mSubBindings.indexOf(subBinding);

        // 已是封面或不在列表中
        if (index <= 0) {
            return;
        }

        // Trace with [A, B, C, D] and C chosen. Removing A gives [B, C, D], inserting A at 1 gives
        // [B, A, C, D], removing C gives [B, A, D], and adding C at 0 gives [C, B, A, D].
        T firstBinding = mSubBindings.remove(0);
        mSubBindings.add(index - 1, firstBinding);
        mSubBindings.remove(subBinding);
        mSubBindings.add(0, subBinding);

        resetOrder();
    }

    /**
     * Callers pass the tile's root view and its binding, removing one from the layout and the
     * other from the list.
     */
    final void resetDelete(View view, T subBinding) {
        mBinding.tagsLayout.removeView(view);
        mSubBindings.remove(subBinding);

        resetOrder();
    }

    /**
     * Applies list order to the tiles: each tile's Flexbox order becomes its list index, and only
     * index 0 shows the cover mark. The add tile keeps its order, so it stays last.
     */
    private void resetOrder() {

        for (int i = 0; i < mSubBindings.size(); i++) {
            T binding = mSubBindings.get(i);
            setCoverVisible(binding, i == 0);
            FlexboxLayout.LayoutParams lp =
                    (FlexboxLayout.LayoutParams) binding.getRoot().getLayoutParams();
            lp.setOrder(i);
        }
        // The new orders take effect on the layout pass requested here.
        mBinding.tagsLayout.requestLayout();
    }

    /**
     * Callback for the album's owner. onItemDeleted and onCoverChanged receive getDataList() after
     * the change.
     */
    public interface OnAddItemListener<S> {
        void onAddClick();

        void onItemDeleted(List<S> list);

        void onCoverChanged(List<S> list);
    }


}
