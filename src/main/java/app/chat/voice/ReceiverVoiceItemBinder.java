/*
 * Binds received voice messages. bind fills the row and shows either the looping receiver
 * animation or its static frame, chosen by the message's isDownloaded flag. It then asks the
 * translation cache for a local .amr copy of the voice file, and only when that path arrives does
 * bindVoiceItem attach the play, long-press and avatar listeners. One AnimationDrawable is built
 * lazily per binder and shared by the rows it binds. The play listener sets isDownloaded while
 * audio plays, so a rebind keeps the animation in step.
 */
package app.chat.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.main.core.module.util.ChatHelper;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.ChatManager;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.FileMessage;
import app.chat.storage.StorageConfig;
import app.chat.storage.ImageSaver;
import app.databinding.UserAvatarBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.rx.functions.EmptyErrorConsumer;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

import io.reactivex.functions.Consumer;

import java.io.File;

public class ReceiverVoiceItemBinder extends MessageViewModel<FileMessage, UserAvatarBinding> {

    /**
     * Shared by the rows this binder binds, so a row compares its icon's drawable with it by
     * identity to tell whether it is the one animating.
     */
    public AnimationDrawable voiceAnimation;

    public ReceiverVoiceItemBinder(ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_receiver_voice;
    }

    @Override
    public int getVariableId() {
        return 50;
    }

    @Override
    public void bind(final BindingViewHolder<UserAvatarBinding> holder, final FileMessage item) {
        ViewDataBinding binding = holder.binding;
        binding.setVariable(50, item);
        binding.executePendingBindings();
        bindAvatar(holder.binding.avatarImage);
        // The download below is tied to this activity's lifetime, so the row's context must be a
        // MiVideoChatActivity.
        MiVideoChatActivity activity = (MiVideoChatActivity) holder.itemView.getContext();
        if (item != null) {
            if (!item.isDownloaded) {
                ImageView icon = holder.binding.iconImage;
                // Stops the shared animation only when this recycled view still shows it, then
                // shows the static last frame.
                if (voiceAnimation != null && icon.getDrawable() == voiceAnimation) {
                    voiceAnimation.stop();
                }
                icon.setImageResource(R.drawable.receiver_voice_anim_3);
            } else {
                // isDownloaded is set true by VoicePlayClickListener when playback starts, so a
                // row rebound during playback gets the shared animation again; stopping a running
                // animation first makes start begin it afresh.
                AnimationDrawable animationDrawable = getReceiverAnimation(holder.itemView.getContext());
                if (animationDrawable == null) {
                    holder.binding.iconImage.setImageResource(R.drawable.send_voice_anim_3);
                } else {
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    holder.binding.iconImage.setImageDrawable(animationDrawable);
                    animationDrawable.start();
                }
            }
        }
        final StorageConfig translationCache = ChatManager.getInstance().getTranslationCache();
        // The path is the receive directory, the file name ImageSaver derives from the URL, and
        // .amr; for example, directory voice and name a1 give voice/a1.amr.
        String voiceFilePath = translationCache.voiceReceiveDir + File.separator + ImageSaver.getFileName(item.url) + ".amr";
        // Clears listeners left from the previous message on this recycled view, so taps do
        // nothing until the current message's file is ready.
        holder.binding.rootLayout.setOnClickListener(null);
        holder.binding.rootLayout.setOnLongClickListener(null);
        // The success callback compares this tag by identity, so a download that finishes after
        // the view was rebound to another message is dropped.
        holder.binding.rootLayout.setTag(item);
        // The download is tied to the activity through bindUntilDestroy, and the success consumer
        // receives the local voice path.
        ChatHelper.subscribeOrDefault(translationCache.downloadFileIfAbsent(item.url, voiceFilePath),
                activity.bindUntilDestroy(), new Consumer<String>() {
                    @Override
                    public void accept(String voicePath) throws Exception {
                        if (holder.binding.rootLayout.getTag() == item) {
                            ReceiverVoiceItemBinder.this.bindVoiceItem(holder, item, voicePath);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Download errors are ignored.
                    }
                });
    }

    /**
     * Called only from the download callback after the tag check, so the play listener always gets
     * a resolved local path.
     */
    private void bindVoiceItem(BindingViewHolder<UserAvatarBinding> holder, FileMessage item, String voicePath) {
        holder.binding.rootLayout.setOnClickListener(new VoicePlayClickListener(this, item, holder, voicePath));
        holder.binding.rootLayout.setOnLongClickListener(new ReceiverVoiceLongClickListener(this, item));
        holder.binding.avatarImage.setOnClickListener(new ReceiverVoiceAvatarClickListener(this));
    }

    // Marks the voice message as played (MessageItem.unread holds the played flag) the first time
    // it is played and saves it.
    void updateVoiceReadState(FileMessage message, BindingViewHolder<UserAvatarBinding> holder) {
        // Only the first play flips the flag and saves the message; on success
        // ReceiverVoicePlayConsumer rebinds the row.
        if (!message.unread) {
            message.unread = true;
            ChatHelper.updateMessageAsync(message, ((MiVideoChatActivity) holder.itemView.getContext()).bindUntilDestroy(),
                    new ReceiverVoicePlayConsumer(this, holder), new EmptyErrorConsumer());
        }
    }

    /**
     * Returns the shared animation, building it on the first call from the three ChatHelper frames
     * at 250, 300 and 350 ms (a 900 ms cycle that loops because one-shot is off). With a null
     * context it is still cached but has no frames.
     */
    public final AnimationDrawable getReceiverAnimation(Context context) {
        if (voiceAnimation == null) {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            if (context != null) {
                animationDrawable.addFrame(context.getResources().getDrawable(ChatHelper.getReceiverVoiceAnimRes()[0]), 250);
                animationDrawable.addFrame(context.getResources().getDrawable(ChatHelper.getReceiverVoiceAnimRes()[1]), 300);
                animationDrawable.addFrame(context.getResources().getDrawable(ChatHelper.getReceiverVoiceAnimRes()[2]), 350);
            }
            animationDrawable.setOneShot(false);
            voiceAnimation = animationDrawable;
        }
        return voiceAnimation;
    }
}
