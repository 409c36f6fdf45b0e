/*
 * Binds voice messages the user sent. bind fills the row, sets the current user's avatar and send
 * state, and shows the looping send animation or its static frame depending on isDownloaded. It
 * then wires the avatar, long-press and play listeners. Playback needs no download step here, so
 * listeners are attached on every bind. One lazily built AnimationDrawable is shared by the rows
 * of a binder.
 */
package app.chat.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.FileMessage;
import app.databinding.ChatMessageBaseBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

import app.chat.ApiClient2;

public class SendVoiceItemBinder extends MessageViewModel<FileMessage, ChatMessageBaseBinding> {

    /**
     * A row compares its icon's drawable with this instance by identity to know whether it is the
     * one showing the animation.
     */
    public AnimationDrawable voiceAnimation;
    public SendVoiceItemBinder(ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_send_voice;
    }

    @Override
    public int getVariableId() {
        return 50;
    }



    @Override
    public void bind(BindingViewHolder<ChatMessageBaseBinding> holder, FileMessage item) {
        ViewDataBinding binding = holder.binding;
        binding.setVariable(50, item);
        binding.executePendingBindings();
        holder.binding.setDescription(SessionManager.getUserAvatar(ApiClient2.getCurrentUser()));
        holder.binding.sendState.updateMessageState(item, actionListener);
        if (item != null) {
            // isDownloaded is set on tap by SendVoicePlayClickListener and cleared on completion
            // or error, so a rebind during playback keeps the animation and otherwise shows the
            // static frame.
            if (!item.isDownloaded){
                ImageView icon = holder.binding.icon;
                if (voiceAnimation != null && icon.getDrawable() == voiceAnimation) {
                    voiceAnimation.stop();
                }
                icon.setImageResource(R.drawable.send_voice_anim_3);
            } else {
            AnimationDrawable animationDrawable = getSendAnimation(holder.itemView.getContext());
            if (animationDrawable == null) {
                holder.binding.icon.setImageResource(R.drawable.send_voice_anim_3);
            } else {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                holder.binding.icon.setImageDrawable(animationDrawable);
                animationDrawable.start();
            }
        }
        }
        holder.binding.avatar.setOnClickListener(new SendVoiceAvatarClickListener(this));
        holder.binding.root.setOnLongClickListener(new SendVoiceLongClickListener(this, item));
        holder.binding.root.setOnClickListener(new SendVoicePlayClickListener(this,item, holder));
    }

    /**
     * Builds the shared send animation on first use from three ChatHelper frames at 250, 300 and
     * 350 ms, looping every 900 ms. A null context leaves it without frames but still cached.
     */
    public final AnimationDrawable getSendAnimation(Context context) {
        if (voiceAnimation == null) {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            if (context != null) {
                animationDrawable.addFrame(context.getResources().getDrawable(ChatHelper.getSendVoiceAnimRes()[0]), 250);
                animationDrawable.addFrame(context.getResources().getDrawable(ChatHelper.getSendVoiceAnimRes()[1]), 300);
                animationDrawable.addFrame(context.getResources().getDrawable(ChatHelper.getSendVoiceAnimRes()[2]), 350);
            }
            animationDrawable.setOneShot(false);
            voiceAnimation = animationDrawable;
        }
        return voiceAnimation;
    }
}
