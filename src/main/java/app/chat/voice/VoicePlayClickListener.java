/*
 * Plays a received voice message from its downloaded local path and drives the receiver binder's
 * shared animation from the player callbacks. Start marks the message as playing through
 * isDownloaded, starts the animation on this row and records the first play through
 * updateVoiceReadState. Completion or error clears the flag and restores the static frame.
 */
package app.chat.voice;

import android.view.View;

import app.chat.audio.PlayerCallback;
import app.chat.message.ChatManager;
import app.chat.message.model.FileMessage;
import app.databinding.UserAvatarBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

public class VoicePlayClickListener implements View.OnClickListener {
    public final BindingViewHolder<UserAvatarBinding> holder;
    public final FileMessage message;
    public final ReceiverVoiceItemBinder binder;
    /**
     * The local .amr path resolved by the download in ReceiverVoiceItemBinder.bind; this listener
     * is only created once that path is known.
     */
    public final String voicePath;

    public VoicePlayClickListener(ReceiverVoiceItemBinder binder, FileMessage message,
                                  BindingViewHolder<UserAvatarBinding> holder, String voicePath) {
        this.binder = binder;
        this.message = message;
        this.holder = holder;
        this.voicePath = voicePath;
    }

    @Override
    public void onClick(View v) {
        PlayerCallback playerCallback = new PlayerCallback() {
            @Override
            public void onStart() {
                if (message != null) {
                    message.isDownloaded = true;
                }
                // updateVoiceReadState runs only inside this check, so it is skipped when the
                // shared animation is already running.
                if (!binder.getReceiverAnimation(holder.itemView.getContext()).isRunning()) {
                    binder.getReceiverAnimation(holder.itemView.getContext()).start();
                    holder.binding.iconImage.setImageDrawable(binder.getReceiverAnimation(holder.itemView.getContext()));
                    binder.updateVoiceReadState(message, holder);
                }
            }

            @Override
            public void onComplete() {
                if (message != null) {
                    message.isDownloaded = false;
                }
                // Either context yields the same cached animation, because it already exists by
                // the time playback completes.
                binder.getReceiverAnimation(holder.binding.iconImage.getContext()).stop();
                holder.binding.iconImage.setImageResource(R.drawable.receiver_voice_anim_3);
            }

            @Override
            public void onError() {
                if (message != null) {
                    message.isDownloaded = false;
                }
                binder.getReceiverAnimation(holder.binding.iconImage.getContext()).stop();
                holder.binding.iconImage.setImageResource(R.drawable.receiver_voice_anim_3);
            }
        };
        ChatManager.getInstance().getTextSender().play(message, playerCallback, voicePath);
    }
}
