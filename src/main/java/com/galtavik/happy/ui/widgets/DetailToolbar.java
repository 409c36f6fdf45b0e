/*
 * Provides a detail-screen toolbar with a back image, an optional confirm image, an id label and a
 * title, laid over a transparent background. The constructor reads the initial title and confirm
 * visibility from the Toolbar styleable attributes. The back image finishes the hosting Activity
 * with RESULT_CANCELED. The setters change the icons, title, colour, id and a VIP badge after
 * construction.
 */
package com.galtavik.happy.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.core.AppStyleables;
import app.databinding.DoubleImageBinding;
import com.galtavik.happy.utility.ScreenUtils;

import com.live.veegopro.chat.R;

public class DetailToolbar extends FrameLayout {

    private DoubleImageBinding mBinding;

    public DetailToolbar(Context context) {
        this(context, null);
    }

    private void setTransparent() {
        mBinding.layout.setBackgroundColor(Color.TRANSPARENT);
    }

    public DetailToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.toolbar_detail, this, true);

        setTransparent();

        // Indexes 22 and 23 are positions in the AppStyleables.Toolbar attribute array. Index 22
        // sets confirm visibility, defaulting to visible, and index 23 supplies the title either
        // as a resource id or as a string.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.Toolbar);
        boolean confirmVisible = typedArray.getBoolean(22, true);
        int title = typedArray.getResourceId(23, -1);
        mBinding.imgSecond.setVisibility(confirmVisible ? View.VISIBLE : View.INVISIBLE);
        // The confirm slot starts with no image even when visible; setConfirmResource supplies the
        // icon later.
        mBinding.imgSecond.setImageResource(0);
        // The title is applied twice: first the resource id, then the raw string, which overrides
        // it when non-null. A value of -1 or null leaves the text unchanged.
        setTbTitle(title);
        setTbTitle(typedArray.getString(23));

        mBinding.imgFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back action works only in an Activity context; in any other context the
                // click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).setResult(Activity.RESULT_CANCELED);
                    ((Activity) getContext()).finish();
                }
            }
        });
        // Recycling happens after the last attribute read, so the array is no longer used once the
        // listener is installed.
        typedArray.recycle();
    }

    public View getConfirmView() {
        return mBinding.imgSecond;
    }

    public View getIdView() {
        if (mBinding == null) return null;
        return mBinding.txtFirst;
    }

    public void setBackResource(int icon) {
        mBinding.imgFirst.setImageResource(icon);
    }

    public void setConfirmResource(int icon) {
        // An icon of 0 hides the confirm slot with INVISIBLE, which keeps its space so the title
        // does not shift.
        mBinding.imgSecond.setVisibility(icon == 0 ? View.INVISIBLE : View.VISIBLE);
        mBinding.imgSecond.setImageResource(icon);
    }

    public void setId(String id) {
        if (mBinding == null) return;
        // A null or empty id removes the label with GONE, so it takes no space.
        if (TextUtils.isEmpty(id)) {
            mBinding.txtFirst.setVisibility(View.GONE);
        } else {
            mBinding.txtFirst.setVisibility(View.VISIBLE);
            mBinding.txtFirst.setText(id);
        }
    }

    public void setOnConfirmClickListener(OnClickListener listener) {
        mBinding.imgSecond.setOnClickListener(listener);
    }

    /**
     * -1 means "no title" and matches the default passed to getResourceId in the constructor.
     */
    public void setTbTitle(int title) {
        if (title != -1)
            mBinding.txtSecond.setText(title);
    }

    public void setTbTitleColor(int color) {
        mBinding.txtSecond.setTextColor(color);
    }

    public void setTbTitle(String title) {
        if (title != null)
            mBinding.txtSecond.setText(title);
    }

    public void setVip(boolean vip) {
        // The badge is 18dp square. Explicit bounds are needed because setCompoundDrawables draws
        // the drawable at its bounds. Passing false removes the left drawable, but the 2dp padding
        // is still set.
        int s = ScreenUtils.dpToPx(18);
        Drawable drawable = getResources().getDrawable(R.drawable.mine_vip);
        drawable.setBounds(0, 0, s, s);

        mBinding.txtSecond.setCompoundDrawables(vip ? drawable : null, null, null, null);
        mBinding.txtSecond.setCompoundDrawablePadding(ScreenUtils.dpToPx(2));
    }
}
