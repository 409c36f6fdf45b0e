package app.ui.profile.listener;

import android.view.View;

/**
 * Click handlers of the profile edit page, bound from its layouts.
 */
public interface ProfileActionListener {
    void onBlockClick(View view);

    void onDetailClick(View view);

    void onEditClick(View view);

    void onEntryClick(View view);

    void onFollowClick(View view);

    void onLikeClick(View view);

    void onMessageClick(View view);

    void onSettingsClick(View view);

    void onShareClick(View view);

    void onTagClick(View view);

    void onUnfollowClick(View view);

    void onWelcomeClick(View view);
}
