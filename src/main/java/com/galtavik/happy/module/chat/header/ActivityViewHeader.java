/*
 * A chat header variant that hands a badge-icon tap to a listener set from outside, where the
 * parent header would close the activity. The parent's init still routes header-layout and
 * level-icon taps to onClick, but this override ignores them because it does not call super.
 */
package com.galtavik.happy.module.chat.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ActivityViewHeader extends MessageChatHeader {
    private View.OnClickListener backClickListener;

    public ActivityViewHeader(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mChatHeaderBinding.badgeIcon.getId()) {
            backClickListener.onClick(view);
        }
    }

    public void setOnBackPressedListener(View.OnClickListener listener){
        backClickListener = listener;
    }

    public ActivityViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
