/*
 * Stores a loaded conversation item on the fragment's threadItem field.
 */
package app.profile.edit;

import io.reactivex.functions.Consumer;

import app.chat.model2.ThreadItem;

public class UserInfoConsumer implements Consumer<ThreadItem> {
    public final ProfileEditFragment owner;

    public UserInfoConsumer(ProfileEditFragment v) {
        this.owner = v;
    }

    @Override
    public void accept(ThreadItem threadItem) throws Exception {
        // A null item leaves the previously stored threadItem in place.
        if(threadItem != null) {
            this.owner.threadItem = threadItem;
        }
    }
}
