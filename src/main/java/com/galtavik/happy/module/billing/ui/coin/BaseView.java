/*
 * Base for data-bound custom views: the constructor inflates the subclass's layout and attaches it
 * to this FrameLayout, then sizes the view full width and wrap height for a LinearLayout parent.
 */
package com.galtavik.happy.module.billing.ui.coin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseView<T extends ViewDataBinding, D> extends FrameLayout {

    public T mDataBinding;

    public BaseView(Context context) {
        super(context);
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getBindLayout(), this, true);
        setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // init runs inside the super constructor, before any subclass field initializers.
        init();
    }

    public abstract void init();

    public abstract int getBindLayout();

    public abstract void bindData(D data);

}
