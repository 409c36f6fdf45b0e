/*
 * Shows the send state of one outgoing chat message, using a loading bar and an icon from
 * view_send_state. The adapter calls updateMessageState for each bind, which stores the message
 * and the listener. A later click on the icon uses those stored values and asks the listener to
 * delete that message.
 */
package com.galtavik.happy.module.chat.content.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.chat.callbacks.ItemActionListener;
import chat.message.model.MessageItem;
import chat.message.model.MessageStatus;
import app.databinding.LoadingImageBinding;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingUtil;

public class SendStateView extends FrameLayout implements View.OnClickListener {
    private LoadingImageBinding viewSendStateBinding;
    private MessageItem messageModel;
    private ItemActionListener onItemClickListener;

    public SendStateView(Context context) {
        super(context);
        init();
    }

    public SendStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        viewSendStateBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_send_state, this, true);
        // Only the icon listens for clicks. The icon is visible only in the SendFailed state.
        viewSendStateBinding.iconImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a view whose id is send_failed triggers the delete. A click from any other id
            // does nothing, and so does a click that arrives before updateMessageState has set a
            // listener.
            case R.id.send_failed:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemDelete(messageModel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sending shows only the loading bar, SendFailed shows only the icon, and SendSuccess hides
     * both. Any other status leaves the visibility from the previous bind unchanged.
     */
    public void updateMessageState(MessageItem imageMessageModel, ItemActionListener listener) {
        messageModel = imageMessageModel;
        onItemClickListener = listener;
        if (imageMessageModel.status == MessageStatus.Sending) {
            viewSendStateBinding.loadingBar.setVisibility(View.VISIBLE);
            viewSendStateBinding.iconImage.setVisibility(View.GONE);
        } else if (imageMessageModel.status == MessageStatus.SendFailed) {
            viewSendStateBinding.loadingBar.setVisibility(View.GONE);
            viewSendStateBinding.iconImage.setVisibility(View.VISIBLE);
        } else if (imageMessageModel.status == MessageStatus.SendSuccess) {
            viewSendStateBinding.loadingBar.setVisibility(View.GONE);
            viewSendStateBinding.iconImage.setVisibility(View.GONE);
        }
    }

}
