/*
 * A vertical RecyclerView for the chat message list that can be told to stop scrolling. While
 * dispatch is blocked through setAllowDispatcher(false), the view consumes its touches without
 * passing them to RecyclerView. In that mode each down event is also handed to the registered
 * TouchEventListener. Lifting or cancelling the gesture turns dispatch back on.
 */
package com.galtavik.happy.module.chat.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.message.list.TouchEventListener;

/**
 * 聊天界面recycle
 */

public class MessageChatRecycleView extends RecyclerView {
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * While this is false, touches skip RecyclerView's own handling. Only an up or cancel event
     * sets it back to true.
     */
    private boolean isAllowDispatcher = true;
    private TouchEventListener onFooterOutSideTouchListener;

    public MessageChatRecycleView(Context context) {
        super(context);
        init();
    }

    public MessageChatRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageChatRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean result = true;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The reset happens before the checks below, so the up or cancel event that ends a
                // blocked gesture reaches super.onTouchEvent normally.
                if (!isAllowDispatcher) {
                    isAllowDispatcher = true;
                }
                break;
        }
        // Only the down event of a blocked gesture goes to the listener. Move events are consumed
        // and not forwarded.
        if (!isAllowDispatcher && e.getAction() == MotionEvent.ACTION_DOWN) {
            if (onFooterOutSideTouchListener != null) {
                onFooterOutSideTouchListener.dispatchTouchEvent(e);
            }
        }
        // A blocked event returns true without calling super, so RecyclerView never sees it. An
        // allowed event returns whatever RecyclerView's own handling returns.
        if (!isAllowDispatcher || super.onTouchEvent(e)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public void setAllowDispatcher(boolean allowDispatcher) {
        isAllowDispatcher = allowDispatcher;
    }

    public void setTouchEventListener(TouchEventListener outSideTouchListener) {
        this.onFooterOutSideTouchListener = outSideTouchListener;
    }
}
