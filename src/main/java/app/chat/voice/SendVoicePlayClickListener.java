/*
 * Plays a sent voice message through the chat manager's audio player and drives the binder's
 * shared send animation from the player callbacks. A tap marks the message as playing through
 * isDownloaded, so rebinds keep the animation. Completion or error clears the flag, stops the
 * animation and restores the static frame.
 */
package app.chat.voice;

import android.view.View;

import app.chat.audio.AudioPlayer;
import app.chat.audio.PlayerCallback;
import app.chat.message.ChatManager;
import app.chat.message.model.FileMessage;
import app.databinding.ChatMessageBaseBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

public class SendVoicePlayClickListener implements View.OnClickListener {
    public final BindingViewHolder<ChatMessageBaseBinding> holder;
    public final FileMessage message;
    public final SendVoiceItemBinder binder;

    public SendVoicePlayClickListener(SendVoiceItemBinder binder, FileMessage message,
                                      BindingViewHolder<ChatMessageBaseBinding> holder) {
        this.binder = binder;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (message != null) {
            message.isDownloaded = true;
        }
        final AudioPlayer textSender = ChatManager.getInstance().getTextSender();
        PlayerCallback viewLintener = new PlayerCallback() {
            @Override
            public void onStart() {
                // The isRunning check keeps a second start from restarting the shared animation;
                // getSendAnimation returns the same cached instance on every call.
                if (!binder.getSendAnimation(holder.itemView.getContext()).isRunning()) {
                    binder.getSendAnimation(holder.itemView.getContext()).start();
                    holder.binding.icon.setImageDrawable(
                            binder.getSendAnimation(holder.itemView.getContext()));

                }
            }

            @Override
            public void onComplete() {
                if (message != null) {
                    message.isDownloaded = false;
                }
                binder.getSendAnimation(holder.binding.icon.getContext()).stop();
                holder.binding.icon.setImageResource(R.drawable.send_voice_anim_3);
            }

            @Override
            public void onError() {
                if (message != null) {
                    message.isDownloaded = false;
                }
                binder.getSendAnimation(holder.binding.icon.getContext()).stop();
                holder.binding.icon.setImageResource(R.drawable.send_voice_anim_3);
            }
        };
        // The message text is what the player receives here, whereas received voice passes a
        // downloaded file path.
        textSender.play(message, viewLintener, message.text);
    }
}
